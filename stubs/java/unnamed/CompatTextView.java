// Stand-in for the compat library's text view: the framework TextView, built from layout
// attributes.
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CompatTextView extends TextView {
    public CompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
