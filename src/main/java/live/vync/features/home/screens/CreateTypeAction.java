/*
 * Zero-argument click action for the create sheet. Each invocation first writes
 * HomeOverlayHidden.INSTANCE into the sheet state, then calls onSelected with a fixed type string
 * chosen by mode.
 */
package live.vync.features.home.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Hides the create sheet and passes the chosen content type ("post", "video" or "discussion") on. */
public final class CreateTypeAction implements Function0 {
    /**
     * Mode 0 gives "post", mode 1 gives "video", and any other value gives "discussion".
     */
    public final int mode; public final Function1 onSelected; public final MutableState sheetVisible;
    public CreateTypeAction(int mode, MutableState sheetVisible, Function1 onSelected) {
        this.mode = mode; this.sheetVisible = sheetVisible; this.onSelected = onSelected;
    }
    @Override public Object invoke() {
        final MutableState showCreateSheet = sheetVisible;
            final Function1 onNavigate = onSelected;
        switch (mode) {
            case 0:
                // The sheet state is reset before onSelected runs, so the sheet is already hidden
                // even if the callback navigates away or throws.
                showCreateSheet.setValue(HomeOverlayHidden.INSTANCE);
                onNavigate.invoke("post");
                return Unit.INSTANCE;
            case 1:
                showCreateSheet.setValue(HomeOverlayHidden.INSTANCE);
                onNavigate.invoke("video");
                return Unit.INSTANCE;
        }
        showCreateSheet.setValue(HomeOverlayHidden.INSTANCE);
                onNavigate.invoke("discussion");
                return Unit.INSTANCE;
    }
}
