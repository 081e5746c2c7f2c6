/*
 * Turns a menu choice into a dialog request: invoking it stores a new AboutFeedAction (kind 0) or
 * DeleteFeedAction (any other kind) in the shared MutableState, carrying the menu action's feed
 * id.
 */
package live.vync.features.search.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FeedDialogOpener implements Function0 {
    public final int kind;
    public final MutableState state;
    public final MenuAction action;

    public FeedDialogOpener(MenuAction menuAction, MutableState mutableState, int i) {
        this.kind = i;
        this.action = menuAction;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        MenuAction menuAction = this.action;
        switch (this.kind) {
            case 0:
                // The menu action is not checked for null, so a null one throws
                // NullPointerException here before the state changes.
                mutableState.setValue(new AboutFeedAction(menuAction.feedId));
                return unit;
            default:
                mutableState.setValue(new DeleteFeedAction(menuAction.feedId));
                return unit;
        }
    }
}
