/*
 * Restarts either the lobby seat area or the chat content with the arguments captured at
 * construction. The first constructor takes a kind of 0 or 1 together with seat area arguments,
 * while the second fixes kind at 2 and stores chat arguments. The generic Object fields hold
 * different types depending on the constructor, so invoke casts them back according to kind. Both
 * paths pass the changed mask with bit 0 set, plus the defaults mask.
 */
package live.vync.features.cylara.game.ui.lobby;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.social.features.cylara.game.model.LobbyRoster;
import live.vync.features.cylara.game.ui.table.GameSeatState;
import live.vync.features.chat.components.ChatContentKt;
import live.vync.features.chat.viewmodel.ChatUiState;
import live.vync.features.chat.viewmodel.ChatViewModel;
import live.vync.features.settings.viewmodel.PrivacyViewModel;

public final class AppEntryPoint implements Function2 {
    // Selects the seat area (0, 1) or the chat content (2)
    public final int kind;

    /**
     * Holds the seat list for kinds 0 and 1 and the ChatUiState for kind 2.
     */
    public final Object data;

    /**
     * Holds a LobbyRoster in seat mode and a PrivacyViewModel in chat mode.
     */
    public final Object model;

    /**
     * Holds the text in seat mode and a second Function0 in chat mode.
     */
    public final Object extra;

    public final boolean enabled;

    /**
     * Holds a second List in seat mode and the ChatViewModel in chat mode.
     */
    public final Object related;

    /**
     * Holds a GameSeatState in seat mode and a third Function0 in chat mode.
     */
    public final Object option;

    public final float weight;

    public final Function0 onAction;

    public final Function1 onSelect;

    public final Modifier modifier;

    public final int changed;

    public final int defaults;

    /**
     * Kind must be 0 or 1: any other value sends invoke to the chat branch, whose casts would
     * throw on these seat area types.
     */
    public AppEntryPoint(List list, LobbyRoster lobbyRoster, String text, boolean enabled, List otherList, GameSeatState gameSeatState, float weight, Function0 onAction, Function1 onSelect, Modifier modifier, int changed, int defaults, int kind) {
        this.kind = kind;
        this.data = list;
        this.model = lobbyRoster;
        this.extra = text;
        this.enabled = enabled;
        this.related = otherList;
        this.option = gameSeatState;
        this.weight = weight;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Kinds 0 and 1 make the same LobbySeatArea call and differ only in the unboxing call that
        // checks the Integer.
        switch (this.kind) {
            case 0:
                ((Integer) p2).getClass();
                // changed | 1 sets bit 0 before updateChangedFlags, so 4 becomes 5; defaults is
                // passed through unchanged.
                LobbyScreenKt.LobbySeatArea((List) this.data, (LobbyRoster) this.model, (String) this.extra, this.enabled, (List) this.related, (GameSeatState) this.option, this.weight, this.onAction, this.onSelect, this.modifier, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 1:
                ((Integer) p2).intValue();
                LobbyScreenKt.LobbySeatArea((List) this.data, (LobbyRoster) this.model, (String) this.extra, this.enabled, (List) this.related, (GameSeatState) this.option, this.weight, this.onAction, this.onSelect, this.modifier, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                ((Integer) p2).intValue();
                // The argument order differs from the field order: related, the ChatViewModel,
                // comes before model, and onAction precedes the Function0 values held in extra and
                // option.
                ChatContentKt.ChatContent_tJlDC5Y((ChatUiState) this.data, (ChatViewModel) this.related, (PrivacyViewModel) this.model, this.onAction, (Function0) this.extra, (Function0) this.option, this.onSelect, this.modifier, this.weight, this.enabled, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }

    public AppEntryPoint(ChatUiState chatUiState, ChatViewModel chatViewModel, PrivacyViewModel privacyViewModel, Function0 onAction, Function0 extraAction, Function0 optionAction, Function1 onSelect, Modifier modifier, float weight, boolean enabled, int changed, int defaults) {
        this.kind = 2;
        this.data = chatUiState;
        this.related = chatViewModel;
        this.model = privacyViewModel;
        this.onAction = onAction;
        this.extra = extraAction;
        this.option = optionAction;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.weight = weight;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }
}
