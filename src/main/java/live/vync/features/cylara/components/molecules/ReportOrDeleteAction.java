/*
 * Runs a chat-message menu choice: action 0 reports and any other value deletes. Both paths first
 * call onConfirm, then pass the chosen ChatMenuAction and the room to the handler's sendPolicy. If
 * onConfirm throws, sendPolicy is never reached.
 */
package live.vync.features.cylara.components.molecules;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.social.features.cylara.chat.RoomChatTarget;

public final class ReportOrDeleteAction implements Function0 {
    /**
     * Only 0 is special; 1, 2 or -1 all mean DELETE.
     */
    public final int action;
    public final Function0 onConfirm;
    public final ChatMessageMapper menuHandler;
    public final RoomChatTarget room;

    public ReportOrDeleteAction(Function0 onConfirm, ChatMessageMapper menuHandler, RoomChatTarget room, int action) {
        this.action = action;
        this.onConfirm = onConfirm;
        this.menuHandler = menuHandler;
        this.room = room;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                this.onConfirm.invoke();
                ChatMenuAction selected = ChatMenuAction.REPORT;
                this.menuHandler.sendPolicy.invoke(selected, this.room);
                return Unit.INSTANCE;
            default:
                this.onConfirm.invoke();
                ChatMenuAction selected2 = ChatMenuAction.DELETE;
                this.menuHandler.sendPolicy.invoke(selected2, this.room);
                return Unit.INSTANCE;
        }
    }
}
