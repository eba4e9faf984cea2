package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The big start button opens the options menu of its activity.
 */
public final class StartButtonListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        ((Activity) v.getContext()).openOptionsMenu();
    }
}
