/*
 * A Function2 of Composer and Integer that reruns one single-String function, chosen by variant,
 * using the textArg and changedArg captured at construction. invoke unboxes the Integer once and
 * then switches. Four branches (0, 8, 24, 25) derive flags with updateChangedFlags, call the
 * composable with the text, the composer and the flags, and return Unit. Every other branch passes
 * the composer, changedArg and textArg to a helper and returns its result. Variants 0 to 28 each
 * have a case, and any other value runs the default.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.components.molecules.DiscussionStageKt;
import live.vync.features.cylara.components.molecules.RoomPeopleSheetKt;
import live.vync.features.cylara.components.organisms.RoomBottomSheetKt;
import live.vync.features.cylara.gifters.GiftersSheetKt;
import live.vync.features.cylara.wrapup.RoomWrapUpSheetKt;
import live.vync.features.auth.screens.LoginScreenKt;
import live.vync.features.chat.components.AiConsentSheet;
import live.vync.features.chat.components.ChatMessageBubbleKt;
import live.vync.features.chat.components.GhostWriterCardKt;
import live.vync.features.communities.screens.CommunityModerationScreenKt;
import live.vync.features.communities.screens.CommunitySearchScreenKt;
import live.vync.features.communities.screens.CommunitySettingsScreenKt;
import live.vync.features.editor.cinema.panels.OverlayPanelKt;
import live.vync.features.editor.cinema.panels.TextPanelKt;
import live.vync.features.editor.cinema.panels.TrimPanelKt;
import live.vync.features.explore.screens.ExploreScreenKt;
import live.vync.features.explore.screens.NewsCarouselKt;
import live.vync.features.home.components.CommentInputKt;
import live.vync.features.home.components.bottomsheets.DiscussionBottomSheetKt;
import live.vync.features.home.components.bottomsheets.ShareBottomSheetKt;
import live.vync.features.livestream.battle.ui.BattleSheetsKt;
import live.vync.features.livestream.components.molecules.LivestreamSettingsBottomSheetKt;
import live.vync.features.messaging.background.ChatBackgroundSheetKt;
import live.vync.features.messaging.documents.DocumentTileKt;
import live.vync.features.messaging.documents.DocumentViewerScreenKt;

import app.ui.callbacks.ScheduledPostCardKt;

// Restart lambda for composables taking a single String; the variant picks the one to call.
public final class SheetContentLambda implements Function2<Composer, Integer, Object> {
    /**
     * Comes last in the constructor's argument list and picks the branch in invoke.
     */
    public final int variant;
    /**
     * The only payload, passed as is to whichever function the variant selects.
     */
    public final String textArg;
    public final int changedArg;

    /**
     * Stores the three values unchanged. The lambda holds no other state, so invoking it twice
     * repeats the same call.
     */
    public SheetContentLambda(String textArg, int changedArg, int variant) {
        this.variant = variant;
        this.textArg = textArg;
        this.changedArg = changedArg;
    }

    /**
     * Returns either Unit or the helper's own result, depending on the branch.
     */
    @Override
    public Object invoke(Composer composer, Integer p2) {
        Composer composer2 = composer;
        // Unboxed once for all branches: the value is thrown away, but a null Integer throws
        // NullPointerException before any branch runs.
        p2.intValue();
        switch (variant) {
            case 0: {
                // changedArg | 1 sets the lowest bit before updateChangedFlags, e.g. 2 becomes 3.
                // Branches 8, 24 and 25 derive their flags the same way.
                int i = RecomposeScopeImplKt.updateChangedFlags(changedArg | 1);
                RewardsCommonKt.RewardsMessageState(textArg, composer2, i);
                return Unit.INSTANCE;
            }
            case 1: {
                // Helper branches get the raw changedArg, with the composer first and the text
                // last, the reverse of the argument order in the direct calls.
                return ScheduledPostCardKt.rerenderStatusBadge(composer2, changedArg, textArg);
            }
            case 10: {
                return ChatMessageBubbleKt.recomposeText(composer2, changedArg, textArg);
            }
            case 11: {
                return GhostWriterCardKt.recomposeText(composer2, changedArg, textArg);
            }
            case 12: {
                return CommunityModerationScreenKt.recomposeText(composer2, changedArg, textArg);
            }
            case 13: {
                return CommunitySearchScreenKt.recomposeText(composer2, changedArg, textArg);
            }
            case 14: {
                return CommunitySettingsScreenKt.recomposeText(composer2, changedArg, textArg);
            }
            case 15: {
                return OverlayPanelKt.recomposeText(composer2, changedArg, textArg);
            }
            case 16: {
                return TextPanelKt.recomposeText(composer2, changedArg, textArg);
            }
            case 17: {
                return TrimPanelKt.recomposeText(composer2, changedArg, textArg);
            }
            case 18: {
                return ExploreScreenKt.recomposeText(composer2, changedArg, textArg);
            }
            case 19: {
                return NewsCarouselKt.recomposeText(composer2, changedArg, textArg);
            }
            case 2: {
                return DiscussionStageKt.recomposeCaption(composer2, changedArg, textArg);
            }
            case 20: {
                return CommentInputKt.recomposeText(composer2, changedArg, textArg);
            }
            case 21: {
                return DiscussionBottomSheetKt.recomposeText(composer2, changedArg, textArg);
            }
            case 22: {
                return ShareBottomSheetKt.recomposeText(composer2, changedArg, textArg);
            }
            // Cases 22 and 23 both use ShareBottomSheetKt but reach two different functions, and
            // cases 5 and 6 do the same with GiftersSheetKt.
            case 23: {
                return ShareBottomSheetKt.recomposeLabel(composer2, changedArg, textArg);
            }
            case 24: {
                int i = RecomposeScopeImplKt.updateChangedFlags(changedArg | 1);
                BattleSheetsKt.SectionLabel(textArg, composer2, i);
                return Unit.INSTANCE;
            }
            case 25: {
                int i = RecomposeScopeImplKt.updateChangedFlags(changedArg | 1);
                BattleSheetsKt.EmptyLine(textArg, composer2, i);
                return Unit.INSTANCE;
            }
            case 26: {
                return LivestreamSettingsBottomSheetKt.recomposeText(composer2, changedArg, textArg);
            }
            case 27: {
                return ChatBackgroundSheetKt.recomposeText(composer2, changedArg, textArg);
            }
            case 28: {
                return DocumentTileKt.recomposeText(composer2, changedArg, textArg);
            }
            // Runs for any variant outside 0 to 28, including negative values.
            default: {
                return DocumentViewerScreenKt.recomposeText(composer2, changedArg, textArg);
            }
            // Case order does not affect dispatch: the single-digit cases follow the two-digit
            // ones here but match as usual.
            case 3: {
                return RoomPeopleSheetKt.invokeSectionLabel(composer2, changedArg, textArg);
            }
            case 4: {
                return RoomBottomSheetKt.chatAvatarInitial(composer2, changedArg, textArg);
            }
            case 5: {
                return GiftersSheetKt.invokeSectionHeading(composer2, changedArg, textArg);
            }
            case 6: {
                return GiftersSheetKt.invokeAvatar(composer2, changedArg, textArg);
            }
            case 7: {
                return RoomWrapUpSheetKt.recomposeText(composer2, changedArg, textArg);
            }
            case 8: {
                int i = RecomposeScopeImplKt.updateChangedFlags(changedArg | 1);
                LoginScreenKt.ErrorBanner(textArg, composer2, i);
                return Unit.INSTANCE;
            }
            case 9: {
                return AiConsentSheet.recomposeText(composer2, changedArg, textArg);
            }
        }
    }
}
