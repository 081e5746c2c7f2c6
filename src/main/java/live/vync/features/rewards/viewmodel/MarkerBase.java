/*
 * Abstract base with no fields; its constructor only invokes Object's constructor.
 */
package live.vync.features.rewards.viewmodel;

public abstract class MarkerBase {
    public MarkerBase() {
        super();
    }
}
