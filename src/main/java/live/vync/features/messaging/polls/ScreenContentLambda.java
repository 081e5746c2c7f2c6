/*
 * One restart callback shared by seventeen composable helpers across the app. The index picks
 * which helper runs again, and argument is passed along as its flag value. Only index 0 also
 * forwards the composer's changed value. The other branches unbox it and pass argument alone.
 */
package live.vync.features.messaging.polls;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.messaging.shared.SharedContentScreenKt;
import live.vync.features.profile.components.UserProfileSkeletonKt;
import live.vync.features.profile.screens.FollowScreenKt;
import live.vync.features.rewards.screens.InviteEarnScreenKt;
import live.vync.features.rewards.screens.RedeemCatalogScreenKt;
import live.vync.features.rewards.v2.home.RewardsHomeScreenKt;
import live.vync.features.rewards.v2.promote.PromoteScreenKt;
import live.vync.features.search.screens.SearchGlobalScreenKt;
import live.vync.features.settings.screens.ActiveSessionsScreenKt;
import live.vync.features.settings.screens.TimeManagementScreenKt;
import live.vync.features.settings.screens.TranslationLanguageScreenKt;
import live.vync.features.settings.screens.TrustedDevicesScreenKt;
import live.vync.features.settings.screens.TwoFactorStatusScreenKt;
import live.vync.features.widget.QuickActionsWidget;
import app.config2.UploadProgressIndicatorKt;

/* Restart lambda shared by several composables; index selects which one is recomposed. */
public final class ScreenContentLambda implements Function2 {
    public final int index;
    public final int argument;

    /**
     * The parameter order is argument first, then index, which is the reverse of the field order,
     * so callers must pass them in this order.
     */
    public ScreenContentLambda(int argument, int index) {
        this.argument = argument;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // A null changed value throws NullPointerException on unboxing, in every branch.
        Integer num = (Integer) changedObject;
        switch (this.index) {
            case 0:
                int intValue = num.intValue();
                // Only this branch passes both argument and the changed value, along with the
                // composer.
                return CreatePollSheetKt.showOptionHint(argument, composer, intValue);
            case 1:
                num.intValue();
                return SharedContentScreenKt.recomposeSharedContent(composer, argument);
            case 2:
                num.intValue();
                // Calls the composable directly with updateChangedFlags(argument | 1) and returns
                // Unit instead of a helper's result. Index 11 does the same.
                UserProfileSkeletonKt.UserProfileSkeleton(composer, RecomposeScopeImplKt.updateChangedFlags(argument | 1));
                return Unit.INSTANCE;
            case 3:
                num.intValue();
                return FollowScreenKt.FollowUserSkeletonRecompose(composer, argument);
            case 4:
                num.intValue();
                return FollowScreenKt.FollowListSkeletonRecompose(composer, argument);
            case 5:
                num.intValue();
                return InviteEarnScreenKt.invokeInviteSteps(composer, argument);
            case 6:
                num.intValue();
                return RedeemCatalogScreenKt.recomposeCatalogLoadingState(composer, argument);
            case 7:
                num.intValue();
                return RewardsHomeScreenKt.showChevron(composer, argument);
            case 8:
                num.intValue();
                return PromoteScreenKt.rulesCardWithFlags(composer, argument);
            case 9:
                num.intValue();
                return SearchGlobalScreenKt.recomposeSearchGlobal(composer, argument);
            case 10:
                num.intValue();
                return ActiveSessionsScreenKt.showCenteredSpinner(composer, argument);
            case 11:
                num.intValue();
                TimeManagementScreenKt.NoDataText(composer, RecomposeScopeImplKt.updateChangedFlags(argument | 1));
                return Unit.INSTANCE;
            case 12:
                num.intValue();
                return TranslationLanguageScreenKt.showSelectedTick(composer, argument);
            case 13:
                num.intValue();
                return TrustedDevicesScreenKt.recomposeCenteredSpinner(composer, argument);
            case 14:
                num.intValue();
                return TwoFactorStatusScreenKt.updateCenteredSpinner(composer, argument);
            case 15:
                num.intValue();
                return QuickActionsWidget.updateQuickActionsWidgetContent(composer, argument);
            // Covers index 16 and any other value not listed, negatives included.
            default:
                num.intValue();
                return UploadProgressIndicatorKt.invokePulseDots(composer, argument);
        }
    }
}
