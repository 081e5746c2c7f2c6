/*
 * Wraps one of two composable content blocks of the playback settings screen as a two-argument
 * function that a Compose slot can call. invoke unpacks the Composer and the int change flags. It
 * forwards them, with the stored view model and State, to PlaybackSettingsScreenKt: topBarContent
 * for kind 0, and settingsContent for any other kind.
 */
package live.vync.features.settings.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

import live.vync.features.settings.viewmodel.PlaybackSettingsViewModel;

public final class PlaybackSettingsComposable implements Function2 {
    public final int kind;
    public final PlaybackSettingsViewModel viewModel;
    public final State state;

    public PlaybackSettingsComposable(PlaybackSettingsViewModel playbackSettingsViewModel, State state, int i) {
        this.kind = i;
        this.viewModel = playbackSettingsViewModel;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        PlaybackSettingsViewModel playbackSettingsViewModel = this.viewModel;
        State state = this.state;
        Composer composer = (Composer) obj;
        // The second argument carries Compose change bits. It is passed through unchanged, and the
        // chosen content function reads it.
        int intValue = ((Number) obj2).intValue();
        switch (i) {
            case 0:
                return PlaybackSettingsScreenKt.topBarContent(playbackSettingsViewModel, state, composer, intValue);
            default:
                return PlaybackSettingsScreenKt.settingsContent(playbackSettingsViewModel, state, composer, intValue);
        }
    }
}
