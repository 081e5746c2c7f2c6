/*
 * Holds every argument of one SettingItem_Em7PaHU call in final fields and replays that call,
 * unchanged, each time it is invoked with a Composer, then returns Unit.INSTANCE.
 */
package app.settings.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingItemLambda implements Function2 {
    public final String primary;
    public final Modifier modifier;
    public final String subtitle;
    public final Integer iconRes;
    /**
     * iconSize is a primitive float and cannot be null, while iconRes is a boxed Integer that may
     * be.
     */
    public final float iconSize;
    public final Color iconTint;
    public final Color iconBackground;
    public final SettingItemType type;
    public final Object value;
    public final Function1 onValueChange;
    public final Function2 trailingContent;
    public final boolean enabled;
    public final Function0 onClick;
    public final boolean showDivider;
    public final Color titleColor;
    /**
     * $changed and $changed1 both go through updateChangedFlags on each replay, but only $changed
     * has its lowest bit set first; $default is passed as stored.
     */
    public final int $changed;
    public final int $changed1;
    public final int $default;

    public SettingItemLambda(String primary, Modifier modifier, String subtitle, Integer iconRes, float iconSize, Color iconTint, Color iconBackground, SettingItemType type, Object value, Function1 onValueChange, Function2 trailingContent, boolean enabled, Function0 onClick, boolean showDivider, Color titleColor, int changed, int changed1, int defaults) {
        this.primary = primary;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
        this.iconSize = iconSize;
        this.iconTint = iconTint;
        this.iconBackground = iconBackground;
        this.type = type;
        this.value = value;
        this.onValueChange = onValueChange;
        this.trailingContent = trailingContent;
        this.enabled = enabled;
        this.onClick = onClick;
        this.showDivider = showDivider;
        this.titleColor = titleColor;
        this.$changed = changed;
        this.$changed1 = changed1;
        this.$default = defaults;
    }

    /**
     * rowScope is in fact the Composer, and it must be a non-null Integer, which is unboxed and
     * discarded.
     */
    @Override
    public final Object invoke(Object rowScope, Object it) {
        Composer composer = (Composer) rowScope;
        ((Integer) it).intValue();
        // Arguments return in the order the constructor took them; for example, a $changed of 8 is
        // sent as updateChangedFlags(9), while a $changed1 of 8 is sent as updateChangedFlags(8).
        SettingItemKt.SettingItem_Em7PaHU(this.primary, this.modifier, this.subtitle, this.iconRes, this.iconSize, this.iconTint, this.iconBackground, this.type, this.value, this.onValueChange, this.trailingContent, this.enabled, this.onClick, this.showDivider, this.titleColor, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$changed1), this.$default);
        return Unit.INSTANCE;
    }
}
