/*
 * Stores the view model, a VideoSegment, four boolean flags, a zoom factor, a SelectionContainer
 * and a seek callback. On invoke it passes all of them, with the Composer and the stored flags, to
 * MultiClipTimelineKt.clipCell.
 */
package live.vync.features.editor.cinema.panels;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.editor.VideoEditorViewModel;
import live.vync.features.editor.VideoSegment;
import live.vync.features.editor.cinema.SelectionContainer;

public final class MultiClipTimelineOverlay implements Function2 {
    public final VideoEditorViewModel model;
    public final VideoSegment state;
    public final boolean isPlaying;
    public final boolean isEnabled;
    public final boolean isMuted;
    public final boolean isLooping;
    public final float zoom;
    public final SelectionContainer mode;
    public final Function0 onSeek;
    /**
     * Passed on unchanged and never combined with the int given to invoke.
     */
    public final int changedFlags;

    public MultiClipTimelineOverlay(VideoEditorViewModel model, VideoSegment state, boolean isPlaying, boolean isEnabled, boolean isMuted, boolean isLooping, float zoom, SelectionContainer mode, Function0 onSeek, int changedFlags) {
        this.model = model;
        this.state = state;
        this.isPlaying = isPlaying;
        this.isEnabled = isEnabled;
        this.isMuted = isMuted;
        this.isLooping = isLooping;
        this.zoom = zoom;
        this.mode = mode;
        this.onSeek = onSeek;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The arguments must stay in the same order as clipCell's parameters, because the four
        // booleans could be swapped without a type error.
        return MultiClipTimelineKt.clipCell(this.model, this.state, this.isPlaying, this.isEnabled, this.isMuted, this.isLooping, this.zoom, this.mode, this.onSeek, composer, this.changedFlags);
    }
}
