/*
 * Captures every argument of one AuthTextField call so that a Function2 can call it again later.
 * invoke treats p0 as the Composer, ignores p1, refreshes the changed masks and passes the
 * captured fields on in their declared order. Compose packs per-parameter bits into ints, so the
 * fourteen value parameters need two changed masks.
 */
package live.vync.features.auth.components;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.autofill.ContentType;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AuthTextFieldLambda implements Function2 {

    public final String value;
    public final Function1 onValueChange;
    public final String label;
    public final Modifier modifier;
    public final int minLines;
    public final int maxLines;
    public final KeyboardActions keyboardActions;
    public final VisualTransformation visualTransformation;
    public final ContentType contentType;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final boolean enabled;
    public final String placeholder;
    public final boolean singleLine;
    /**
     * First changed mask; it receives the force bit when the call is restarted.
     */
    public final int changedFlags;
    /**
     * Second changed mask, refreshed without the force bit.
     */
    public final int changedFlags1;
    /**
     * Bitmask of parameters the caller left at their defaults, passed on unchanged.
     */
    public final int defaultFlags;

    /**
     * Parameter changedFlags2 is stored in field changedFlags1.
     */
    public AuthTextFieldLambda(final String value, final Function1 onValueChange, final String label, final Modifier modifier, final int minLines, final int maxLines, final KeyboardActions keyboardActions, final VisualTransformation visualTransformation, final ContentType contentType, final Function2 leadingIcon, final Function2 trailingIcon, final boolean enabled, final String placeholder, final boolean singleLine, final int changedFlags, final int changedFlags2, final int defaultFlags) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.label = label;
        this.modifier = modifier;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.keyboardActions = keyboardActions;
        this.visualTransformation = visualTransformation;
        this.contentType = contentType;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.enabled = enabled;
        this.placeholder = placeholder;
        this.singleLine = singleLine;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(final Object p0, final Object p1) {
        // Only the first mask gets bit 0 added, forcing recomposition; both masks pass through
        // updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        // Argument order must match AuthTextField_WwzLCwM: the fourteen values, then the Composer,
        // then the three masks.
        AuthTextFieldKt.AuthTextField_WwzLCwM(this.value, this.onValueChange, this.label, this.modifier, this.minLines, this.maxLines, this.keyboardActions, this.visualTransformation, this.contentType, this.leadingIcon, this.trailingIcon, this.enabled, this.placeholder, this.singleLine, (Composer) p0, updateChangedFlags, updateChangedFlags1, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
