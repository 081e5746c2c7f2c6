/*
 * Serves as the body of a Compose DisposableEffect: it ignores the effect scope and returns a
 * LudoMotionDisposable bound to the same sound player, so the player is released when the effect
 * is disposed.
 */
package live.vync.features.cylara.game.ludo.screens;

import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

import live.vync.features.cylara.game.motion.GameSoundPlayer;

/**
 * DisposableEffect body whose result releases the captured {@link GameSoundPlayer} on dispose.
 */
public final class LudoMotionEffectFactory implements Function1 {

    public final int classId;
    public final GameSoundPlayer motion;

    public LudoMotionEffectFactory(GameSoundPlayer motion, int classId) {
        this.classId = classId;
        this.motion = motion;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.classId;
        GameSoundPlayer motion = this.motion;
        DisposableEffectScope it = (DisposableEffectScope) obj;
        // Id 0 yields a disposable with id 0 and any other id yields id 1; both release the
        // player.
        switch (i) {
            case 0: return new LudoMotionDisposable(motion, 0);
            default: return new LudoMotionDisposable(motion, 1);
        }
    }
}
