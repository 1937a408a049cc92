// Stand-in for android.arch.lifecycle (1.1.1, not served here): the real one adds a fragment that reports
// the activity's lifecycle events to its observers; nothing on this app's paths observes them.
package android.arch.lifecycle;

import android.app.Activity;

public class ReportFragment {

    public static void injectIfNeededIn(Activity activity) {
    }
}
