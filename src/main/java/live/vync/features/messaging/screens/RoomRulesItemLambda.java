/*
 * Serves as the item-content lambda for one room-rules list row. invoke hands the captured
 * padding, RoomRulesView, ChatSettingsViewModel, text and State, together with the LazyItemScope,
 * Composer and changed flags, to a ChatSettingsScreenKt row function. Variant 0 selects
 * broadcastChannelRow and any other variant selects roomBroadcastChannelRow. The capture shape is
 * the same for both, so only the variant decides which row is drawn.
 */
package live.vync.features.messaging.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function3;

import live.social.features.messaging.models.RoomRulesView;
import live.vync.features.messaging.viewmodel.ChatSettingsViewModel;

public final class RoomRulesItemLambda implements Function3 {
    public final int variant;
    public final float padding;
    public final RoomRulesView rulesView;
    public final ChatSettingsViewModel viewModel;
    public final String text;
    public final State state;

    public RoomRulesItemLambda(float f, RoomRulesView roomRulesView, ChatSettingsViewModel chatSettingsViewModel, String str, State state, int i) {
        this.variant = i;
        this.padding = f;
        this.rulesView = roomRulesView;
        this.viewModel = chatSettingsViewModel;
        this.text = str;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.variant;
        float f = this.padding;
        switch (i) {
            case 0:
                // The third argument must be a boxed Integer holding the changed flags, or the
                // cast fails.
                return ChatSettingsScreenKt.broadcastChannelRow(f, this.rulesView, this.viewModel, this.text, this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return ChatSettingsScreenKt.roomBroadcastChannelRow(f, this.rulesView, this.viewModel, this.text, this.state, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
