/*
 * Captures the arguments of one of five composables so it can be run again later with a fresh
 * Composer: an action row, a rewards tab bar, a reward detail screen, a verification category card
 * or a points card. Each constructor fills the shared slots number, first, second, third, changed
 * and defaults, and variant tells invoke() which composable to call and how to cast the slots
 * back. The specialised constructors fix the variant to 2, 3 or 4, while the general one lets the
 * caller pick it. Slot types and variant must therefore agree, or invoke() fails with a cast
 * error.
 */
package live.vync.features.livestream.components.molecules;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.rewards.components.organisms.RewardsHeaderKt;
import live.social.features.rewards.models.RewardItemDto;
import live.vync.features.rewards.screens.RewardDetailScreenKt;
import live.vync.features.verification.screens.VerificationCategoryScreenKt;
import rewards.components.VyncPointsCardKt;

public final class ComposableDispatcher implements Function2 {
    // Selects which composable invoke() restarts.
    public final int variant;
    public final int number;
    /**
     * first, second and third are untyped slots reused per variant. For example, variant 2 keeps
     * the reward in first, its first action in third and its second action in second.
     */
    public final Object first;
    public final Object third;
    public final Object second;
    public final int changed;
    public final int defaults;

    public ComposableDispatcher(int number, Object first, Object second, Object third, int changed, int defaults, int variant) {
        this.variant = variant;
        this.number = number;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ComposableDispatcher(String text, ImageVector imageVector, int number, int changed, Function0 action, int defaults) {
        this.variant = 3;
        this.first = text;
        this.second = imageVector;
        this.number = number;
        this.changed = changed;
        this.third = action;
        this.defaults = defaults;
    }

    /**
     * Stores firstAction in third and secondAction in second. Case 2 reads them back the same way,
     * so the detail screen receives them in their original order.
     */
    public ComposableDispatcher(RewardItemDto rewardItemDto, int number, Function0 firstAction, Function0 secondAction, int changed, int defaults) {
        this.variant = 2;
        this.first = rewardItemDto;
        this.number = number;
        this.third = firstAction;
        this.second = secondAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ComposableDispatcher(int number, Modifier modifier, Function0 action, PaddingValues paddingValues, int changed, int defaults) {
        this.variant = 4;
        this.number = number;
        this.first = modifier;
        this.third = action;
        this.second = paddingValues;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // The Integer argument is cast and then discarded, which still rejects a
                // non-Integer value. The callee's result is returned as is rather than Unit.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                return LivestreamSettingsBottomSheetKt.actionRowEntry(this.number, (String) this.first, (String) this.second, (Function0) this.third, composer, this.changed, this.defaults);
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                return RewardsHeaderKt.updateRewardsTabBar(this.number, (PagerState) this.first, (Function1) this.second, (Modifier) this.third, composer2, this.changed, this.defaults);
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                RewardItemDto rewardItemDto = (RewardItemDto) this.first;
                int rewardNumber = this.number;
                Function0 firstAction = (Function0) this.third;
                Function0 secondAction = (Function0) this.second;
                int rewardChanged = this.changed;
                // Only this case and the default set bit 0 of changed and pass it through
                // updateChangedFlags. Cases 0, 1 and 3 hand changed to the callee as stored.
                RewardDetailScreenKt.RewardDetailScreen(rewardItemDto, rewardNumber, firstAction, secondAction, composer3, RecomposeScopeImplKt.updateChangedFlags(rewardChanged | 1), this.defaults);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                return VerificationCategoryScreenKt.updateCategoryCard((String) this.first, (ImageVector) this.second, this.number, this.changed, (Function0) this.third, composer4, this.defaults);
            // Any variant other than 0 to 3 lands here, which is how the constructor that fixes
            // variant 4 reaches the points card: modifier comes from first, paddingValues from
            // second and action from third.
            default:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                Modifier modifier = (Modifier) this.first;
                int points = this.number;
                Function0 action = (Function0) this.third;
                PaddingValues paddingValues = (PaddingValues) this.second;
                int cardChanged = this.changed;
                VyncPointsCardKt.VyncPointsCard(points, modifier, action, paddingValues, composer5, RecomposeScopeImplKt.updateChangedFlags(cardChanged | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
