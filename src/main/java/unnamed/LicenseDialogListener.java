package unnamed;

import android.content.DialogInterface;

import com.pelverex.fitnessheartrate.AppState;
import com.pelverex.fitnessheartrate.PurchaseHandler;

/**
 * Button of the licence dialog: the app exits through the same deferred action as the Exit menu
 * item.
 */
public final class LicenseDialogListener implements DialogInterface.OnClickListener {
    public final PurchaseHandler handler;

    public LicenseDialogListener(PurchaseHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppState.runWhenStatusReady(new DeferredAction(3));
    }
}
