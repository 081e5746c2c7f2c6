/*
 * Calls OverlayWindowKt.OverlayWindowBar again using a stored title, three colours packed into
 * longs, a content lambda, close and minimize callbacks and a Modifier. This lets the bar be drawn
 * again from nothing but a Composer, and each call returns Unit.
 */
package live.vync.features.editor.cinema.panels;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OverlayWindowBarContent implements Function2 {
    public final String title;
    public final long backgroundColor;
    public final long contentColor;
    public final long borderColor;
    public final Function2 content;
    public final Function0 onClose;
    public final Function0 onMinimize;
    public final Modifier modifier;
    public final int changedFlags;
    public final int defaultFlags;

    public OverlayWindowBarContent(String title, long backgroundColor, long contentColor, long borderColor, Function2 content, Function0 onClose, Function0 onMinimize, Modifier modifier, int changedFlags, int defaultFlags) {
        this.title = title;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.content = content;
        this.onClose = onClose;
        this.onMinimize = onMinimize;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets the lowest bit of changedFlags before passing it to the Compose runtime's
        // updateChangedFlags; for example, 6 becomes 7 and 7 stays 7.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // defaultFlags is passed on unchanged, so on every call the same parameters fall back to
        // their defaults as the stored bits select.
        OverlayWindowKt.OverlayWindowBar(this.title, this.backgroundColor, this.contentColor, this.borderColor, this.content, this.onClose, this.onMinimize, this.modifier, composer, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
