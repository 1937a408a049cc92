// Stand-in for android.arch.lifecycle (1.1.1, not served here): keeps the state that the support
// activities mark; no observers are added on this app's paths, so none are told.
package android.arch.lifecycle;

public class LifecycleRegistry extends Lifecycle {

    private State state = State.INITIALIZED;

    /**
     * The provider is ignored, unlike the real registry, which keeps a weak reference to it.
     */
    public LifecycleRegistry(LifecycleOwner provider) {
    }

    public void markState(State state) {
        this.state = state;
    }

    @Override
    public State getCurrentState() {
        return state;
    }
}
