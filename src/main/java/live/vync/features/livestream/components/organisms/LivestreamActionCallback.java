/*
 * Runs one of six zero-argument screen actions chosen by $kind, on two captured objects whose
 * types depend on the kind. Each branch casts first and second to what it needs, so a caller must
 * pass them in the order that kind expects.
 */
package live.vync.features.livestream.components.organisms;

import kotlinx.coroutines.Job;
import android.app.Activity;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.vync.core.media.beauty.BeautySettings;
import live.features.cylara.video.DiscussionVideoController;
import live.vync.features.livestream.battle.ui.BattleHostsListState;
import live.vync.features.livestream.beauty.LivestreamHostCamera;
import live.vync.features.livestream.panel.PanelSession;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class LivestreamActionCallback implements Function0 {
    public final int $kind;
    /**
     * The type of first and second changes per kind, for example a callback and a String for kind
     * 0, or a panel session and a controller state for kind 2.
     */
    public final Object first;
    public final Object second;

    public LivestreamActionCallback(int i, Object obj, Object obj2) {
        this.$kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                ((Function1) this.first).invoke((String) this.second);
                return Unit.INSTANCE;
            case 1:
                ((MutableState) this.second).setValue(Boolean.FALSE);
                Activity activity = (Activity) this.first;
                if (activity != null) {
                    activity.setRequestedOrientation(1);
                }
                return Unit.INSTANCE;
            case 2:
                // Kind 2 leaves the panel stage: it turns the camera off if a video controller
                // exists, then either moves the current user to the audience or, with no user id,
                // only lowers the hand.
                PanelSession panelSession = (PanelSession) this.first;
                DiscussionVideoController discussionVideoController = (DiscussionVideoController) ((MutableState) this.second).getValue();
                if (discussionVideoController != null) {
                    discussionVideoController.turnCameraOffForLeave();
                }
                String str = (String) panelSession.currentUserIdProvider.invoke();
                if (str == null) {
                    panelSession.lowerHand();
                } else {
                    panelSession.moveToAudience(str);
                }
                return Unit.INSTANCE;
            case 3:
                ((LivestreamHostCamera) this.first).setBeautifyEnabled(!((BeautySettings) ((State) this.second).getValue()).enabled);
                return Unit.INSTANCE;
            case 4:
                Function0 function0 = (Function0) this.first;
                ((MutableState) this.second).setValue(Boolean.FALSE);
                function0.invoke();
                return Unit.INSTANCE;
            default:
                // The default kind restarts the battle host list. It cancels any running fetch,
                // drops the pending count, clears the refresh flag, fetches with 1 and true, and
                // then shows the hosts sheet.
                BattleHostsListState battleHostsListState = (BattleHostsListState) this.first;
                MutableState mutableState = (MutableState) this.second;
                // The old job is cancelled first so that its results cannot land after the new
                // fetch starts.
                Job job = battleHostsListState.fetchJob;
                if (job != null) {
                    job.cancel(null);
                }
                battleHostsListState.pendingCount = null;
                MutableStateFlow mutableStateFlow = battleHostsListState.refreshState;
                Boolean bool = Boolean.FALSE;
                mutableStateFlow.getClass();
                mutableStateFlow.setValue(bool);
                battleHostsListState.fetch(1, true);
                mutableState.setValue(BattleSheetType.HOSTS);
                return Unit.INSTANCE;
        }
    }
}
