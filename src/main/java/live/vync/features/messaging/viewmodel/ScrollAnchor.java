package live.vync.features.messaging.viewmodel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The open chat's "new messages" anchor: the conversation it belongs to, whether the list follows
 * the bottom, and whether the user's own send is pending. Equals is identity.
 */
public final class ScrollAnchor {
    public String conversationId;
    public boolean followsBottom = true;
    public boolean ownSendPending;
    /** Id of the first unseen message, or null when there is none. */
    public final MutableStateFlow<String> anchor = StateFlowKt.MutableStateFlow(null);

    /** Starts over for [conversationId]: following the bottom, nothing pending, no anchor. */
    public void reset(String conversationId) {
        this.conversationId = conversationId;
        followsBottom = true;
        ownSendPending = false;
        anchor.setValue(null);
    }

    /** The user sent a message: the list goes back to the bottom and the anchor is dropped. */
    public void onOwnSend() {
        ownSendPending = true;
        followsBottom = true;
        anchor.setValue(null);
    }
}
