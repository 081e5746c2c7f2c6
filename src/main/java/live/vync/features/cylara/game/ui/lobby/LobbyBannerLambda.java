/*
 * Replays one of three composable calls chosen by kind, each taking a float and a target object.
 * Kinds 0 and 2 delegate to helpers that receive the stored changed mask as is and return their
 * result. Kind 1 calls ReframePanel directly after adjusting the mask, and returns Unit. The first
 * constructor takes the kind and a Function0 target; the second fixes kind 2 for a notification.
 */
package live.vync.features.cylara.game.ui.lobby;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.editor.cinema.panels.ReframePanelKt;
import live.vync.features.notifications.inapp.InAppNotification;
import live.vync.features.notifications.inapp.InAppNotificationBannerKt;

public final class LobbyBannerLambda implements Function2 {
    /**
     * Values other than 0 and 1 reach the notification branch, which casts target to
     * InAppNotification.
     */
    public final int kind;
    public final float amount;
    public final Object target;
    public final int changed;

    public LobbyBannerLambda(float amount, Function0 target, int changed, int kind) {
        this.kind = kind;
        this.amount = amount;
        this.target = target;
        this.changed = changed;
    }

    public LobbyBannerLambda(InAppNotification target, float amount, int changed) {
        this.kind = 2;
        this.target = target;
        this.amount = amount;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Function0 action = (Function0) this.target;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    return LobbyScreenKt.restartLobbyHeader(this.amount, action, composer, this.changed);
                }
            case 1:
                {
                    Function0 action = (Function0) this.target;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // Sets the low bit before updateChangedFlags; this is the same bit that the
                    // composables in this package pass to shouldExecute as i & 1.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    ReframePanelKt.ReframePanel(this.amount, action, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    InAppNotification notification = (InAppNotification) this.target;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    return InAppNotificationBannerKt.updateAvatar(notification, this.amount, composer, this.changed);
                }
        }
    }
}
