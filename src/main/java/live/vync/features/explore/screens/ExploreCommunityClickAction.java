/*
 * Turns a tap on a community into a callback call. invoke passes onSelect either the community's
 * id or the community itself, depending on kind.
 */
package live.vync.features.explore.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.vync.features.explore.models.ExploreCommunity;

public final class ExploreCommunityClickAction implements Function0 {
    public final int kind;
    // Receives the community id when kind is 0, otherwise the community itself
    public final Function1 onSelect;
    public final ExploreCommunity community;

    public ExploreCommunityClickAction(Function1 function1, ExploreCommunity exploreCommunity, int i) {
        this.kind = i;
        this.onSelect = function1;
        this.community = exploreCommunity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // This path applies only to kind 0; community must be non-null here, otherwise
                // getId throws NullPointerException.
                this.onSelect.invoke(this.community.getId());
                return Unit.INSTANCE;
            case 1:
                this.onSelect.invoke(this.community);
                return Unit.INSTANCE;
            // Kinds other than 0 and 1 behave exactly like kind 1.
            default:
                this.onSelect.invoke(this.community);
                return Unit.INSTANCE;
        }
    }
}
