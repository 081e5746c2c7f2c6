/*
 * Lets Compose re-run any of 22 single-callback composables, using one shared class instead of one
 * class per screen. The variant chosen at construction selects the target. The stored callback and
 * the original changed flags are replayed on each re-run. Some variants call the composable
 * directly with a forced flag word. The others hand the raw flags to a screen-specific recompose
 * helper and return whatever it returns.
 */
package live.vync.features.cylara.game.ludo.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.auth.screens.ResetSuccessScreenKt;
import live.vync.features.communities.screens.CommunitySettingsScreenKt;
import live.vync.features.editor.cinema.EditorModeBarKt;
import live.vync.features.editor.cinema.animation.KeyframeStudioKt;
import live.vync.features.editor.cinema.panels.MultiClipTimelineKt;
import live.vync.features.editor.cinema.panels.OverlayPanelKt;
import live.vync.features.editor.cinema.panels.TextPanelKt;
import live.vync.features.explore.screens.ExploreScreenKt;
import live.vync.features.home.components.bottomsheets.HomeBottomSheetsKt;
import live.vync.features.livestream.battle.ui.BattleResultKt;
import live.vync.features.livestream.battle.ui.BattleSheetsKt;
import live.vync.features.livestream.components.organisms.PortraitLivestreamScreenKt;
import live.vync.features.messaging.components.organisms.ChatAttachmentTrayKt;
import live.vync.features.rewards.screens.InviteRetryButtonKt;
import live.vync.features.rewards.screens.RewardsScreensKt;
import live.vync.features.rewards.v2.shop.ShopScreenKt;
import live.vync.features.settings.screens.TwoFactorEnrollWizardScreenKt;
import live.vync.features.settings.screens.TwoFactorStatusScreenKt;
import live.vync.features.wallet.WalletScreensKt;
import volume.RegisterVolumeUpUnmuteKt;

/**
 * Recomposition entry shared by several composables that take a single callback;
 * the variant selects which composable is re-invoked.
 */
public final class ComposableDispatch implements Function2 {
    /**
     * Index into the switch below. Values 0–20 pick a named target, and any other value re-invokes
     * RegisterVolumeUpUnmute.
     */
    public final int variant;
    /**
     * The one argument forwarded to every target.
     */
    public final Function0 callback;
    /**
     * Changed-flag word captured from the original call.
     */
    public final int changed;

    /**
     * The argument order here is changed, variant, callback. LudoHowToPlaySheet relies on this
     * order when it registers variant 0.
     */
    public ComposableDispatch(int changed, int variant, Function0 callback) {
        this.variant = variant;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both casts happen before the switch. A wrong argument type therefore throws
        // ClassCastException whichever variant is stored.
        int variant = this.variant;
        Composer composer = (Composer) obj;
        Integer integer = (Integer) obj2;
        switch (variant) {
            // The how-to-play sheet re-registers itself with this variant.
            case 0:
                {
                    integer.intValue();
                    // This block and cases 1, 4, 15 and default follow the same pattern. They set
                    // bit 1 through updateChangedFlags so the target runs even if the callback is
                    // unchanged, then return Unit.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    LudoSheets.LudoHowToPlaySheet(callback, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    integer.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    ResetSuccessScreenKt.ResetSuccessScreen(callback, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // This case and the other helper-based cases pass this.changed unmodified. Any
                    // flag adjustment and the return value come from the helper.
                    integer.getClass();
                    return CommunitySettingsScreenKt.recomposePrimaryAction(callback, composer, this.changed);
                }
            case 3:
                {
                    integer.getClass();
                    return CommunitySettingsScreenKt.recomposeSecondaryAction(callback, composer, this.changed);
                }
            case 4:
                {
                    integer.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    EditorModeBarKt.FloatingExportButton(callback, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    integer.getClass();
                    return KeyframeStudioKt.recomposeKeyframeAction(callback, composer, this.changed);
                }
            case 6:
                {
                    integer.getClass();
                    return MultiClipTimelineKt.recomposeTimelineAction(callback, composer, this.changed);
                }
            case 7:
                {
                    integer.getClass();
                    return OverlayPanelKt.recomposeOverlayAction(callback, composer, this.changed);
                }
            case 8:
                {
                    integer.getClass();
                    return TextPanelKt.recomposeTextPanelAction(callback, composer, this.changed);
                }
            case 9:
                {
                    integer.getClass();
                    return ExploreScreenKt.recomposeExploreAction(callback, composer, this.changed);
                }
            case 10:
                {
                    integer.getClass();
                    return HomeBottomSheetsKt.recomposeHomeSheetAction(callback, composer, this.changed);
                }
            case 11:
                {
                    integer.getClass();
                    return BattleResultKt.recomposeBattleResultAction(callback, composer, this.changed);
                }
            case 12:
                {
                    integer.getClass();
                    return BattleSheetsKt.recomposeBattleSheetAction(callback, composer, this.changed);
                }
            case 13:
                {
                    integer.getClass();
                    return PortraitLivestreamScreenKt.recomposeLivestreamAction(callback, composer, this.changed);
                }
            case 14:
                {
                    integer.getClass();
                    return ChatAttachmentTrayKt.recomposeAttachmentAction(callback, composer, this.changed);
                }
            case 15:
                {
                    integer.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    InviteRetryButtonKt.InviteRetryButton(callback, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    integer.getClass();
                    return RewardsScreensKt.recomposeRewardsAction(callback, composer, this.changed);
                }
            case 17:
                {
                    integer.getClass();
                    return ShopScreenKt.recomposeShopAction(callback, composer, this.changed);
                }
            case 18:
                {
                    integer.getClass();
                    return TwoFactorEnrollWizardScreenKt.recomposeEnrollAction(callback, composer, this.changed);
                }
            case 19:
                {
                    integer.getClass();
                    return TwoFactorStatusScreenKt.recomposeStatusAction(callback, composer, this.changed);
                }
            case 20:
                {
                    integer.getClass();
                    return WalletScreensKt.recomposeWalletAction(callback, composer, this.changed);
                }
            // Reached for variant 21 and for any value the cases above do not list.
            default:
                {
                    integer.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    RegisterVolumeUpUnmuteKt.RegisterVolumeUpUnmute(callback, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
