/*
 * Holds every input of one music track row and, when invoked as composable content, re-renders
 * that row by passing them all to MusicPickerSheetKt.recomposeMusicTrackRow with the supplied
 * Composer.
 */
package live.vync.features.editor.cinema.panels;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.editor.models.EditorAudioTrack;

public final class AudioTrackRowContent implements Function2 {

    public final EditorAudioTrack track;

    public final boolean selected;

    public final boolean muted;

    public final float volume;

    public final boolean locked;

    public final Function0 onClick;

    public final Function0 onRemove;

    /**
     * Passed unchanged as the final int argument of recomposeMusicTrackRow. The changed value that
     * invoke receives is not used in its place.
     */
    public final int flags;

    public AudioTrackRowContent(
            EditorAudioTrack track,
            boolean selected,
            boolean muted,
            float volume,
            boolean locked,
            Function0 onClick,
            Function0 onRemove,
            int flags) {
        super();
        this.track = track;
        this.selected = selected;
        this.muted = muted;
        this.volume = volume;
        this.locked = locked;
        this.onClick = onClick;
        this.onRemove = onRemove;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument is only cast to Integer. A null there throws from getClass before
        // the row is recomposed.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        return MusicPickerSheetKt.recomposeMusicTrackRow(this.track, this.selected, this.muted, this.volume, this.locked, this.onClick, this.onRemove, composer, this.flags);
    }
}
