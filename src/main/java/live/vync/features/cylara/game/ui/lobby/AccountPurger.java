/*
 * Holds the arguments for one roster entry and, when invoked with a Composer and an Integer, hands
 * them all to LobbyScreenKt.rosterEntryContent and returns whatever that call returns. Every field
 * is set once in the constructor and read only by invoke.
 */
package live.vync.features.cylara.game.ui.lobby;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.social.features.cylara.game.model.LobbyRoster;

public final class AccountPurger implements Function2 {
    public final boolean $expanded;

    public final String detail;

    public final List footer;

    public final int items;

    public final Function1 name;

    public final LobbyRoster onError;

    public final String roster;

    public final boolean visible;

    public final float weight;

    /**
     * The arguments arrive in a different order from the call in invoke, where items goes last,
     * after the Composer.
     */
    public AccountPurger(String roster, LobbyRoster onError, String detail, boolean expanded, List footer, float weight, boolean visible, Function1 name, int items) {
        this.roster = roster;
        this.onError = onError;
        this.detail = detail;
        this.$expanded = expanded;
        this.footer = footer;
        this.weight = weight;
        this.visible = visible;
        this.name = name;
        this.items = items;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        return LobbyScreenKt.rosterEntryContent(this.roster, this.onError, this.detail, this.$expanded, this.footer, this.weight, this.visible, this.name, composer, this.items);
    }
}
