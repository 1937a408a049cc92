// Stand-in for android.arch.lifecycle (1.1.1, not served here): nothing on this app's paths keeps a
// view model, so there is none to clear.
package android.arch.lifecycle;

public class ViewModelStore {

    public final void clear() {
    }
}
