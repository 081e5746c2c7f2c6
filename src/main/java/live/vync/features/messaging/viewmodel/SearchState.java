/*
 * Abstract base with no members; SearchIdle is one subclass of it.
 */
package live.vync.features.messaging.viewmodel;

public abstract class SearchState {
}
