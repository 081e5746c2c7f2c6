/*
 * Applies one feed operation through a FeedViewModel when invoked: it restores, hides, unhides or
 * archives the feed whose id the MenuAction holds, with kind choosing which.
 */
package live.vync.features.search.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.home.viewmodel.FeedViewModel;

public final class FeedOperationAction implements Function0 {
    public final int kind;
    public final FeedViewModel viewModel;
    public final MenuAction action;

    public FeedOperationAction(FeedViewModel feedViewModel, MenuAction menuAction, String str, int i) {
        this.kind = i;
        this.viewModel = feedViewModel;
        this.action = menuAction;
    }

    public FeedOperationAction(FeedViewModel feedViewModel, MenuAction menuAction, int i) {
        this.kind = i;
        this.viewModel = feedViewModel;
        this.action = menuAction;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        FeedViewModel feedViewModel = this.viewModel;
        MenuAction menuAction = this.action;
        // Kinds 0, 1 and 2 map to restore, hide and unhide. Any other value, negatives included,
        // archives the feed.
        switch (this.kind) {
            case 0:
                // The feed id is read when invoke runs, not at construction, so it is the
                // MenuAction's value at call time. A null MenuAction throws NullPointerException
                // here.
                String str = menuAction.feedId;
                feedViewModel.restoreFeed(str);
                return unit;
            case 1:
                String str2 = menuAction.feedId;
                feedViewModel.hideFeed(str2);
                return unit;
            case 2:
                String str3 = menuAction.feedId;
                feedViewModel.unhideFeed(str3);
                return unit;
            default:
                String str4 = menuAction.feedId;
                feedViewModel.archiveFeed(str4);
                return unit;
        }
    }
}
