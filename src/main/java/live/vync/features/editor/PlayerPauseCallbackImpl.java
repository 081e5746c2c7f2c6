/*
 * Pauses video playback on request: createPauseAction stops the view model's playback and then
 * also pauses releasedPlayer when that field is set.
 */
package live.vync.features.editor;

import androidx.media3.common.Player;

import kotlin.jvm.functions.Function0;

import live.vync.core.media.PauseProvider;

public final class PlayerPauseCallbackImpl implements PauseProvider {
public final live.vync.features.editor.VideoEditorViewModel viewModel;
public PlayerPauseCallbackImpl(live.vync.features.editor.VideoEditorViewModel videoEditorViewModel) {
    this.viewModel = videoEditorViewModel;
}

@Override
public final Function0 createPauseAction() {
    VideoEditorViewModel videoEditorViewModel = this.viewModel;
    videoEditorViewModel.pausePlayback();
    Player releasedPlayer = videoEditorViewModel.releasedPlayer;
    // releasedPlayer can be null, and calling pause on it then would throw NullPointerException,
    // so the second pause runs only when a player is held.
    if (releasedPlayer != null) {
        releasedPlayer.pause();
    }
    return null;
}
}
