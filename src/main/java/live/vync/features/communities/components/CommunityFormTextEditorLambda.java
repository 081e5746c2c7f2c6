/*
 * Stores every argument of one CommunityFormTextEditor call so that invoke can repeat the call
 * with a new Composer. It forces the lowest change bit and passes defaults on unchanged.
 */
package live.vync.features.communities.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CommunityFormTextEditorLambda implements Function2 {
    public final String title;
    public final Function1 onChange;
    public final int maxLength;
    public final Modifier modifier;
    public final String placeholder;
    public final String text;
    public final float weight;
    public final int changed;
    /**
     * Bitmask of the parameters the call left at their default values; it is forwarded as is.
     */
    public final int defaults;

    public CommunityFormTextEditorLambda(String title, Function1 onChange, int maxLength, Modifier modifier, String placeholder, String text, float weight, int changed, int defaults) {
        this.title = title;
        this.onChange = onChange;
        this.maxLength = maxLength;
        this.modifier = modifier;
        this.placeholder = placeholder;
        this.text = text;
        this.weight = weight;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        // changed | 1 sets the forced bit before updateChangedFlags, so the repeated call runs the
        // editor body instead of skipping it because the arguments are unchanged.
        CommunityFormComponents.CommunityFormTextEditor_au3_HiA(this.title, this.onChange, this.maxLength, this.modifier, this.placeholder, this.text, this.weight, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
