/*
 * Re-runs an overlay composable with the arguments it was first called with, taking a Composer and
 * an int from Compose. Mode 0 draws the overlay as a sticker through DraggableSticker. Any other
 * mode draws it as text through DraggableText. Both receive the same callbacks, colors, modifier
 * and flags.
 */
package live.vync.features.editor.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.editor.models.StickerOverlay;
import live.vync.features.editor.models.TextOverlay;

public final class DraggableOverlayContent implements Function2 {
    public final int mode;
    /**
     * Typed as Object so one class serves both overlay kinds. The mode must match the real type,
     * or the cast in invoke throws ClassCastException.
     */
    public final Object overlay;
    public final boolean selected;
    public final float containerWidth;
    public final float containerHeight;
    public final Function2 onPositionChange;
    public final Function1 onScaleChange;
    public final Function1 onRotationChange;
    public final Function0 onSelect;
    public final Function0 onDoubleTap;
    public final Function0 onTransformStart;
    public final Function0 onTransformEnd;
    public final long primaryColor;
    public final long secondaryColor;
    public final Modifier modifier;
    /**
     * changed, changed1 and defaults are the Compose change and default bitmasks from the first
     * call, replayed on every re-run.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public DraggableOverlayContent(Object overlay, boolean selected, float containerWidth, float containerHeight, Function2 onPositionChange, Function1 onScaleChange, Function1 onRotationChange, Function0 onSelect, Function0 onDoubleTap, Function0 onTransformStart, Function0 onTransformEnd, long primaryColor, long secondaryColor, Modifier modifier, int changed, int changed1, int defaults, int mode) {
        this.mode = mode;
        this.overlay = overlay;
        this.selected = selected;
        this.containerWidth = containerWidth;
        this.containerHeight = containerHeight;
        this.onPositionChange = onPositionChange;
        this.onScaleChange = onScaleChange;
        this.onRotationChange = onRotationChange;
        this.onSelect = onSelect;
        this.onDoubleTap = onDoubleTap;
        this.onTransformStart = onTransformStart;
        this.onTransformEnd = onTransformEnd;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer $composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // OR-ing 1 into changed sets the low force bit, so the re-run recomposes the body
                // instead of skipping it. updateChangedFlags adjusts the stored bits before they
                // are passed on, and defaults goes through unchanged.
                DraggableStickerKt.DraggableSticker((StickerOverlay) this.overlay, this.selected, this.containerWidth, this.containerHeight, this.onPositionChange, this.onScaleChange, this.onRotationChange, this.onSelect, this.onDoubleTap, this.onTransformStart, this.onTransformEnd, this.primaryColor, this.secondaryColor, this.modifier, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
                break;
            default:
                Composer $composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Same replay for text overlays; the overlay is cast to TextOverlay, so this
                // branch needs a text overlay.
                DraggableTextOverlays.DraggableText((TextOverlay) this.overlay, this.selected, this.containerWidth, this.containerHeight, this.onPositionChange, this.onScaleChange, this.onRotationChange, this.onSelect, this.onDoubleTap, this.onTransformStart, this.onTransformEnd, this.primaryColor, this.secondaryColor, this.modifier, $composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
                break;
        }
        return Unit.INSTANCE;
    }
}
