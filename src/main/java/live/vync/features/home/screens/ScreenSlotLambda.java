/*
 * A single two-argument function type serves many screens, each bound to one `MutableState`, with
 * `variant` choosing the behaviour. There are two kinds of variant. Several of them take a payload
 * pair and write a newly built request object into the state, then return `Unit`. The remaining
 * variants treat the pair as a `Composer` and a flags integer, and hand the state to a composable
 * helper in another feature, returning that helper's result. Because the argument types depend on
 * the variant, calling an instance with the wrong pair causes a ClassCastException when it runs.
 */
package live.vync.features.home.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.components.organisms.LivestreamScreenSheetsKt;
import live.vync.features.messaging.components.molecules.MessageWithAudioKt;
import live.vync.features.messaging.components.organisms.ChatSearchOverlayKt;
import live.vync.features.messaging.events.CreateEventSheetKt;
import live.vync.features.messaging.polls.CreatePollSheetKt;
import live.vync.features.messaging.screens.ArchivedConversationsScreenKt;
import live.vync.features.messaging.screens.ChatComposerBanners;
import live.vync.features.messaging.screens.ChatSettingsScreenKt;
import live.vync.features.messaging.screens.ConversationListScreenKt;
import live.vync.features.profile.components.DateOfBirthPickerKt;
import live.vync.features.profile.screens.EditProfileScreenKt;
import live.vync.features.profile.screens.ImageViewer;
import live.vync.features.profile.screens.ProfileScreenKt;
import live.vync.features.profile.screens.UserProfileScreenKt;
import live.vync.features.qr.QrScanActivityKt;
import live.vync.features.search.screens.ImageViewerAction;
import live.vync.features.search.screens.SearchFeedResultsKt;

/**
 * Shared two-argument lambda bound to a single {@link MutableState}; {@code variant} selects which
 * screen slot or state update it performs.
 */
public final class ScreenSlotLambda implements Function2 {
    public final int variant;
    public final MutableState state;

    /**
     * The caller supplies `variant`; values 0 to 28 have their own branches, and any other value
     * falls to the final branch.
     */
    public ScreenSlotLambda(MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (variant) {
            case 0:
                {
                    // Variant 0 expects a feed id and text, and stores a `ShareRequest` built from
                    // them in the shared state.
                    String feedId = (String) first;
                    String content = (String) second;
                    ShareRequest request = new ShareRequest(feedId, content);
                    state.setValue(request);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // `index` is unboxed from the second argument, so a null index throws
                    // NullPointerException; neither the index nor the list is range-checked here.
                    List items = (List) first;
                    int index = (Integer) second;
                    MediaViewerRequest request = new MediaViewerRequest(items, index);
                    state.setValue(request);
                    return Unit.INSTANCE;
                }
            // Behaves exactly like variant 1; both build a `MediaViewerRequest` from the same two
            // arguments.
            case 2:
                {
                    List items = (List) first;
                    int index = (Integer) second;
                    MediaViewerRequest request = new MediaViewerRequest(items, index);
                    state.setValue(request);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    // From this branch onward, apart from the payload branches 22, 23 and the
                    // final one, the pair is a `Composer` and flags, and the state is passed first
                    // to the helper.
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    // The helper's return value is passed back unchanged instead of `Unit`.
                    return ThreadScreenKt.threadSheetContent(state, composer, changed);
                }
            case 4:
                {
                    // Variants 4, 5 and 6 all pass the same state to the livestream sheet title,
                    // content and actions helpers, so a single state instance can be shared by the
                    // three slots of one sheet.
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    return LivestreamScreenSheetsKt.sheetTitle(state, composer, changed);
                }
            case 5:
                {
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    return LivestreamScreenSheetsKt.sheetContent(state, composer, changed);
                }
            case 6:
                {
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    return LivestreamScreenSheetsKt.sheetActions(state, composer, changed);
                }
            case 7:
                {
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    return MessageWithAudioKt.audioPlaybackContent(state, composer, changed);
                }
            case 8:
                {
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    return ChatSearchOverlayKt.searchFieldContent(state, composer, changed);
                }
            case 9:
                {
                    // Variants 9 to 12 each bind the state to one field of the event creation
                    // sheet: title, date, time and location.
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    return CreateEventSheetKt.eventTitleField(state, composer, changed);
                }
            case 10:
                {
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    return CreateEventSheetKt.eventDateField(state, composer, changed);
                }
            case 11:
                {
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    return CreateEventSheetKt.eventTimeField(state, composer, changed);
                }
            case 12:
                {
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    return CreateEventSheetKt.eventLocationField(state, composer, changed);
                }
            case 13:
                {
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    return CreatePollSheetKt.pollOptionsContent(state, composer, changed);
                }
            case 14:
                {
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    return ArchivedConversationsScreenKt.archivedListContent(state, composer, changed);
                }
            case 15:
                {
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    return ChatComposerBanners.bannerContent(state, composer, changed);
                }
            case 16:
                {
                    // Variants 16 and 17 supply the content and action slots of the chat settings
                    // dialog from the same state.
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    return ChatSettingsScreenKt.settingsDialogContent(state, composer, changed);
                }
            case 17:
                {
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    return ChatSettingsScreenKt.settingsDialogActions(state, composer, changed);
                }
            case 18:
                {
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    return ConversationListScreenKt.conversationListContent(state, composer, changed);
                }
            case 19:
                {
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    return DateOfBirthPickerKt.datePickerContent(state, composer, changed);
                }
            case 20:
                {
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    return EditProfileScreenKt.editFieldContent(state, composer, changed);
                }
            case 21:
                {
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    return EditProfileScreenKt.editDialogContent(state, composer, changed);
                }
            // Variants 22 and 23 behave the same way, storing a profile `ImageViewer` built from
            // the list and index.
            case 22:
                {
                    List items = (List) first;
                    int index = (Integer) second;
                    ImageViewer viewer = new ImageViewer(items, index);
                    state.setValue(viewer);
                    return Unit.INSTANCE;
                }
            case 23:
                {
                    List items = (List) first;
                    int index = (Integer) second;
                    ImageViewer viewer = new ImageViewer(items, index);
                    state.setValue(viewer);
                    return Unit.INSTANCE;
                }
            // Variants 24 to 28 return to the composable form and hand the state to profile, user
            // profile, QR scanner and search result helpers.
            case 24:
                {
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    return ProfileScreenKt.profileSheetContent(state, composer, changed);
                }
            case 25:
                {
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    return UserProfileScreenKt.userMenuContent(state, composer, changed);
                }
            case 26:
                {
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    return UserProfileScreenKt.userDialogContent(state, composer, changed);
                }
            case 27:
                {
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    return QrScanActivityKt.scannerContent(state, composer, changed);
                }
            case 28:
                {
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    return SearchFeedResultsKt.resultsContent(state, composer, changed);
                }
            // Reached by variant 29 and by any number outside 0 to 28, so a misnumbered variant
            // becomes an `ImageViewerAction` write rather than an error.
            default:
                {
                    List items = (List) first;
                    int index = (Integer) second;
                    // Unlike variants 1, 2, 22 and 23, this branch stores the search screen's
                    // `ImageViewerAction` type built from the same list and index pair.
                    ImageViewerAction action = new ImageViewerAction(items, index);
                    state.setValue(action);
                    return Unit.INSTANCE;
                }
        }
    }
}
