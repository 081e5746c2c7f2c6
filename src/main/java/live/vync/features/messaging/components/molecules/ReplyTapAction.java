/*
 * Toggles a message's context view on tap. When already expanded it asks to collapse the message
 * id; otherwise it records the tapped bounds and the time in ViewportTracker, then asks to show
 * context for the id and index.
 */
package live.vync.features.messaging.components.molecules;

import android.os.SystemClock;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Rect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.home.components.ViewportTracker;

public final class ReplyTapAction implements Function0 {

    /**
     * Captured when the action is built, so an action kept after the state flips still takes the
     * old branch.
     */
    public final boolean isExpanded;

    public final Function1 onCollapse;

    public final String messageId;

    public final Function2 onShowContext;
    public final int index;

    public final MutableState bounds;

    public ReplyTapAction(boolean isExpanded, Function1 onCollapse, String messageId, Function2 onShowContext, int index, MutableState bounds) {
        this.isExpanded = isExpanded;
        this.onCollapse = onCollapse;
        this.messageId = messageId;
        this.onShowContext = onShowContext;
        this.index = index;
        this.bounds = bounds;
    }

    @Override
    public final Object invoke() {
        boolean expanded = this.isExpanded;
        String str = this.messageId;
        if (expanded) {
            this.onCollapse.invoke(str);
        } else {
            // These static values are set before onShowContext runs, so they already hold this
            // tap's rect and uptime when it runs; uptimeMillis does not advance during deep sleep.
            ViewportTracker.lastRect = (Rect) this.bounds.getValue();
            ViewportTracker.lastTimestamp = SystemClock.uptimeMillis();
            this.onShowContext.invoke(str, Integer.valueOf(this.index));
        }
        return Unit.INSTANCE;
    }
}
