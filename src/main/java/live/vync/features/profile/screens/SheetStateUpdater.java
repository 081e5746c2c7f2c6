/*
 * Writes a new sheet action for the captured menu item's feed into a Compose state: mode 0 stores
 * a DeleteAction, and any other mode an AboutAction.
 */
package live.vync.features.profile.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SheetStateUpdater implements Function0 {
    public final ProfileMenuState item;
    public final MutableState sheetState;
    public final int mode;
    public SheetStateUpdater(ProfileMenuState profileMenuState, MutableState mutableState, int mode) {
        this.mode = mode;
        this.item = profileMenuState;
        this.sheetState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                // A fresh action object is built on every call from the feed id read at that
                // moment, and a null item throws NullPointerException before the state is touched.
                String feedId = this.item.feedId;
                DeleteAction deleteAction = new DeleteAction(feedId);
                this.sheetState.setValue(deleteAction);
                return Unit.INSTANCE;
            }
            default: {
                String feedId = this.item.feedId;
                AboutAction aboutAction = new AboutAction(feedId);
                this.sheetState.setValue(aboutAction);
                return Unit.INSTANCE;
            }
        }
    }
}
