/*
 * Captures every argument of one MentionTextField call so the composition can run that call again.
 * Invoking it with a Composer calls MentionTextFieldKt.MentionTextField with the same values. The
 * three int fields carry the change and default flags from that call. The first change word gets
 * its lowest bit forced on, and both change words pass through updateChangedFlags before the
 * rerun.
 */
package live.vync.core.mentions.ui;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.features.mentions.MentionFetcher;

public final class MentionTextFieldContent implements Function2 {
    /**
     * All fields are fixed at construction, so each rerun sees the values of the call that built
     * this object, not any newer ones.
     */
    public final String text;
    public final Function1 onValueChange;
    public final MentionFetcher mentionsFeature;
    public final Modifier modifier;
    public final TextStyle textStyle;
    public final KeyboardOptions keyboardOptions;
    public final Function0 onSubmit;
    public final boolean singleLine;
    public final boolean readOnly;
    public final int maxLines;
    public final int minLines;
    public final Integer maxLength;
    public final Function1 onSuggestionSelected;
    public final Brush cursorBrush;
    public final Function3 decorationBox;
    public final int $$changed;
    public final int $$changed1;
    /**
     * Passed to the rerun as stored, without updateChangedFlags.
     */
    public final int $$default;

    public MentionTextFieldContent(String text, Function1 onValueChange, MentionFetcher mentionsFeature, Modifier modifier, TextStyle textStyle, KeyboardOptions keyboardOptions, Function0 onSubmit, boolean singleLine, boolean readOnly, int maxLines, int minLines, Integer maxLength, Function1 onSuggestionSelected, Brush cursorBrush, Function3 decorationBox, int $changed, int $changed1, int $default) {
        this.text = text;
        this.onValueChange = onValueChange;
        this.mentionsFeature = mentionsFeature;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.keyboardOptions = keyboardOptions;
        this.onSubmit = onSubmit;
        this.singleLine = singleLine;
        this.readOnly = readOnly;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.maxLength = maxLength;
        this.onSuggestionSelected = onSuggestionSelected;
        this.cursorBrush = cursorBrush;
        this.decorationBox = decorationBox;
        this.$$changed = $changed;
        this.$$changed1 = $changed1;
        this.$$default = $default;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The | 1 sets the lowest bit before the update; for example a stored 6 becomes 7.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int $changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        // Every captured argument goes back in its original position, followed by the composer and
        // the three flag words.
        MentionTextFieldKt.MentionTextField(this.text, this.onValueChange, this.mentionsFeature, this.modifier, this.textStyle, this.keyboardOptions, this.onSubmit, this.singleLine, this.readOnly, this.maxLines, this.minLines, this.maxLength, this.onSuggestionSelected, this.cursorBrush, this.decorationBox, composer, $changed, $changed1, this.$$default);
        return Unit.INSTANCE;
    }
}
