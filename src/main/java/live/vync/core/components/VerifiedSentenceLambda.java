/*
 * Captures the arguments of VerifiedSentence_hYmLsZ8 so it can be called again on recomposition
 * with a fresh Composer. The incoming changed argument is cast but not used. Each call gets the
 * captured changedBits with bit 0 set, passed through updateChangedFlags, followed by extraFlags.
 */
package live.vync.core.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextStyle;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VerifiedSentenceLambda implements Function2 {
    public final int variant;

    public final String name;
    public final List items;
    public final TextStyle style;
    public final long colorValue;
    public final Modifier modifier;
    /**
     * Filled from the constructor's maxDepth parameter. In the same way, chromeTint is stored as
     * colorValue and gaugeSpanStyle as spanStyle, so the field names, not the parameter names,
     * show where each value lands in the call.
     */
    public final int extraLines;
    public final SpanStyle spanStyle;
    public final int changedBits;
    public final int extraFlags;

    public VerifiedSentenceLambda(String name, List items, TextStyle textStyle, long chromeTint,
                                  Modifier modifier, int maxDepth,
                                  SpanStyle gaugeSpanStyle, int changedBits, int extraFlags, int variant) {
        // Variant only chooses between the two switch branches.
        this.variant = variant;

        this.name = name;
        this.items = items;
        this.style = textStyle;
        this.colorValue = chromeTint;
        this.modifier = modifier;
        this.extraLines = maxDepth;
        this.spanStyle = gaugeSpanStyle;
        this.changedBits = changedBits;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both branches make the same call with the same arguments, so any variant value yields
        // identical output.
        switch (variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // With changedBits 2 (binary 10), the value handed to updateChangedFlags is 3.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                
                live.vync.core.components.VerifiedSentenceKt.VerifiedSentence_hYmLsZ8(this.name, this.items, this.style, this.colorValue, this.modifier, this.extraLines, this.spanStyle,
                        composer, updateChangedFlags, this.extraFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                
                live.vync.core.components.VerifiedSentenceKt.VerifiedSentence_hYmLsZ8(this.name, this.items, this.style, this.colorValue, this.modifier, this.extraLines, this.spanStyle,
                        composer, updateChangedFlags, this.extraFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
