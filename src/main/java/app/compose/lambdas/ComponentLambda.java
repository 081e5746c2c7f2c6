/*
 * Holds a string and a Modifier along with Compose change and default masks, and reruns one of
 * many text-style composables when invoked as a restart lambda. The int lambdaId chooses which
 * composable runs, so a single class serves every call site that shares this (String, Modifier)
 * shape. invoke receives a Composer and forwards the stored text, modifier, change mask and
 * default mask to the chosen function. Some cases call the composable directly and return Unit,
 * while others hand the raw mask to a helper and return whatever that helper returns.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.core.media.components.VideoPlayerControlsKt;
import live.vync.features.auth.screens.LoginScreenKt;
import live.vync.features.communities.components.AboutContentSectionKt;
import live.vync.features.communities.components.CommunityEmptySectionKt;
import live.vync.features.communities.components.CommunityFormComponents;
import live.vync.features.communities.components.CommunitySettingsCards;
import live.vync.features.home.components.HomeWordmarkKt;
import live.vync.features.home.components.organisms.FeedSettingsPanelKt;
import live.vync.features.livestream.battle.ui.BattleMomentsKt;
import live.vync.features.messaging.components.atoms.MessageDateSeparatorKt;
import live.vync.features.messaging.components.molecules.InboxSectionHeaderKt;
import live.vync.features.notifications.components.NotificationTimestampKt;
import live.vync.features.notifications.components.SectionHeaderKt;
import live.vync.features.profile.components.MyCommunitiesComponents;
import live.vync.features.rewards.components.organisms.RewardsProfileCompletion;
import live.vync.features.wallet.gifts.MyGiftingTabKt;
import app.ui.footers.VyncStatePaneKt;
import livestream.atoms.TrendingRoomCardKt;
import rewards.components.RewardRedeemComponents;

/* Recompose lambda for text composables taking a string and a modifier; lambdaId selects the composable. */
public final class ComponentLambda implements Function2 {
    /**
     * Change mask captured from the original call, reused on every invoke. In direct calls it is
     * OR-ed with 1 before being passed through updateChangedFlags.
     */
    public final int changed;
    /**
     * Default-argument mask from the original call, forwarded unchanged so the target makes the
     * same default choices it made on the first call.
     */
    public final int defaults;
    /**
     * Selects the composable in invoke. Values 0 to 21 have their own case, and any other value,
     * negative ones included, falls to the default branch.
     */
    public final int lambdaId;
    /**
     * Passed as the first argument to every target. It is never read or checked here.
     */
    public final String text;
    public final Modifier modifier;

    /**
     * General constructor. The caller must supply the lambdaId matching the composable whose
     * restart this object stands for.
     */
    public ComponentLambda(int changed, String text, Modifier modifier, int defaults, int lambdaId) {
        this.lambdaId = lambdaId;
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes lambdaId at 19, so an instance built this way always dispatches to
     * giftingLabelRestart.
     */
    public ComponentLambda(int changed, String text, Modifier modifier, int defaults) {
        this.lambdaId = 19;
        this.changed = changed;
        this.text = text;
        this.modifier = modifier;
        this.defaults = defaults;
    }

    /**
     * The second Function2 argument is never read. Change flags come only from the captured field,
     * so every rerun uses the same mask whatever the runtime passes.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Throws ClassCastException if the runtime passes anything other than a Composer.
        Composer composer = (Composer) composerArg;
        switch (lambdaId) {
            case 0:
                // Direct-call pattern: changed | 1 sets the lowest bit of the captured mask,
                // updateChangedFlags adjusts it, and the composable runs inside this Composer. For
                // example, changed 4 becomes 5 before the adjustment.
                RewardsCommonKt.PointsPill(text, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 1:
                // Helper pattern: the raw captured mask goes to the helper unmodified, and its
                // return value becomes the lambda result instead of Unit.INSTANCE.
                return VideoPlayerControlsKt.RestartSkipIndicator$lambda$16(changed, text, modifier, composer, defaults);
            case 2:
                return LoginScreenKt.ShowLastUsedLoginChip$lambda$5(changed, text, modifier, composer, defaults);
            case 3:
                return AboutContentSectionKt.RenderContactSection$lambda$0(changed, text, modifier, composer, defaults);
            case 4:
                CommunityEmptySectionKt.CommunityEmptySection(text, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 5:
                CommunityFormComponents.CommunityPanelTitle(text, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 6:
                CommunityFormComponents.CommunityFormLabel(text, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 7:
                CommunityFormComponents.CommunityFormError(text, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 8:
                CommunitySettingsCards.SettingsSectionLabel(text, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 9:
                HomeWordmarkKt.HomeWordmark3D(text, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 10:
                return FeedSettingsPanelKt.SectionHeader$lambda$10(changed, text, modifier, composer, defaults);
            case 11:
                BattleMomentsKt.BattleWinnerReveal(text, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 12:
                BattleMomentsKt.BattleWinnerReveal(text, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 13:
                MessageDateSeparatorKt.MessageDateSeparator(text, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 14:
                InboxSectionHeaderKt.InboxSectionHeader(text, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 15:
                NotificationTimestampKt.NotificationTimestamp(text, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 16:
                SectionHeaderKt.SectionHeader(text, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 17:
                MyCommunitiesComponents.MyCommunitiesNoMatch(text, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 18:
                return RewardsProfileCompletion.BadgeItemWithChangedFlags(changed, text, modifier, composer, defaults);
            case 19:
                // This is the case every instance built with the four-argument constructor
                // reaches.
                return MyGiftingTabKt.giftingLabelRestart(changed, text, modifier, composer, defaults);
            case 20:
                VyncStatePaneKt.VyncEmptyState(text, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            case 21:
                // Argument order matches the other helpers: mask, text, modifier, composer,
                // defaults.
                return TrendingRoomCardKt.DateChip(changed, text, modifier, composer, defaults);
            default:
                // Catches every lambdaId not listed above, so an unexpected id renders KindPill
                // instead of failing.
                RewardRedeemComponents.KindPill(text, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
        }
    }
}
