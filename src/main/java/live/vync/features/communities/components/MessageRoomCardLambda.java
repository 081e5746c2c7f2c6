/*
 * Calls either MessageRoomCard, for variant 0, or the choice row from DeviceSettingsScreen, for
 * any other variant, with the same title, subtitle, selected flag and click callback.
 */
package live.vync.features.communities.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.settings.screens.DeviceSettingsScreenKt;

public final class MessageRoomCardLambda implements Function2 {
    public final int changed;
    public final String title;
    public final String subtitle;
    public final Function0 onClick;
    public final boolean selected;
    public final int variant;

    public MessageRoomCardLambda(String title, String subtitle, boolean selected, Function0 onClick, int changed, int variant) {
        this.variant = variant;
        this.title = title;
        this.subtitle = subtitle;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                // changed | 1 forces the card to recompose. The choice-row branch instead passes
                // changed unaltered and returns its callee's result.
                MessageRoomCardKt.MessageRoomCard(this.title, this.subtitle, this.selected, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) p0;
                ((Integer) p1).getClass();
                return DeviceSettingsScreenKt.renderChoiceRow(this.title, this.subtitle, this.selected, this.onClick, composer2, this.changed);
        }
    }
}
