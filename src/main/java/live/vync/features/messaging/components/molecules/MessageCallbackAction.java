/*
 * Binds one chat message item to a callback as a no-argument action, so a click handler can report
 * which message it came from. The variant fixed at construction chooses what is sent: the item's
 * id for 1 and 16, its link URL for 6, the sender's username for any value outside 0 to 21, and
 * the Message itself for every other case. Some variants skip the call when the callback is null;
 * the rest call it directly and throw if it is missing.
 */
package live.vync.features.messaging.components.molecules;

import chatmodel.ChatMessageItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.social.features.messaging.models.Message;

public final class MessageCallbackAction implements Function0 {
    /**
     * Index into the switch in invoke; values 0 to 21 have their own cases.
     */
    public final int variant;
    public final ChatMessageItem item;
    /**
     * May be null only for the variants that check it: 0, 4, 6, 7, 17, 18, 19, 21 and the default.
     */
    public final Function1 callback;

    /**
     * Callback comes first and item second here, the reverse of the two-argument constructor.
     */
    public MessageCallbackAction(Function1 callback, ChatMessageItem item, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.item = item;
    }

    /**
     * Fixes the variant at 6, so this form always reports the item's link URL.
     */
    public MessageCallbackAction(ChatMessageItem item, Function1 callback) {
        variant = 6;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Cases 2, 3, 5, 8 to 15 and 20 send the Message with no null check on the callback; 0, 4,
        // 7, 17 to 19 and 21 send it only when the callback exists.
        switch (this.variant) {
            case 0:
                {
                    Function1 callback = this.callback;
                    if (callback != null) {
                        callback.invoke(item.message);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Cases 1 and 16 send the item id string rather than the Message, so their
                    // callback must accept a String.
                    String id = item.id;
                    this.callback.invoke(id);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Message message = item.message;
                    this.callback.invoke(message);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Message message = item.message;
                    this.callback.invoke(message);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Function1 callback = this.callback;
                    if (callback != null) {
                        callback.invoke(item.message);
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Message message = item.message;
                    this.callback.invoke(message);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    String linkUrl = item.linkUrl;
                    // Nothing is sent when the item has no link, so a click on a link-less item
                    // does nothing; an empty string still goes through.
                    if (linkUrl != null) {
                        Function1 callback = this.callback;
                        if (callback != null) {
                            callback.invoke(linkUrl);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    Function1 callback = this.callback;
                    if (callback != null) {
                        callback.invoke(item.message);
                    }
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    Message message = item.message;
                    this.callback.invoke(message);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    Message message = item.message;
                    this.callback.invoke(message);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    Message message = item.message;
                    this.callback.invoke(message);
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    Message message = item.message;
                    this.callback.invoke(message);
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    Message message = item.message;
                    this.callback.invoke(message);
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    Message message = item.message;
                    this.callback.invoke(message);
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    Message message = item.message;
                    this.callback.invoke(message);
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    Message message = item.message;
                    this.callback.invoke(message);
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    String id = item.id;
                    this.callback.invoke(id);
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    Function1 callback = this.callback;
                    if (callback != null) {
                        callback.invoke(item.message);
                    }
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    Function1 callback = this.callback;
                    if (callback != null) {
                        callback.invoke(item.message);
                    }
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    Function1 callback = this.callback;
                    if (callback != null) {
                        callback.invoke(item.message);
                    }
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    Message message = item.message;
                    this.callback.invoke(message);
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    Function1 callback = this.callback;
                    if (callback != null) {
                        callback.invoke(item.message);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Function1 callback = this.callback;
                    if (callback != null) {
                        callback.invoke(item.message.getSender().getUsername());
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
