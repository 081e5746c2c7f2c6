package live.vync.features.livestream.screens;

import live.vync.features.cylara.screens.NavigationAction;

/**
 * expanded starts false and stays mutable; cylaRaState is fixed at construction.
 */
public final class LivestreamAudioState {
    public boolean expanded;
    public final NavigationAction cylaRaState;

    public LivestreamAudioState(NavigationAction cylaRaState) {
        this.cylaRaState = cylaRaState;
    }
}
