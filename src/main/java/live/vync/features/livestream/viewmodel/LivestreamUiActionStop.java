/*
 * Stateless LivestreamUiAction singleton, reached through INSTANCE, with no data.
 */
package live.vync.features.livestream.viewmodel;

public final class LivestreamUiActionStop extends LivestreamUiAction {
    public static final LivestreamUiActionStop INSTANCE = new LivestreamUiActionStop();
}
