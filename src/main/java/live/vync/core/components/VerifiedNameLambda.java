/*
 * Holds every argument of VerifiedName_UHurVIg so a recompose scope can call it again later with
 * the same values. Only the Composer and the changed mask come from invoke.
 */
package live.vync.core.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VerifiedNameLambda implements Function2 {
    public final String name;
    public final List items;
    public final TextStyle style;
    public final long colorValue;
    public final Modifier modifier;
    public final float spacing;
    /**
     * Nullable Integers are passed through as they are, so null reaches VerifiedName_UHurVIg
     * unchanged.
     */
    public final Integer maxLines;
    public final Integer minLines;
    public final String placeholder;
    public final int changedBits;
    public final int extraFlags;

    public VerifiedNameLambda(String name, List items, TextStyle style, long colorValue,
                              Modifier modifier, float spacing, Integer maxLines,
                              Integer minLines, String placeholder, int changedBits, int extraFlags) {
        this.name = name;
        this.items = items;
        this.style = style;
        this.colorValue = colorValue;
        this.modifier = modifier;
        this.spacing = spacing;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.placeholder = placeholder;
        this.changedBits = changedBits;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The incoming changed argument is cast and then ignored. The mask sent on is the captured
        // bits with bit 0 set: changedBits 4 becomes 5 before updateChangedFlags, and 5 stays 5.
        int updated = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);

        VerifiedNameComponents.VerifiedName_UHurVIg(
                name, items, style, colorValue, modifier, spacing,
                maxLines, minLines, placeholder, composer, updated, extraFlags
        );

        return Unit.INSTANCE;
    }
}
