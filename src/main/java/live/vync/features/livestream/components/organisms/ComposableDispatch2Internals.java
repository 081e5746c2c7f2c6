package live.vync.features.livestream.components.organisms;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import live.vync.core.media.MediaFile;
import live.vync.features.messaging.background.ChatBackgroundColor;
import live.vync.features.messaging.background.ChatBackgroundStyle;

import live.vync.features.messaging.components.atoms.TypingIndicatorSingletons;
import live.vync.features.messaging.components.bottomsheets.ChatSheetSingletons;
import live.vync.features.messaging.components.bottomsheets.ConversationPickerSingletons;
import live.vync.features.messaging.components.bottomsheets.MediaPermissionSingletons;
import live.vync.features.messaging.components.bottomsheets.MuteMemberSingletons;
import live.vync.features.messaging.components.bottomsheets.NotificationPreferenceSingletons;
import live.vync.features.messaging.components.bottomsheets.PostPermissionSingletons;
import live.vync.features.messaging.components.molecules.VoiceReviewBarSingletons;
import live.vync.features.messaging.components.organisms.ChatMediaActionSingletons;
import live.vync.features.messaging.components.organisms.ChatMediaReviewSingletons;
import live.vync.features.messaging.events.ChatEventSingletons;
import live.vync.features.messaging.polls.EmptyLambdaHolder;

// The composable kinds of ComposableDispatch2 (the livestream screen's and the messaging sheets' content lambdas,
// whose singletons no built file holds), moved whole; left out of the build (README). ComposableDispatch2.java keeps
// kinds 5 and 6.

/**
 * Shared Function2 whose $kind selects one of many unrelated targets. Argument types differ by
 * kind. A mismatched kind is not caught at construction and fails with ClassCastException only
 * when invoked.
 */
public final class ComposableDispatch2Internals implements Function2 {
    public final int $kind;

    public ComposableDispatch2Internals(int i) {
        this.$kind = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 7, 8 and 21 return an item's id or uri; the others take a Composer and changed flags and forward them
        // to a composable.
        switch (this.$kind) {
            // As with kind 6, the index is ignored apart from the null check, and the item's id is
            // returned.
            case 7:
                ((Integer) obj).getClass();
                return ((ChatBackgroundColor) obj2).id;
            case 8:
                ((Integer) obj).getClass();
                return ((ChatBackgroundStyle) obj2).id;
            // Here intValue() does the null check. The media uri is returned as a String.
            case 21:
                ((Integer) obj).intValue();
                return ((MediaFile) obj2).uri.toString();
            case 0:
                return LivestreamScreenComposables.firstContent((Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return LivestreamScreenComposables.secondContent((Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return LivestreamScreenComposables.thirdContent((Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return LivestreamScreenComposables.fourthContent((Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return LivestreamStatusComposables.statusContent((Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return TypingIndicatorSingletons.typingIndicatorContent((Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return ConversationPickerSingletons.closeIcon((Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return ConversationPickerSingletons.searchPlaceholder((Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return ConversationPickerSingletons.searchIcon((Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return MediaPermissionSingletons.cancelButton((Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return MuteMemberSingletons.cancelButton((Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return NotificationPreferenceSingletons.closeIcon((Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return PostPermissionSingletons.cancelButton((Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return ChatSheetSingletons.sheetContent((Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return ChatSheetSingletons.sheetAction((Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return VoiceReviewBarSingletons.discardIconContent((Composer) obj, ((Integer) obj2).intValue());
            case 20:
                return VoiceReviewBarSingletons.discardIcon((Composer) obj, ((Integer) obj2).intValue());
            case 22:
                return ChatMediaReviewSingletons.renderDiscardIcon((Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return ChatMediaReviewSingletons.renderEditIcon((Composer) obj, ((Integer) obj2).intValue());
            case 24:
                return ChatMediaReviewSingletons.renderDeleteIcon((Composer) obj, ((Integer) obj2).intValue());
            case 25:
                return ChatMediaActionSingletons.renderPrimary((Composer) obj, ((Integer) obj2).intValue());
            case 26:
                return ChatMediaActionSingletons.renderSecondary((Composer) obj, ((Integer) obj2).intValue());
            case 27:
                return ChatEventSingletons.renderEventLabel((Composer) obj, ((Integer) obj2).intValue());
            case 28:
                return ChatEventSingletons.renderEventIcon((Composer) obj, ((Integer) obj2).intValue());
            // Any kind from 29 upward reaches emptyContent instead of failing, so an out-of-range
            // kind renders nothing visible rather than throwing.
            default:
                return EmptyLambdaHolder.emptyContent((Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
