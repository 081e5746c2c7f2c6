/*
 * Callback that takes an AudioParticipantInfo and looks up that participant's pending raised hand
 * by its hand-raise id. When an entry is found, it launches a coroutine on the panel session's
 * scope that accepts the hand for variant 0 and declines it for any other variant. A participant
 * without a hand-raise id, or whose id has no entry, is ignored. The launch is fire-and-forget, so
 * the callback returns before the accept or decline finishes.
 */
package live.vync.features.livestream.panel;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.cylara.models.AudioParticipantInfo;

public final class HandRaiseResponder implements Function1 {
    /**
     * 0 selects accept, and every other value, including negatives, selects decline.
     */
    public final int variant;
    /**
     * Keyed by hand-raise id, and this class only reads it.
     */
    public final LinkedHashMap pendingRequests;
    public final PanelSession session;

    /**
     * The map is stored by reference, so entries added or removed after construction are visible
     * to later calls.
     */
    public HandRaiseResponder(LinkedHashMap pendingRequests, PanelSession session, int variant) {
        this.variant = variant;
        this.pendingRequests = pendingRequests;
        this.session = session;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        AudioParticipantInfo participant = (AudioParticipantInfo) obj;
        switch (variant) {
            case 0:
                {
                    String handRaiseId = participant.getHandRaiseId();
                    if (handRaiseId != null) {
                        RaisedHand raisedHand = (RaisedHand) pendingRequests.get(handRaiseId);
                        if (raisedHand != null) {
                            PanelSession session = this.session;
                            // For example, a participant whose hand-raise id has an entry starts
                            // PanelSession$accept$1 with that RaisedHand, and the Job returned by
                            // launch is discarded.
                            BuildersKt.launch(session.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PanelSession$accept$1(session, raisedHand, null));
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    String handRaiseId = participant.getHandRaiseId();
                    if (handRaiseId != null) {
                        RaisedHand raisedHand = (RaisedHand) pendingRequests.get(handRaiseId);
                        if (raisedHand != null) {
                            PanelSession session = this.session;
                            BuildersKt.launch(session.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PanelSession$decline$1(session, raisedHand, null));
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
