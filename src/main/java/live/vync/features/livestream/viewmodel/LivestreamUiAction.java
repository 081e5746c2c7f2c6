/*
 * Abstract root of livestream UI actions, with no members of its own.
 */
package live.vync.features.livestream.viewmodel;

public abstract class LivestreamUiAction {
}
