package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelverex.fitnessheartrate.TestHost;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingUtilsTest {
    @Test
    public void verifyPurchaseAcceptsOnlyTheSignedJson() throws Exception {
        TestHost.reset();
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        String json = "{\"productId\":\"1\",\"purchaseToken\":\"t\"}";
        signer.update(json.getBytes(StandardCharsets.UTF_8));
        String signature = Base64.getEncoder().encodeToString(signer.sign());
        String key = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
        assertTrue(BillingUtils.verifyPurchase(key, json, signature));
        assertFalse(BillingUtils.verifyPurchase(key, json.replace('1', '2'), signature));
    }
}
