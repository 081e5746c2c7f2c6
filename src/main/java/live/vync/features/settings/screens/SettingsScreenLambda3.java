/*
 * Restarts one of fourteen composables with the arguments captured when it was first called. The
 * constructor stores an index, up to three values and two ints, and invoke casts the values to the
 * types the chosen function takes. Most branches set the lowest bit of the stored changed mask and
 * pass it through RecomposeScopeImplKt.updateChangedFlags, pass defaults unchanged, ignore the
 * flags argument and return Unit. Cases 5 and 6 instead forward changed as it is and return the
 * callee's result, and case 8 is the only one that reads rawFlags.
 */
package live.vync.features.settings.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.features.home.viewmodel.FeedViewModel;
import live.social.features.livestream.api.TrendingRoom;
import live.vync.features.livestream.gift.GiftColors;
import live.vync.features.rewards.viewmodel.AuraColor;
import live.vync.features.rewards.viewmodel.CatalogRowItem;
import live.vync.features.settings.viewmodel.AccountPrivacyViewModel;
import live.vync.features.settings.viewmodel.ArchiveFeedsViewModel;
import live.vync.features.settings.viewmodel.DeleteAccountViewModel;
import live.vync.features.settings.viewmodel.HiddenFeedsViewModel;
import live.vync.features.settings.viewmodel.PrivacyExportViewModel;
import live.vync.features.settings.viewmodel.SavedFeedsViewModel;
import live.vync.features.video.components.DoubleTapHeartAnimationKt;
import live.vync.features.video.components.HeartBurst;
import live.vync.features.wallet.GifterStanding;
import live.vync.features.wallet.WalletScreenKt;
import live.vync.features.wallet.gifts.SpeakingStylesRowKt;
import live.vync.features.widget.QuickActionsWidget;
import app.cover.VyncScreenScaffoldKt;
import livestream.atoms.TrendingRoomCardKt;
import rewards.components.RewardCatalogCardKt;
import rewards.components.RewardRedeemComponents;

/**
 * Re-invokes one of several composables with its captured arguments, chosen by index.
 */
public final class SettingsScreenLambda3 implements Function2 {
    /**
     * Values 0 to 12 select a case; 13 and above, and negative values, reach AuraColorPicker.
     */
    public final int index;

    /**
     * Its meaning depends on index: a NavController for 0 to 4, a NavHostController for 9, a
     * Modifier for 10, and otherwise the first data argument of the target.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    /**
     * For most indexes this is a Compose changed mask. With the index 8 constructor it instead
     * holds an int passed to compactCountBadgeContent as its first parameter.
     */
    public final int changed;

    /**
     * Passed unchanged as the last argument in every case except 8, where it is the fourth
     * parameter of compactCountBadgeContent.
     */
    public final int defaults;

