package unnamed;

import android.content.DialogInterface;

import com.pelverex.fitnessheartrate.AppState;

/**
 * Button of a dialog after which the app cannot go on. kind 0: the unsupported-version dialog
 * (owner is the VersionCheckTask); kind 1: the permission-refused dialog (owner is the permission
 * helper). Both close the dialog and exit the app, as the Exit menu item does.
 */
public final class DialogAction implements DialogInterface.OnClickListener {
    public final Object owner;
    public final int kind;

    public DialogAction(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppState.runWhenStatusReady(new DeferredAction(3));
    }
}
