/*
 * Ends a Compose disposable effect by releasing the captured sound player; both classId branches
 * call release, so the id does not change the behavior.
 */
package live.vync.features.cylara.game.ludo.screens;

import androidx.compose.runtime.DisposableEffectResult;

import live.vync.features.cylara.game.motion.GameSoundPlayer;

/**
 * DisposableEffectResult that releases the captured {@link GameSoundPlayer} on dispose.
 */
public final class LudoMotionDisposable implements DisposableEffectResult {

    public final int classId;
    public final GameSoundPlayer motion;

    public LudoMotionDisposable(GameSoundPlayer motion, int classId) {
        this.classId = classId;
        this.motion = motion;
    }

    @Override
    public final void dispose() {
        switch (classId) {
            case 0: motion.release();
                break;
            default: motion.release();
        }
    }
}
