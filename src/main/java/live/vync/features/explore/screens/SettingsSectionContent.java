/*
 * One Function3 serves four composable content blocks, chosen by variant. Variant 0 draws live-tab
 * content inside a BoxScope, 1 the leave-group row, 2 the who-can-post row, and any other value
 * the notifications row. The constructors put values of different types into the generic primary
 * and secondary fields, and each branch casts them back. Every branch passes the dimension and
 * state along with the composer and change flags.
 */
package live.vync.features.explore.screens;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import live.vync.features.livestream.viewmodel.LiveTabViewModel;
import live.social.features.messaging.models.ConversationSettings;
import live.social.features.messaging.models.RoomRulesView;
import live.vync.features.messaging.screens.ChatSettingsScreenKt;
import live.vync.features.messaging.viewmodel.ChatSettingsViewModel;

public final class SettingsSectionContent implements Function3 {
    public final int variant;
    /**
     * Passed to every branch as the row builders' float argument.
     */
    public final float dimension;
    /**
     * Function1 for 0, ChatSettingsViewModel for 1, RoomRulesView for 2, and ConversationSettings
     * for other values.
     */
    public final Object primary;
    /**
     * LiveTabViewModel for 0, a String for 1, and the MutableState from the third constructor for
     * the others.
     */
    public final Object secondary;
    public final State state;

    public SettingsSectionContent(Function1 function1, LiveTabViewModel liveTabViewModel, float f, State state) {
        this.variant = 0;
        this.primary = function1;
        this.secondary = liveTabViewModel;
        this.dimension = f;
        this.state = state;
    }

    public SettingsSectionContent(float f, ChatSettingsViewModel chatSettingsViewModel, String str, State state) {
        this.variant = 1;
        this.dimension = f;
        this.primary = chatSettingsViewModel;
        this.secondary = str;
        this.state = state;
    }

    /**
     * The variant comes from i, and the value in primary must match it: a RoomRulesView when i is
     * 2, or a ConversationSettings for values other than 0, 1 and 2. Otherwise the cast in invoke
     * throws.
     */
    public SettingsSectionContent(Object primary, float f, State state, MutableState mutableState, int i) {
        this.variant = i;
        this.primary = primary;
        this.dimension = f;
        this.state = state;
        this.secondary = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0: {
                // Only this branch receives a BoxScope; the others receive a LazyItemScope.
                BoxScope boxScope = (BoxScope) obj;
                Composer composer = (Composer) obj2;
                int iIntValue = (Integer) obj3;
                return ExploreScreenKt.liveTabContentItem((Function1) this.primary, (LiveTabViewModel) this.secondary, this.dimension, this.state, boxScope, composer, iIntValue);
            }
            case 1: {
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer2 = (Composer) obj2;
                int iIntValue2 = (Integer) obj3;
                return ChatSettingsScreenKt.leaveGroupRow(this.dimension, (ChatSettingsViewModel) this.primary, (String) this.secondary, this.state, lazyItemScope, composer2, iIntValue2);
            }
            case 2: {
                LazyItemScope lazyItemScope2 = (LazyItemScope) obj;
                Composer composer3 = (Composer) obj2;
                int iIntValue3 = (Integer) obj3;
                return ChatSettingsScreenKt.whoCanPostRow((RoomRulesView) this.primary, this.dimension, this.state, (MutableState) this.secondary, lazyItemScope2, composer3, iIntValue3);
            }
            default: {
                LazyItemScope lazyItemScope3 = (LazyItemScope) obj;
                Composer composer4 = (Composer) obj2;
                int iIntValue4 = (Integer) obj3;
                return ChatSettingsScreenKt.notificationsRow((ConversationSettings) this.primary, this.dimension, this.state, (MutableState) this.secondary, lazyItemScope3, composer4, iIntValue4);
            }
        }
    }
}
