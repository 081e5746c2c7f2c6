/*
 * A Function2 of Composer and Integer that reruns one argument-free function, chosen by variant,
 * with the changedArg captured at construction. invoke switches on variant and passes the composer
 * and changedArg to a static function in a feature file. Most branches return whatever that helper
 * returns. Six branches (0, 13, 16, 23, 27, 28) instead derive flags with updateChangedFlags, call
 * the composable themselves and return Unit. Five branches (18, 19, 21, 25, 26) also pass on the
 * Integer value.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.components.molecules.CylaRaStageKt;
import live.vync.features.cylara.game.ludo.ui.LudoBoardViewKt;
import live.vync.features.cylara.gifters.GiftedPillKt;
import live.vync.features.cylara.gifters.GiftersSheetKt;
import live.vync.features.cylara.wrapup.RoomWrapUpSheetKt;
import live.vync.features.chat.components.ChatBottomSheetKt;
import live.vync.features.communities.components.CommunitySettingsCards;
import live.vync.features.communities.components.CommunitiesDiscoveryTemplateKt;
import live.vync.features.communities.screens.CommunitySettingsScreenKt;
import live.vync.features.communities.screens.create.CreateCommunityScreensKt;
import live.vync.features.home.components.FeedListKt;
import live.vync.features.home.components.PollOptionsInputKt;
import live.vync.features.home.components.organisms.FeedSettingsPanelKt;
import live.vync.features.livestream.battle.ui.BattleBarsKt;
import live.vync.features.livestream.battle.ui.BattleMomentsKt;
import live.vync.features.livestream.battle.ui.BattleRoomHeaderKt;
import live.vync.features.messaging.components.molecules.ConversationSkeletonKt;
import live.vync.features.messaging.documents.DocumentViewerScreenKt;

// Restart lambda for composables without own arguments; the variant picks the one to call.
public final class ListItemContentLambda implements Function2<Composer, Integer, Object> {
    /**
     * Picks the branch in invoke: 0 to 28 each have a case, and any other value runs the default.
     */
    public final int variant;
    /**
     * Changed-flags mask captured when the lambda was built. Helper branches receive it as is, and
     * direct composable calls receive it with its lowest bit set.
     */
    public final int changedArg;

    /**
     * The arguments come in the order changedArg, then variant, which is the reverse of the field
     * order.
     */
    public ListItemContentLambda(int changedArg, int variant) {
        this.variant = variant;
        this.changedArg = changedArg;
    }

    @Override
    public Object invoke(Composer composer, Integer p2) {
        Composer composer2 = composer;
        // There is no fall-through, because every case ends in a return.
        switch (variant) {
            case 1: {
                // The unboxed value is thrown away, but unboxing still throws NullPointerException
                // for a null Integer before the helper runs. Most branches repeat this step.
                p2.intValue();
                return CylaRaStageKt.waveUpdate(composer2, changedArg);
            }
            case 10: {
                p2.intValue();
                return RoomWrapUpSheetKt.showWrapUpSheetPreview(composer2, changedArg);
            }
            case 11: {
                p2.intValue();
                return RoomWrapUpSheetKt.showNoGiftsNote(composer2, changedArg);
            }
            case 12: {
                p2.intValue();
                return RoomWrapUpSheetKt.showNoGiftsPreview(composer2, changedArg);
            }
            case 13: {
                p2.intValue();
                // changedArg | 1 turns on the lowest bit before updateChangedFlags, e.g. a stored
                // 4 becomes 5 and a stored 5 stays 5. Branches 0, 16, 23, 27 and 28 derive their
                // flags the same way.
                int i = RecomposeScopeImplKt.updateChangedFlags(changedArg | 1);
                ChatBottomSheetKt.TypingIndicator(composer2, i);
                // Returns Unit because the composable is called only for its effect, while helper
                // branches return the helper's own result.
                return Unit.INSTANCE;
            }
            case 14: {
                p2.intValue();
                return CommunitiesDiscoveryTemplateKt.sectionLoadingWithFlags(composer2, changedArg);
            }
            case 15: {
                p2.intValue();
                return CommunitySettingsCards.invokeRowDivider(composer2, changedArg);
            }
            case 16: {
                p2.intValue();
                int i = RecomposeScopeImplKt.updateChangedFlags(changedArg | 1);
                CommunitySettingsCards.CardSpacer(composer2, i);
                return Unit.INSTANCE;
            }
            case 17: {
                p2.intValue();
                return CommunitySettingsScreenKt.recomposeContent(composer2, changedArg);
            }
            case 18: {
                // Unlike most branches, this one keeps the Integer and passes it on. The helper
                // takes changedArg first and composer second, the reverse of the other helpers,
                // and the same order holds for 19, 21, 25 and 26.
                int i = ((Integer) p2).intValue();
                return CreateCommunityScreensKt.recomposeWithValue(changedArg, composer2, i);
            }
            case 19: {
                int i = ((Integer) p2).intValue();
                return CreateCommunityScreensKt.recomposeWithIndex(changedArg, composer2, i);
            }
            case 2: {
                p2.intValue();
                return CylaRaStageKt.soundBarsUpdate(composer2, changedArg);
            }
            case 20: {
                p2.intValue();
                return FeedListKt.recomposeContent(composer2, changedArg);
            }
            case 21: {
                int i = ((Integer) p2).intValue();
                return PollOptionsInputKt.PollOptionPlaceholder(changedArg, composer2, i);
            }
            case 22: {
                p2.intValue();
                return FeedSettingsPanelKt.updateInsetDivider(composer2, changedArg);
            }
            case 23: {
                p2.intValue();
                int i = RecomposeScopeImplKt.updateChangedFlags(changedArg | 1);
                BattleBarsKt.MomentumChip(composer2, i);
                return Unit.INSTANCE;
            }
            case 24: {
                p2.intValue();
                return BattleMomentsKt.updateLoserHalf(composer2, changedArg);
            }
            case 25: {
                int i = ((Integer) p2).intValue();
                return BattleRoomHeaderKt.ViewerCountContent(changedArg, composer2, i);
            }
            case 26: {
                int i = ((Integer) p2).intValue();
                return BattleRoomHeaderKt.HeartCountContent(changedArg, composer2, i);
            }
            case 27: {
                p2.intValue();
                int i = RecomposeScopeImplKt.updateChangedFlags(changedArg | 1);
                ConversationSkeletonKt.ConversationListSkeleton(composer2, i);
                return Unit.INSTANCE;
            }
            case 28: {
                p2.intValue();
                int i = RecomposeScopeImplKt.updateChangedFlags(changedArg | 1);
                ConversationSkeletonKt.ConversationCardSkeleton(composer2, i);
                return Unit.INSTANCE;
            }
            // Reached by any variant outside 0 to 28, including negative values.
            default: {
                p2.intValue();
                return DocumentViewerScreenKt.refreshCenteredSpinner(composer2, changedArg);
            }
            case 3: {
                p2.intValue();
                return LudoBoardViewKt.rerunMidGamePreview(composer2, changedArg);
            }
            case 4: {
                p2.intValue();
                return LudoBoardViewKt.rerunLateGamePreview(composer2, changedArg);
            }
            case 5: {
                p2.intValue();
                return LudoBoardViewKt.rerunFreshPreview(composer2, changedArg);
            }
            case 6: {
                p2.intValue();
                return GiftedPillKt.previewGiftedPill(composer2, changedArg);
            }
            case 7: {
                p2.intValue();
                return GiftersSheetKt.invokeGiftersSheetEmptyPreview(composer2, changedArg);
            }
            case 8: {
                p2.intValue();
                return GiftersSheetKt.invokeGiftersSheetPopulatedPreview(composer2, changedArg);
            }
            case 9: {
                p2.intValue();
                return GiftersSheetKt.invokeGiftersSheetSentOnlyPreview(composer2, changedArg);
            }
            // Placed last, but the order of cases in a switch does not change which branch a value
            // selects.
            case 0: {
                p2.intValue();
                int i = RecomposeScopeImplKt.updateChangedFlags(changedArg | 1);
                RewardsCommonKt.RewardsLoadingState(composer2, i);
                return Unit.INSTANCE;
            }
        }
    }
}
