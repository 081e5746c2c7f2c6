/*
 * Click handler for one entry of a chat message menu. When invoked, it first closes the menu by
 * setting the menu state flag to false. Then, if an action callback was given, it calls that
 * callback with an action and the message. $context selects the action: 0 is REPLY, 1 is PROFILE
 * and any other value is REPORT.
 */
package live.vync.features.livestream.components.molecules;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.models.LivestreamMessage;

public final class MessageActionClickLambda implements Function0 {

    public final MutableState $menuState;
    public final Function2 $onAction;
    public final LivestreamMessage $message;
    /**
     * Any value other than 0 and 1 means REPORT.
     */
    public final int $context;

    public MessageActionClickLambda(Function2 onAction, LivestreamMessage message, MutableState menuState, int context) {
        this.$context = context;
        this.$onAction = onAction;
        this.$message = message;
        this.$menuState = menuState;
    }

    @Override
    public final Object invoke() {
        switch ($context) {
            case 0: {
                // The menu closes before the callback runs and even when $onAction is null, so a
                // click always dismisses it.
                LivestreamChatFooterKt.setFlag(this.$menuState, false);
                Function2 onAction = this.$onAction;
                // The callback is optional; when it is null, the click only closes the menu.
                if (onAction != null) {
                    onAction.invoke(MessageAction.REPLY, this.$message);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                LivestreamChatFooterKt.setFlag(this.$menuState, false);
                Function2 onAction = this.$onAction;
                if (onAction != null) {
                    onAction.invoke(MessageAction.PROFILE, this.$message);
                }
                return Unit.INSTANCE;
            }
            default: {
                LivestreamChatFooterKt.setFlag(this.$menuState, false);
                Function2 onAction = this.$onAction;
                if (onAction != null) {
                    onAction.invoke(MessageAction.REPORT, this.$message);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
