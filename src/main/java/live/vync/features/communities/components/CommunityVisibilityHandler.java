/*
 * Turns an (item id, visible) callback into view model calls, one call per invocation. Kind 0
 * reports feed items through onItemVisible and onItemHidden. Every other kind reports media
 * through onMediaVisible and onMediaHidden.
 */
package live.vync.features.communities.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.communities.viewmodel.CommunitiesViewModel;

// Forwards an item's visibility change to the view model; kind selects which pair of calls is used.
public final class CommunityVisibilityHandler implements Function2 {
    public final int kind;
    public final CommunitiesViewModel viewModel;

    public CommunityVisibilityHandler(CommunitiesViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object itemIdArg, Object visibleArg) {
        String itemId = (String) itemIdArg;
        // Unboxing throws if null is passed, so callers must always supply true or false.
        boolean visible = (Boolean) visibleArg;
        switch (this.kind) {
            case 0:
                if (visible) {
                    this.viewModel.onItemVisible(itemId);
                    return Unit.INSTANCE;
                }
                this.viewModel.onItemHidden(itemId);
                return Unit.INSTANCE;
            default:
                if (visible) {
                    this.viewModel.onMediaVisible(itemId);
                    return Unit.INSTANCE;
                }
                this.viewModel.onMediaHidden(itemId);
                return Unit.INSTANCE;
        }
    }
}
