/*
 * Routes a two-argument call to one of thirty fixed targets, chosen by an integer given at
 * construction, so one class can stand in for many different callbacks. Most targets are content
 * functions that take a Composer and a boxed changed-flags Integer. Cases 5 and 22 expect other
 * argument types, and case 22 returns a String instead of drawing anything. Because the selector
 * is final, each instance calls the same target for its whole life.
 */
package app.settings.auth;

import androidx.compose.runtime.Composer;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import live.vync.core.utils.WebViewComposables;
import live.vync.features.account.AccountSwitcherSheetSingletons;
import live.vync.features.account.AddAccountEvictionDialogContent;
import live.vync.features.cylara.components.molecules.CallState;
import live.vync.features.cylara.components.molecules.ChatScreenLaunchAction;
import live.vync.features.cylara.components.molecules.CloseClickAction;
import live.vync.features.cylara.components.molecules.FeedState;
import live.vync.features.cylara.components.organisms.CylaRaMiniPillSingletons;
import live.vync.features.cylara.components.organisms.CardCounts;
import live.vync.features.cylara.components.organisms.StageJoinSheetSingletons;
import live.vync.features.cylara.game.ludo.screens.LudoScreenSingletons;
import live.vync.features.cylara.models.AudioParticipantInfo;
import app.ui.lambdas.AudioPlaybackState;

public final class ComposableDispatcher implements Function2 {

    /**
     * Values 0 to 28 pick an explicit case. Any other value, including 29 and negatives, falls to
     * the default.
     */
    public final int selector;


    public ComposableDispatcher(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The arguments are cast to each target's parameter types without checks, so passing the
        // wrong kind of object for this selector fails with a ClassCastException at the cast.
        switch (selector) {
            case 0:  return AllBucketsFilter.leadingContent((Composer) p1, (Integer) p2);
            case 1:  return AllBucketsFilter.labelContent((Composer) p1, (Integer) p2);
            case 2:  return AllBucketsFilter.trailingContent((Composer) p1, (Integer) p2);
            case 3:  return AudioPlaybackState.iconContent((Composer) p1, (Integer) p2);
            case 4:  return AudioPlaybackState.labelContent((Composer) p1, (Integer) p2);
            // Unlike the composable cases, this one expects a String and a coroutine context
            // element, and it returns whatever that call returns.
            case 5:  return CombinedContext.b((String) p1, (CoroutineContext.Element) p2);
            case 6:  return WebViewComposables.closeIcon((Composer) p1, (Integer) p2);
            case 7:  return AccountSwitcherSheetSingletons.dragHandleContent((Composer) p1, (Integer) p2);
            case 8:  return AddAccountEvictionDialogContent.dialogBody((Composer) p1, (Integer) p2);
            case 9:  return CallState.iconContent((Composer) p1, (Integer) p2);
            case 10: return CallState.labelContent((Composer) p1, (Integer) p2);
            case 11: return CallState.titleContent((Composer) p1, (Integer) p2);
            case 12: return CallState.subtitleContent((Composer) p1, (Integer) p2);
            case 13: return CallState.trailingContent((Composer) p1, (Integer) p2);
            case 14: return FeedState.placeholderContent((Composer) p1, (Integer) p2);
            case 15: return ChatScreenLaunchAction.iconContent((Composer) p1, (Integer) p2);
            case 16: return ChatScreenLaunchAction.labelContent((Composer) p1, (Integer) p2);
            case 17: return ChatScreenLaunchAction.titleContent((Composer) p1, (Integer) p2);
            case 18: return ChatScreenLaunchAction.trailingContent((Composer) p1, (Integer) p2);
            case 19: return CloseClickAction.iconContent((Composer) p1, (Integer) p2);
            case 20: return CloseClickAction.labelContent((Composer) p1, (Integer) p2);
            case 21: return CloseClickAction.titleContent((Composer) p1, (Integer) p2);
            case 22: {
                // Key for a participant: the hand-raise id if present, else the sid
                ((Integer) p1).intValue();
                // The Integer in p1 is unboxed above only for its type check. A non-Integer fails
                // the cast and a null fails the unboxing, but the number itself is never used.
                AudioParticipantInfo info = (AudioParticipantInfo) p2;
                String handRaiseId = info.getHandRaiseId();
                // Example: hand-raise id "h7" with sid "s2" gives "h7"; a null hand-raise id gives
                // "s2".
                return handRaiseId == null ? info.getSid() : handRaiseId;
            }
            case 23: return CylaRaMiniPillSingletons.renderCloseIcon((Composer) p1, (Integer) p2);
            case 24: return CardCounts.iconContent((Composer) p1, (Integer) p2);
            case 25: return CardCounts.labelContent((Composer) p1, (Integer) p2);
            case 26: return StageJoinSheetSingletons.renderFlipIcon((Composer) p1, (Integer) p2);
            case 27: return LudoScreenSingletons.iconContent((Composer) p1, (Integer) p2);
            case 28: return LudoScreenSingletons.labelContent((Composer) p1, (Integer) p2);
            // Catches every selector above 28 and every negative one, so an out-of-range value
            // still calls titleContent here instead of throwing.
            default: return LudoScreenSingletons.titleContent((Composer) p1, (Integer) p2);
        }
    }

}
