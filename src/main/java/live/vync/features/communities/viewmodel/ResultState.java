/*
 * Abstract base with no members; ErrorState2 extends it.
 */
package live.vync.features.communities.viewmodel;

public abstract class ResultState {
}
