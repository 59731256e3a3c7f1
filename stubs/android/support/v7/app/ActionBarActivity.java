// Stand-in for the support library's ActionBarActivity, which the package registries here do not
// serve: a plain Activity, so that Register compiles and runs.
package android.support.v7.app;

import android.app.Activity;

/**
 * Unlike the support library class, this adds no support action bar.
 */
public class ActionBarActivity extends Activity {
}
