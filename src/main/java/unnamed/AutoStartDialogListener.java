package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.pelverex.fitnessheartrate.AutoStartPermissionHelper;

/**
 * The auto-start prompt's button: opens the maker's auto-start screen, records the prompt as
 * asked and lets AutoStartPermissionHelper.showAutoStartPrompt finish the permission step.
 */
public final class AutoStartDialogListener implements DialogInterface.OnClickListener {
    public final AutoStartPermissionHelper helper;
    public final Intent intent;

    public AutoStartDialogListener(AutoStartPermissionHelper helper, Intent intent) {
        this.helper = helper;
        this.intent = intent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((Activity) helper.activity).startActivity(intent);
        helper.markAutoStartAsked();
        // Now asked, the prompt step finishes the permission step.
        helper.showAutoStartPrompt();
    }
}
