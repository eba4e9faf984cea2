// Stand-in for the billing library's log event builders and the purchase signature check of
// the billing samples.
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzhx;
import com.google.android.gms.internal.play_billing.zzhy;
import com.google.android.gms.internal.play_billing.zzib;
import com.google.android.gms.internal.play_billing.zzic;
import com.google.android.gms.internal.play_billing.zzie;
import com.google.android.gms.internal.play_billing.zzii;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public final class BillingUtils {

    private BillingUtils() {
    }

    /**
     * The log event of an operation that ended with result for the given reason.
     */
    public static zzhy buildEventHolder(int reason, int operation, BillingResult result) {
        zzhx eventBuilder = zzhy.zzv();
        zzie resultBuilder = zzii.zzv();
        resultBuilder.zzk(result.responseCode);
        resultBuilder.zzj(result.debugMessage);
        resultBuilder.zzl(reason);
        eventBuilder.zzi(resultBuilder);
        eventBuilder.zzk(operation);
        return eventBuilder.zzc();
    }

    /**
     * The log event of an operation that succeeded.
     */
    public static zzic buildSimpleEvent(int operation) {
        zzib eventBuilder = zzic.zzv();
        eventBuilder.zzj(operation);
        return eventBuilder.zzc();
    }

    /**
     * True when signature (base64) is the SHA1withRSA signature of json by the base64 X.509 RSA
     * public key. An empty key, json or signature, or one that does not decode, gives false.
     */
    public static boolean verifyPurchase(String base64PublicKey, String json, String signature) {
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(json) || TextUtils.isEmpty(signature)) {
            zzb.zzk("BillingUtils", "Purchase verification failed: missing data.");
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(json.getBytes(StandardCharsets.UTF_8));
            if (verifier.verify(Base64.decode(signature, Base64.DEFAULT))) {
                return true;
            }
            zzb.zzk("BillingUtils", "Signature verification failed.");
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            zzb.zzl("BillingUtils", "Purchase verification failed.", e);
        }
        return false;
    }
}
