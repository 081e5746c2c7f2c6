/*
 * Final class with no fields; its constructor only invokes Object's constructor.
 */
package live.vync.features.rewards.viewmodel;

public final class EmptyHolder {
    public EmptyHolder() {
        super();
    }
}
