/*
 * Restart callback that re-invokes one of eighteen branches with a saved string, dismiss callback
 * and changed flags when the composer asks a scope to recompose. Each branch either calls its
 * composable directly, after setting bit 1 of the saved flags through updateChangedFlags, or hands
 * the raw saved flags to that screen's own restart helper. FullScreenImageViewer registers
 * variants 0 and 1 for its early and normal exits.
 */
package live.vync.core.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.communities.screens.CommunityModerationScreenKt;
import live.vync.features.explore.screens.ExploreScreenKt;
import live.vync.features.home.components.AIComposeSheetKt;
import live.vync.features.home.screens.HashtagFeedScreenKt;
import live.vync.features.livestream.battle.ui.BattleSheetsKt;
import live.vync.features.livestream.components.molecules.LivestreamSettingsBottomSheetKt;
import live.vync.features.messaging.background.ChatBackgroundSheetKt;
import live.vync.features.messaging.documents.DocumentViewerScreenKt;
import live.vync.features.messaging.polls.PollsScreenKt;
import live.vync.features.profile.components.ProfileQRCodeBottomSheetKt;
import live.vync.features.rewards.screens.InviteEarnScreenKt;
import live.vync.features.settings.screens.ActiveSessionsScreenKt;
import live.vync.features.settings.screens.TrustedDevicesScreenKt;
import live.vync.features.settings.screens.TwoFactorStatusScreenKt;

public final class ScreenSheetLambda implements Function2 {
    /**
     * Chooses the target in invoke. Values 0 through 16 are explicit cases, and every other value
     * falls through to TwoFactorStatusScreenKt.restart.
     */
    public final int variant;
    public final String $label;
    public final Function0 $onDismiss;
    /**
     * Changed flags captured from the original call and stored unmodified; invoke decides per
     * branch whether to adjust them.
     */
    public final int $$changed;

    public ScreenSheetLambda(String $label, Function0 $onDismiss, int $changed, int variant) {
        this.variant = variant;
        this.$label = $label;
        this.$onDismiss = $onDismiss;
        this.$$changed = $changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int variant = this.variant;
        Composer composer = (Composer) o;
        // The second argument is the composer's own changed value. Each branch only dereferences
        // it with intValue() or getClass(), so a null throws and any non-null value is otherwise
        // ignored.
        Integer integer = (Integer) o1;
        switch (variant) {
            // Variants 0 and 1 run identical code. The number only tells which exit of
            // FullScreenImageViewer registered the restart.
            case 0:
                {
                    integer.intValue();
                    // Example: saved flags 6 become 6|1 = 7 before updateChangedFlags.
                    // FullScreenImageViewer reads bit 1 of its $changed as the force argument to
                    // shouldExecute, so the restarted call is not skipped.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                    FullScreenImageViewerKt.FullScreenImageViewer($label, this.$onDismiss, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    integer.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                    FullScreenImageViewerKt.FullScreenImageViewer($label, this.$onDismiss, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            // Delegating branches pass $$changed as it was saved, without the OR 1 that the
            // direct-call branches add.
            case 2:
                {
                    integer.getClass();
                    return CommunityModerationScreenKt.restart($label, this.$onDismiss, composer, $$changed);
                }
            case 3:
                {
                    integer.getClass();
                    return ExploreScreenKt.restart($label, this.$onDismiss, composer, $$changed);
                }
            case 4:
                {
                    integer.getClass();
                    return AIComposeSheetKt.restart($label, this.$onDismiss, composer, $$changed);
                }
            case 5:
                {
                    integer.getClass();
                    return HashtagFeedScreenKt.restart($label, this.$onDismiss, composer, $$changed);
                }
            case 6:
                {
                    integer.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                    // Same direct-call pattern as variants 0 and 1, aimed at
                    // BattleSheetsKt.SheetSingleAction.
                    BattleSheetsKt.SheetSingleAction($label, this.$onDismiss, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    integer.getClass();
                    return LivestreamSettingsBottomSheetKt.restart($label, this.$onDismiss, composer, $$changed);
                }
            // ChatBackgroundSheet here and ProfileQRCodeBottomSheet in variant 11 also use the
            // direct-call pattern with the flags ORed with 1.
            case 8:
                {
                    integer.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                    ChatBackgroundSheetKt.ChatBackgroundSheet($label, this.$onDismiss, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    integer.getClass();
                    return DocumentViewerScreenKt.restart($label, this.$onDismiss, composer, $$changed);
                }
            case 10:
                {
                    integer.getClass();
                    return PollsScreenKt.restart($label, this.$onDismiss, composer, $$changed);
                }
            case 11:
                {
                    integer.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                    ProfileQRCodeBottomSheetKt.ProfileQRCodeBottomSheet($label, this.$onDismiss, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            // Variants 12, 13 and 14 all target InviteEarnScreenKt but reach three different
            // functions. Only 13 calls a composable directly.
            case 12:
                {
                    integer.getClass();
                    return InviteEarnScreenKt.restartContent($label, this.$onDismiss, composer, $$changed);
                }
            case 13:
                {
                    integer.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                    InviteEarnScreenKt.InvitePrimaryButton($label, this.$onDismiss, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    integer.getClass();
                    return InviteEarnScreenKt.restartAction($label, this.$onDismiss, composer, $$changed);
                }
            case 15:
                {
                    integer.getClass();
                    return ActiveSessionsScreenKt.restart($label, this.$onDismiss, composer, $$changed);
                }
            case 16:
                {
                    integer.getClass();
                    return TrustedDevicesScreenKt.restart($label, this.$onDismiss, composer, $$changed);
                }
            default:
                {
                    integer.getClass();
                    return TwoFactorStatusScreenKt.restart($label, this.$onDismiss, composer, $$changed);
                }
        }
    }
}
