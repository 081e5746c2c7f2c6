/*
 * Cleanup that runs when a Compose disposable effect leaves composition. Kinds 0 and 1 tell the
 * editor view model it was disposed; every other kind releases a PreviewPlayer's underlying media3
 * player. The target's type must match the kind, because it is cast only when dispose runs.
 */
package live.vync.features.editor.cinema.panels;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.media3.common.SimpleBasePlayer;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import live.vync.features.editor.VideoEditorViewModel;
import live.vync.features.editor.utils.PreviewPlayer;

public final class PlayerDisposable implements DisposableEffectResult {
    public final int kind;
    public final Object target;

    public PlayerDisposable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void dispose() {
        int kind = this.kind;
        Object o = this.target;
        switch (kind) {
            case 0:
                ((VideoEditorViewModel) o).onDisposed();
                return;
            case 1:
                ((VideoEditorViewModel) o).onDisposed();
                return;
            default:
                PreviewPlayer previewPlayer = (PreviewPlayer) o;
                // Throws NullPointerException here when the target is null, before any player
                // state changes.
                previewPlayer.getClass();
                Object constructor_impl;
                // A release that throws is caught and turned into a failed Result. A null player
                // yields a successful Result holding null, so only a thrown error reaches
                // reportError.
                try {
                    Result.Companion companion = Result.Companion;
                    SimpleBasePlayer simpleBasePlayer = previewPlayer.player;
                    Unit unit;
                    if (simpleBasePlayer != null) {
                        simpleBasePlayer.release();
                        unit = Unit.INSTANCE;
                    } else {
                        unit = null;
                    }
                    constructor_impl = Result.constructor_impl(unit);
                } catch (Throwable th) {
                    Result.Companion companion2 = Result.Companion;
                    constructor_impl = Result.constructor_impl(ResultKt.createFailure(th));
                }
                if (Result.exceptionOrNull_impl(constructor_impl) != null) {
                    previewPlayer.reportError("release");
                }
                // Runs after both a successful and a failed release, so the player reference is
                // dropped and playing is set false either way.
                previewPlayer.player = null;
                previewPlayer.playing = false;
                return;
        }
    }
}
