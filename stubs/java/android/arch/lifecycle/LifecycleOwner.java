// Stand-in for android.arch.lifecycle (1.1.1, not served here): only what the support library calls on this app's paths.
package android.arch.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
