/*
 * Makes one of three composable calls that share a title, subtitle, Modifier and enabled flag,
 * chosen by variant. Variant 0 renders the community info section, 1 the settings value row, and
 * any other value the typing indicator row. The six-argument constructor always sets variant 1,
 * and the seven-argument one takes the variant from its caller.
 */
package live.vync.features.communities.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.messaging.components.atoms.TypingIndicatorKt;

public final class ComposableRowLambda implements Function2 {
    public final int changed;
    public final int defaults;
    public final String title;
    public final Modifier modifier;
    public final boolean enabled;
    public final String subtitle;
    /**
     * Read only in invoke; 0 and 1 pick named branches, and any other value falls to the typing
     * indicator.
     */
    public final int variant;

    public ComposableRowLambda(boolean enabled, String title, String subtitle, Modifier modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();
                // Unlike the other branches, this one passes changed without updateChangedFlags
                // and returns the callee's result as is.
                return AboutContentSectionKt.renderCommunityInfoSection(this.title, this.subtitle, this.modifier, this.enabled, composer, this.changed, this.defaults);
            case 1:
                Composer composer2 = (Composer) p0;
                ((Integer) p1).intValue();
                // changed | 1 forces the settings row to recompose rather than skip.
                CommunitySettingsCards.SettingsValueRow(this.title, this.subtitle, this.modifier, this.enabled, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) p0;
                ((Integer) p1).intValue();
                // TypingIndicatorRow takes enabled as its first parameter, so the argument order
                // here differs from the other two branches.
                TypingIndicatorKt.TypingIndicatorRow(this.enabled, this.title, this.subtitle, this.modifier, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }

    public ComposableRowLambda(String title, String subtitle, Modifier modifier, boolean enabled, int changed, int defaults) {
        this.variant = 1;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }
}
