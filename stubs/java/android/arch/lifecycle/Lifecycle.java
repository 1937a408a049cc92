// Stand-in for android.arch.lifecycle (1.1.1, not served here): only what the support library calls on this app's paths.
package android.arch.lifecycle;

public abstract class Lifecycle {

    public abstract State getCurrentState();

    public enum State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

        public boolean isAtLeast(State state) {
            return compareTo(state) >= 0;
        }
    }
}
