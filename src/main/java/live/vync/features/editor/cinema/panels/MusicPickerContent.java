/*
 * Composable content that draws the equalizer bars through
 * MusicPickerSheetKt.recomposeEqualizerBars, using a stored color, an enabled flag and flags.
 */
package live.vync.features.editor.cinema.panels;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class MusicPickerContent implements Function2 {

    public final long color;

    public final boolean enabled;

    public final int flags;

    public MusicPickerContent(long color, boolean enabled, int flags) {
        super();
        this.color = color;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The stored flags are passed, not the changed argument, which is only null-checked and
        // type-checked above.
        return MusicPickerSheetKt.recomposeEqualizerBars(this.color, this.enabled, composer, this.flags);
    }
}
