/*
 * Item-content lambda for the playback settings list. On invoke it unboxes the LazyItemScope,
 * Composer and changed mask and forwards them, with the captured view model and state, to
 * dataSaverSection for kind 0 or backgroundSection for any other kind, returning that call's
 * result.
 */
package live.vync.features.settings.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function3;

import live.vync.features.settings.viewmodel.PlaybackSettingsViewModel;

public final class LazyItemContentLambda implements Function3 {
    public final int kind;
    public final PlaybackSettingsViewModel viewModel;
    public final State state;

    public LazyItemContentLambda(PlaybackSettingsViewModel viewModel, State state, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        LazyItemScope scope = (LazyItemScope) scopeArg;
        Composer composer = (Composer) composerArg;
        // Unboxing requires a non-null Integer here; null throws NullPointerException.
        int changed = (Integer) changedArg;
        switch (kind) {
            case 0:
                return PlaybackSettingsScreenKt.dataSaverSection(viewModel, state, scope, composer, changed);
            default:
                return PlaybackSettingsScreenKt.backgroundSection(viewModel, state, scope, composer, changed);
        }
    }
}
