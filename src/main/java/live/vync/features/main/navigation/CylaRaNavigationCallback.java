/*
 * Adapts one of five handlers to the one-argument Function1 interface. The constructor stores a
 * kind and two objects, and invoke casts them, along with its single argument, to the types that
 * kind's handler needs. Nothing is checked when an instance is built, so a mismatched pair fails
 * with ClassCastException only when invoke runs. Kind 0 forwards to a handler on a separate nested
 * overlay class, and the other kinds go to MainTabNavigatorKt.
 */
package live.vync.features.main.navigation;

import android.content.Context;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function1;

import live.vync.features.account.AccountSwitcherViewModel;
import live.vync.features.cylara.manager.CylaRaManager;
import live.social.features.messaging.models.Conversation;
import live.social.features.rewards.models.RedeemResult;
import live.vync.features.rewards.navigation.RewardsRedeemHolder;

public final class CylaRaNavigationCallback implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Nothing checks that obj and obj2 suit i. Kind 0 needs a Context then a CylaRaManager, 2 an
     * AccountSwitcherViewModel then a MutableState, 3 a RewardsRedeemHolder then a navController,
     * and any value outside 0 to 3 a Function1 then a State.
     */
    public CylaRaNavigationCallback(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * This typed constructor always sets kind 1. That matches case 1's casts: an CylaRaManager
     * first and a navController second.
     */
    public CylaRaNavigationCallback(CylaRaManager cylaRaManager, androidx.navigation.NavHostController navController) {
        this.kind = 1;
        this.first = cylaRaManager;
        this.second = navController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument's expected type also follows the kind: a String for 0, a
        // DisposableEffectScope for 1, a TabItem for 2, a RedeemResult for 3 and a Conversation
        // otherwise. The handler's result is returned unchanged.
        switch (this.kind) {
            case 0:
                return MainTabNavigatorKt$CylaRaExpandedOverlay$9$1.onOverlayAction((Context) this.first, (CylaRaManager) this.second, (String) obj);
            case 1:
                return MainTabNavigatorKt.cylaRaDisposableEffect((CylaRaManager) this.first, (androidx.navigation.NavHostController) this.second, (DisposableEffectScope) obj);
            case 2:
                return MainTabNavigatorKt.onAccountTabSelected((AccountSwitcherViewModel) this.first, (MutableState) this.second, (TabItem) obj);
            case 3:
                return MainTabNavigatorKt.onRedeemResult((RewardsRedeemHolder) this.first, (androidx.navigation.NavHostController) this.second, (RedeemResult) obj);
            default:
                return MainTabNavigatorKt.onConversationSelected((Function1) this.first, (State) this.second, (Conversation) obj);
        }
    }
}
