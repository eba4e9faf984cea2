package unnamed;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;

import com.pelverex.fitnessheartrate.Main;

/**
 * Keeps the button square: after a layout pass that left it unequal, both sides are set to the
 * smaller one.
 */
public final class ButtonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Main activity;
    public final Button button;

    public ButtonLayoutListener(Main activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onGlobalLayout() {
        final int width = button.getWidth();
        final int height = button.getHeight();
        // Once square, the new layout pass this asks for changes nothing more.
        if (width != height) {
            final int side = Math.min(width, height);
            final ViewGroup.LayoutParams params = button.getLayoutParams();
            params.width = side;
            params.height = side;
            button.setLayoutParams(params);
        }
    }
}
