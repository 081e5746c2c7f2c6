/*
 * Re-invokes MarkdownText with the text, modifier, colours, size and flags captured when the
 * lambda was built, acting as a restart callback. The changed value given to invoke is ignored.
 * The stored changed flags get bit 0 forced on and pass through updateChangedFlags, while the
 * second flag word passes through as stored.
 */
package live.vync.features.chat.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MarkdownTextLambda implements Function2 {
    public final int changedFlags;
    public final int otherChangedFlags;
    public final long padding;
    /**
     * This nullable boxed Color goes fourth to MarkdownText, and the raw colour long in the field
     * color goes fifth.
     */
    public final Color spacing;
    public final float size;
    public final String text;
    public final Modifier weight;
    public final long color;

    public MarkdownTextLambda(String text, Modifier modifier, long padding, Color spacing, long color, float size, int changedFlags, int otherChangedFlags) {
        this.text = text;
        // The modifier argument is stored in the field named weight and passed second to
        // MarkdownText.
        this.weight = modifier;
        this.padding = padding;
        this.spacing = spacing;
        this.color = color;
        this.size = size;
        this.changedFlags = changedFlags;
        this.otherChangedFlags = otherChangedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // For example, stored changedFlags of 0x6 become 0x7 before updateChangedFlags.
        MarkdownTextKt.MarkdownText_nOiU2sc(this.text, this.weight, this.padding, this.spacing, this.color, this.size, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.otherChangedFlags);
        return Unit.INSTANCE;
    }
}
