/*
 * Gives four different two-argument callbacks one Function2 class. The selector picks which
 * MainTabNavigatorKt helper invoke forwards to. The first and second fields hold values bound at
 * construction, and each call adds its two arguments to them. What the stored pair and the call
 * arguments mean changes with the selector: a route string and a NavHostController, two functions,
 * a RewardsRedeemHolder, or a Function1.
 */
package live.vync.features.main.navigation;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import live.social.features.rewards.models.RewardItemDto;
import live.vync.features.rewards.navigation.RewardsRedeemHolder;

import androidx.navigation.NavHostController;

public final class ActionPairHandler implements Function2 {
    public final int selector;
    public final Object first;
    public final Object second;

    public ActionPairHandler(int selector, Object first, Object second) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        // Selectors 0 and 2 unbox secondArg to int, so a null there throws NullPointerException.
        // Any selector other than 0, 1 or 2 falls to openShareSheet. A stored pair that does not
        // match its selector is caught only by the casts, as a ClassCastException when invoke
        // runs.
        switch (this.selector) {
            case 0:
                return MainTabNavigatorKt.renderRouteContent((String) this.first, (NavHostController) this.second, (Composer) firstArg, ((Integer) secondArg).intValue());
            case 1:
                return MainTabNavigatorKt.invokeStringPairAction((Function4) this.first, (Function2) this.second, (String) firstArg, (String) secondArg);
            case 2:
                return MainTabNavigatorKt.renderRewardRedeemItem((RewardsRedeemHolder) this.first, (NavHostController) this.second, (RewardItemDto) firstArg, ((Integer) secondArg).intValue());
            default:
                return MainTabNavigatorKt.openShareSheet((Function1) this.first, (NavHostController) this.second, (String) firstArg, (String) secondArg);
        }
    }
}
