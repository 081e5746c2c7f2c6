/*
 * Wraps one of two room-rules rows of a chat settings lazy list as a Kotlin three-argument
 * composable lambda. The captured rules, padding, icon, title and expanded state are fixed at
 * construction. Each invoke forwards them, together with the item scope, the Composer and the
 * change flags, to a ChatSettingsScreenKt function.
 */
package live.vync.features.messaging.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.social.features.messaging.models.RoomRulesView;

public final class RoomRulesItemContent implements Function3 {
    public final State $expanded$delegate;
    public final Function2 $icon;
    public final RoomRulesView $roomRules;
    public final String $title;
    /**
     * 0 selects alwaysPostRow; any other value selects mutedMembersRow.
     */
    public final int mode;
    public final float $verticalPadding;

    public RoomRulesItemContent(RoomRulesView roomRulesView, float f, Function2 function2, String str, State state, int i) {
        this.mode = i;
        this.$roomRules = roomRulesView;
        this.$verticalPadding = f;
        this.$icon = function2;
        this.$title = str;
        this.$expanded$delegate = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.mode) {
            case 0:
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                // The third argument is unboxed as the change flags, so it must be a non-null
                // Integer.
                int intValue = (Integer) obj3;
                Unit alwaysPostRow = ChatSettingsScreenKt.alwaysPostRow(this.$roomRules, this.$verticalPadding, this.$icon, this.$title, this.$expanded$delegate, lazyItemScope, composer, intValue);
                return alwaysPostRow;
            default:
                LazyItemScope lazyItemScope2 = (LazyItemScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = (Integer) obj3;
                // Both rows receive identical arguments, so only the mode tells the two calls
                // apart.
                Unit mutedMembersRow = ChatSettingsScreenKt.mutedMembersRow(this.$roomRules, this.$verticalPadding, this.$icon, this.$title, this.$expanded$delegate, lazyItemScope2, composer2, intValue2);
                return mutedMembersRow;
        }
    }
}
