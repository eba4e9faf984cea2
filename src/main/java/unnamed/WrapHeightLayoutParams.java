package unnamed;

import android.widget.LinearLayout;

public class WrapHeightLayoutParams extends LinearLayout.LayoutParams {
    public WrapHeightLayoutParams(int width) {
        // Only the width varies per caller.
        super(width, WRAP_CONTENT);
    }
}