    /**
     * Parameter order differs from field order: changed and defaults come first, then index, then
     * the three captured values in order.
     */
    public SettingsScreenLambda3(int changed, int defaults, int index, Object first, Object second, Object third) {
        this.index = index;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes index at 8 and interleaves its arguments: the text becomes first, the two t4.b_2
     * values become second and third, and the two ints go into changed and defaults. Building
     * index 8 with the six-argument constructor instead needs the same types in the same fields.
     */
    public SettingsScreenLambda3(int changed, String text, t4.b_2 firstValue, int defaults, t4.b_2 secondValue) {
        this.index = 8;
        this.changed = changed;
        this.first = text;
        this.second = firstValue;
        this.defaults = defaults;
        this.third = secondValue;
    }

    /**
     * rawComposer must be the Composer running the restart. Only case 8 unboxes rawFlags, and it
     * throws there if the value is null.
     */
    @Override
    public final Object invoke(Object rawComposer, Object rawFlags) {
        switch (this.index) {
            case 0:
                // changed | 1 sets the lowest bit, so a stored mask of 6 becomes 7 and 7 stays 7.
                // Every case that returns Unit makes this same adjustment.
                AccountPrivacyScreenKt.AccountPrivacyScreen(
                        (androidx.navigation.NavController) this.first,
                        (AccountPrivacyViewModel) this.second,
                        (PrivacyExportViewModel) this.third,
                        (Composer) rawComposer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                        this.defaults);
                return Unit.INSTANCE;
            case 1:
                ArchiveFeedsScreenKt.ArchiveFeedsScreen(
                        (androidx.navigation.NavController) this.first,
                        (ArchiveFeedsViewModel) this.second,
                        (FeedViewModel) this.third,
                        (Composer) rawComposer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                        this.defaults);
                return Unit.INSTANCE;
            case 2:
                DeleteAccountScreenKt.DeleteAccountScreen(
                        (androidx.navigation.NavController) this.first,
                        (Function0) this.second,
                        (DeleteAccountViewModel) this.third,
                        (Composer) rawComposer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                        this.defaults);
                return Unit.INSTANCE;
            case 3:
                HiddenFeedsScreenKt.HiddenFeedsScreen(
                        (androidx.navigation.NavController) this.first,
                        (HiddenFeedsViewModel) this.second,
                        (FeedViewModel) this.third,
                        (Composer) rawComposer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                        this.defaults);
                return Unit.INSTANCE;
            case 4:
                SavedFeedsScreenKt.SavedFeedsScreen(
                        (androidx.navigation.NavController) this.first,
                        (SavedFeedsViewModel) this.second,
                        (FeedViewModel) this.third,
                        (Composer) rawComposer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                        this.defaults);
                return Unit.INSTANCE;
            case 5:
                // Cases 5 and 6 skip updateChangedFlags, pass changed without setting its lowest
                // bit, and return the callee's value rather than Unit.
                return DoubleTapHeartAnimationKt.heartAnimationContent(
                        (HeartBurst) this.first,
                        (Function0) this.second,
                        (Modifier) this.third,
                        (Composer) rawComposer,
                        this.changed,
                        this.defaults);
            case 6:
                return WalletScreenKt.statWithFlags((String) this.first, (String) this.second, (List) this.third, (Composer) rawComposer, this.changed, this.defaults);
            case 7:
                GifterStanding gifterStanding = (GifterStanding) this.first;
                GiftColors giftColors = (GiftColors) this.second;
                String label = (String) this.third;
                SpeakingStylesRowKt.SpeakingStylesSection(gifterStanding, giftColors, label, (Composer) rawComposer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 8:
                // Auto-unboxing happens here, so a null rawFlags throws NullPointerException.
                int intValue = (Integer) rawFlags;
                return QuickActionsWidget.compactCountBadgeContent(this.changed, (String) this.first, (t4.b_2) this.second, this.defaults, (t4.b_2) this.third, (Composer) rawComposer, intValue);
            case 9:
                // NavHost receives the controller, the graph and the modifier in that order, which
                // matches first, second and third.
                androidx.navigation.NavGraph graph = (androidx.navigation.NavGraph) this.second;
                Modifier hostModifier = (Modifier) this.third;
                androidx.navigation.compose.NavHostKt.NavHost((androidx.navigation.NavHostController) this.first, graph, hostModifier, (Composer) rawComposer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 10:
                Modifier scaffoldModifier = (Modifier) this.first;
                Function2 function2 = (Function2) this.second;
                Function3 function3 = (Function3) this.third;
                VyncScreenScaffoldKt.VyncScreenScaffold(scaffoldModifier, function2, function3, (Composer) rawComposer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 11:
                TrendingRoom trendingRoom = (TrendingRoom) this.first;
                Function1 function1 = (Function1) this.second;
                Modifier cardModifier = (Modifier) this.third;
                TrendingRoomCardKt.TrendingRoomCard(trendingRoom, function1, cardModifier, (Composer) rawComposer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 12:
                CatalogRowItem catalogRowItem = (CatalogRowItem) this.first;
                Function0 function0 = (Function0) this.second;
                Modifier catalogModifier = (Modifier) this.third;
                RewardCatalogCardKt.RewardCatalogCard(catalogRowItem, function0, catalogModifier, (Composer) rawComposer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                // Every index not matched above lands here, so a wrong index combined with other
                // argument types fails with ClassCastException on this cast.
                AuraColor auraColor = (AuraColor) this.first;
                Function1 onSelect = (Function1) this.second;
                Modifier pickerModifier = (Modifier) this.third;
                RewardRedeemComponents.AuraColorPicker(auraColor, onSelect, pickerModifier, (Composer) rawComposer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }

    }

}
