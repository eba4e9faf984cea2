package unnamed;

import android.widget.LinearLayout;

public class WrapHeightLayoutParams extends LinearLayout.LayoutParams {
    public WrapHeightLayoutParams(int width) {
        // -2 is WRAP_CONTENT, so only the width varies per caller.
        super(width, -2);
    }
}
