// Stand-in for the compat library's activity base: the framework Activity, nothing added.
package unnamed;

import android.app.Activity;

public class BaseActivity extends Activity {
}
