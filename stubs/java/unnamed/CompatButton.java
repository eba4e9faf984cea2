// Stand-in for the compat library's button: the framework Button, built from layout attributes.
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class CompatButton extends Button {
    public CompatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
