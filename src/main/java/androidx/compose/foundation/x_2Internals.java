/*
 * Adapts a stored composable call to the two-argument Function2 shape. invoke receives a Composer
 * and a boxed int, switches on the case index a, casts the untyped slots c, d and e to the types
 * its target expects, and calls that target with the stored flags b. The four constructors fill
 * the slots in different orders, so each case reads them in its own order, and a wrong pairing
 * only shows up as a ClassCastException when invoke runs. Cases 0 to 7 pass b, the composer and
 * the unboxed second argument. Cases 11, 12, 20, 24 and 26 pass updateChangedFlags(b | 1) and
 * return Unit. All other cases pass the composer and b and return the target's result.
 */
package androidx.compose.foundation;

import androidx.lifecycle.LifecycleOwner;
import android.view.View;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.material3.ExposedDropdownMenu_androidKt;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.material3.TimePickerDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistry;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Density;

import java.util.List;
import java.util.Map;
import java.util.Set;

import app.content.LiveFilter;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

import lifecycleeffect.EffectScope;
import lifecycleeffect.LifecycleEffectRunner;
import lifecycleeffect.PairedEffectScope;

import live.vync.core.account.AccountRecord;
import live.vync.core.components.OtpCodeInputKt;
import live.vync.core.media.MediaPlaybackHook;
import live.vync.features.account.AddAccountEvictionDialogKt;
import live.vync.features.cylara.components.organisms.RoomBottomSheetKt;
import live.vync.features.cylara.models.CylaRaMessage;
import live.vync.features.cylara.watch.WatchPickerSheetKt;
import live.vync.features.cylara.watch.WatchPickerUiState;
import live.vync.features.auth.components.TermsBottomSheetKt;
import live.vync.features.communities.api.CommunityQueueMedia;
import live.vync.features.communities.screens.CommunityModerationScreenKt;
import live.vync.features.communities.screens.CommunitySettingsScreenKt;
import live.vync.features.communities.viewmodel.CommunitySettingsViewModel;
import live.vync.features.communities.viewmodel.CommunityModerationViewModel2;
import live.vync.features.editor.cinema.animation.KeyframeStudioKt;
import live.vync.features.editor.cinema.panels.AudioPanelKt;
import live.vync.features.editor.cinema.panels.ControlSectionCardKt;
import live.vync.features.editor.models.EditorAudioTrack;
import live.vync.features.home.components.mediapicker.MediaPickerBottomSheetKt;
import live.vync.features.home.components.organisms.ReportBottomSheetKt;
import live.vync.features.home.components.organisms.ReportFollowUp;
import live.vync.features.home.components.organisms.ReportFollowUpOption;
import live.vync.features.home.components.organisms.ReportTargetState;
import live.vync.features.livestream.components.molecules.ScreenShareInfoSheetKt;
import live.vync.features.livestream.panel.PanelResyncEffectKt;
import live.vync.features.livestream.panel.PanelSession;
import live.vync.features.livestream.screens.LiveTabContentKt;
import live.vync.features.messaging.components.organisms.ChatStickerGifTrayKt;
import live.vync.features.messaging.stickers.StickerPicker;
import live.vync.features.profile.models.Community;
import live.vync.features.livestream.gift.GiftPickerKt;
import live.vync.features.livestream.gift.GiftPickerUiState;

import sync.PanelUpdateStream;

/**
 * The kinds of ChatNavHostRestart that nothing in the program constructs (AddAccountEvictionDialogKt, which builds kind 11, has no
 * caller): restart scopes of composables whose bodies the built Kotlin files hold, some written against other versions
 * of their classes (lifecycleeffect, RetainedValuesStoreRegistry, CommunityModerationViewModel2, PanelUpdateStream ...).
 * Left out of the build (README); ChatNavHostRestart keeps kind 28, the restart scope of ChatNavigationKt.ChatNavHost.
 */
final class x_2Internals implements Function2 {
    /** Index of the call to make. */
    public final int a;
    /**
     * Slot c holds the first argument in every constructor except the CylaRaMessage form, where it
     * holds the modifier.
     */
    public final Object c;
    /**
     * Slot d takes the function-typed second parameter in the Function1 form, the String in the
     * String form, the middle object in the index-first form and the message in the CylaRaMessage
     * form.
     */
    public final Object d;
    /**
     * Slot e takes the Function1 in the Function1 form, the last object in the String and
     * index-first forms, and the click callback in the CylaRaMessage form.
     */
    public final Object e;
    /** Changed flags handed to the call. */
    public final int b;

    /**
     * Stores the parameters out of order: third goes to e and second goes to d, so a case filled
     * through this form finds its Function1 in e.
     */
    x_2Internals(Object first, Function1 third, Function second, int flags, int caseIndex) {
        a = caseIndex;
        c = first;
        e = third;
        d = second;
        b = flags;
    }

    /**
     * Puts the String in d and the two objects in c and e. Cases 0, 10, 14, 15, 20 and 26 read a
     * String from d, which lines up with this layout.
     */
    x_2Internals(String text, Object first, Object second, int flags, int caseIndex) {
        a = caseIndex;
        d = text;
        c = first;
        e = second;
        b = flags;
    }

    /**
     * Flags and index come first, then c, d and e in parameter order; only the cast in the
     * selected case decides what the three objects must be.
     */
    x_2Internals(int flags, int caseIndex, Object first, Object second, Object third) {
        a = caseIndex;
        c = first;
        d = second;
        e = third;
        b = flags;
    }

    /**
     * Fixes the index at 12. Case 12 reads the message from d, the click callback from e and the
     * modifier from c, exactly where this form stores them.
     */
    x_2Internals(CylaRaMessage message, Function0 onClick, Modifier modifier, int flags) {
        a = 12;
        this.d = message;
        this.e = onClick;
        this.c = modifier;
        this.b = flags;
    }

    /**
     * composerArg must be a Composer in every case. changedArg is unboxed only by cases 0 to 7,
     * where a null value throws NullPointerException; the other cases ignore it.
     */
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        // An index outside 0 to 27, negative ones included, falls to the default branch and runs
        // the sticker-pane call with its casts.
        switch (a) {
            case 0: {
                Modifier modifier = (Modifier) c;
                String text = (String) d;
                Function1 onChange = (Function1) e;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                // For cases 0 to 7 the argument order is the slots, then b, then the composer,
                // then the caller's changed value.
                return CanvasKt.a(modifier, text, onChange, b, composer, intValue);
            }
            case 1: {
                TextContextMenuSession session = (TextContextMenuSession) c;
                TextContextMenuDataProvider provider = (TextContextMenuDataProvider) d;
                Function0<Unit> onDismiss = (Function0<Unit>) e;
                Composer dropdownComposer = (Composer) composerArg;
                int dropdownInt = (Integer) changedArg;
                // Session in c, provider in d and dismiss callback in e, the same c, d, e order
                // the call uses.
                return DefaultTextContextMenuDropdownProvider_androidKt.d(session, provider, onDismiss, b, dropdownComposer, dropdownInt);
            }
            case 2: {
                ProvidableCompositionLocal local = (ProvidableCompositionLocal) c;
                Function5 content = (Function5) d;
                Function2 body = (Function2) e;
                Composer menuComposer = (Composer) composerArg;
                int menuInt = (Integer) changedArg;
                return BasicTextContextMenuProviderKt.f(local, content, body, b, menuComposer, menuInt);
            }
            case 3: {
                OffsetProvider offsetProvider = (OffsetProvider) c;
                Alignment alignment = (Alignment) d;
                Function2 body = (Function2) e;
                Composer handlesComposer = (Composer) composerArg;
                int handlesInt = (Integer) changedArg;
                // The body in e is cast to Function2 and passed as the last slot argument.
                return AndroidSelectionHandles_androidKt.c(offsetProvider, alignment, body, b, handlesComposer, handlesInt);
            }
            case 4: {
                View view = (View) c;
                Density density = (Density) d;
                Function0<Unit> onDismiss = (Function0<Unit>) e;
                Composer dropdownComposer = (Composer) composerArg;
                int dropdownInt = (Integer) changedArg;
                return ExposedDropdownMenu_androidKt.a(view, density, onDismiss, b, dropdownComposer, dropdownInt);
            }
            case 5: {
                Function2 content = (Function2) c;
                Function2 label = (Function2) d;
                PaddingValues padding = (PaddingValues) e;
                Composer buttonComposer = (Composer) composerArg;
                int buttonInt = (Integer) changedArg;
                return SegmentedButtonKt.i(content, label, padding, b, buttonComposer, buttonInt);
            }
            case 6: {
                Function2 content = (Function2) c;
                Function2 title = (Function2) d;
                Function3 body = (Function3) e;
                Composer dialogComposer = (Composer) composerArg;
                int dialogInt = (Integer) changedArg;
                return TimePickerDialogKt.c(content, title, body, b, dialogComposer, dialogInt);
            }
            case 7: {
                RetainedValuesStoreRegistry registry = (RetainedValuesStoreRegistry) c;
                Function2 body = (Function2) e;
                Composer providerComposer = (Composer) composerArg;
                int providerInt = (Integer) changedArg;
                // d is handed over uncast, so this case accepts any object there; only the
                // registry in c and the body in e are cast.
                return RetainedValuesStoreRegistry.b(registry, d, body, b, providerComposer, providerInt);
            }
            case 8: {
                LifecycleOwner lifecycleHolder = (LifecycleOwner) c;
                PairedEffectScope effectScope = (PairedEffectScope) d;
                Function1 body = (Function1) e;
                Composer providerComposer = (Composer) composerArg;
                // Here the composer comes before the flags and changedArg is dropped. Cases 8 to
                // 10, 13 to 19, 21 to 23, 25, 27 and the default share this order.
                return LifecycleEffectRunner.runPairedEffect(lifecycleHolder, effectScope, body, providerComposer, b);
            }
            case 9: {
                LifecycleOwner lifecycleHolder = (LifecycleOwner) c;
                EffectScope effectScope = (EffectScope) d;
                Function1 body = (Function1) e;
                Composer providersComposer = (Composer) composerArg;
                // Same shape as case 8, except that d must be an EffectScope.
                return LifecycleEffectRunner.runEffect(lifecycleHolder, effectScope, body, providersComposer, b);
            }
            case 10: {
                String text = (String) d;
                FocusRequester requester = (FocusRequester) c;
                Function1 onChange = (Function1) e;
                Composer cellComposer = (Composer) composerArg;
                // The text is read from d and the focus requester from c, even though the call
                // takes the text first.
                return OtpCodeInputKt.invokeOtpDigitCell(text, requester, onChange, cellComposer, b);
            }
            case 11: {
                AccountRecord accountRecord = (AccountRecord) c;
                Function0<Unit> onConfirm = (Function0<Unit>) d;
                Function0<Unit> onDismiss = (Function0<Unit>) e;
                Composer dialogComposer = (Composer) composerArg;
                // b | 1 sets the lowest bit of the stored flags before updateChangedFlags
                // processes them: b = 6 (binary 110) becomes 7 (111). The dialog's own return
                // value is discarded and Unit is returned.
                AddAccountEvictionDialogKt.AddAccountEvictionDialog(accountRecord, onConfirm, onDismiss, dialogComposer, RecomposeScopeImplKt.updateChangedFlags(b | 1));
                return Unit.INSTANCE;
            }
            case 12: {
                CylaRaMessage message = (CylaRaMessage) d;
                Function0<Unit> onClick = (Function0<Unit>) e;
                Modifier modifier = (Modifier) c;
                Composer messageComposer = (Composer) composerArg;
                // Same flag handling as case 11. This is the only case with a constructor that
                // fixes its index.
                RoomBottomSheetKt.ChatMessageLine(message, onClick, modifier, messageComposer, RecomposeScopeImplKt.updateChangedFlags(b | 1));
                return Unit.INSTANCE;
            }
            case 13: {
                WatchPickerUiState uiState = (WatchPickerUiState) c;
                Function1 onEvent = (Function1) e;
                Function1 onChange = (Function1) d;
                Composer linkComposer = (Composer) composerArg;
                // The callbacks go out of slot order: e is passed second and d third.
                return WatchPickerSheetKt.updatePasteLinkField(uiState, onEvent, onChange, linkComposer, b);
            }
            case 14: {
                String title = (String) d;
                String body = (String) c;
                Function0<Unit> onClick = (Function0<Unit>) e;
                Composer itemComposer = (Composer) composerArg;
                // c and d both hold Strings, so a swap between them still passes the casts; the
                // only sign is title and body trading places.
                return TermsBottomSheetKt.renderPolicyItem(title, body, onClick, itemComposer, b);
            }
            case 15: {
                String itemId = (String) d;
                CommunityQueueMedia mediaRef = (CommunityQueueMedia) c;
                Function0<Unit> onClick = (Function0<Unit>) e;
                Composer queueComposer = (Composer) composerArg;
                // The String again comes from d, with the media reference in c and the click
                // callback in e.
                return CommunityModerationScreenKt.renderQueueMedia(itemId, mediaRef, onClick, queueComposer, b);
            }
            case 16: {
                CommunityModerationViewModel2 viewModel = (CommunityModerationViewModel2) c;
                Map tiles = (Map) d;
                Function1 onClick = (Function1) e;
                Composer queueComposer = (Composer) composerArg;
                // tiles is cast to a raw Map, so its key and value types are not checked here.
                return CommunityModerationScreenKt.renderMediaTiles(viewModel, tiles, onClick, queueComposer, b);
            }
            case 17: {
                Community community = (Community) c;
                CommunitySettingsViewModel viewModel = (CommunitySettingsViewModel) d;
                Function0<Unit> onDismiss = (Function0<Unit>) e;
                Composer dialogComposer = (Composer) composerArg;
                return CommunitySettingsScreenKt.showDeleteDialog(community, viewModel, onDismiss, dialogComposer, b);
            }
            case 18: {
                Set availableSlots = (Set) c;
                Function0<Unit> onDismiss = (Function0<Unit>) d;
                Function1 onAdd = (Function1) e;
                Composer sheetComposer = (Composer) composerArg;
                // d must be a Function0 and e a Function1; the slots in c are cast to a raw Set.
                return KeyframeStudioKt.addTrackSheetWithFlags(availableSlots, onDismiss, onAdd, sheetComposer, b);
            }
            case 19: {
                EditorAudioTrack track = (EditorAudioTrack) c;
                Function0<Unit> onEdit = (Function0<Unit>) d;
                Function0<Unit> onRemove = (Function0<Unit>) e;
                Composer rowComposer = (Composer) composerArg;
                // Both callbacks are Function0, so only their slots tell edit (d) apart from
                // remove (e).
                return AudioPanelKt.updateMusicRow(track, onEdit, onRemove, rowComposer, b);
            }
            case 20: {
                String title = (String) d;
                ImageVector icon = (ImageVector) c;
                Function3 content = (Function3) e;
                Composer cardComposer = (Composer) composerArg;
                // Same flag handling as case 11: the card's result is dropped and Unit is
                // returned.
                ControlSectionCardKt.ControlSectionCard(title, icon, content, cardComposer, RecomposeScopeImplKt.updateChangedFlags(b | 1));
                return Unit.INSTANCE;
            }
            case 21: {
                List albums = (List) c;
                MediaPlaybackHook hook = (MediaPlaybackHook) d;
                Function1 onPlay = (Function1) e;
                Composer railComposer = (Composer) composerArg;
                return MediaPickerBottomSheetKt.albumRailUpdate(albums, hook, onPlay, railComposer, b);
            }
            case 22: {
                ReportTargetState reportState = (ReportTargetState) c;
                List sections = (List) d;
                Function1 onSelect = (Function1) e;
                Composer reportComposer = (Composer) composerArg;
                return ReportBottomSheetKt.updateGroupedCategories(reportState, sections, onSelect, reportComposer, b);
            }
            case 23: {
                ReportFollowUp followUp = (ReportFollowUp) c;
                ReportFollowUpOption option = (ReportFollowUpOption) d;
                Function1 onSubjectChange = (Function1) e;
                Composer followUpComposer = (Composer) composerArg;
                return ReportBottomSheetKt.updateFollowUp(followUp, option, onSubjectChange, followUpComposer, b);
            }
            case 24: {
                Function0<Unit> onConfirm = (Function0<Unit>) c;
                Function1 onSubjectChange = (Function1) e;
                Function0<Unit> onDismiss = (Function0<Unit>) d;
                Composer sheetComposer = (Composer) composerArg;
                // c and d are both cast to Function0 and are told apart only by slot, c for
                // confirm and d for dismiss. e, a Function1, sits between them in the call.
                ScreenShareInfoSheetKt.ScreenShareInfoSheet(onConfirm, onSubjectChange, onDismiss, sheetComposer, RecomposeScopeImplKt.updateChangedFlags(b | 1));
                return Unit.INSTANCE;
            }
            case 25: {
                GiftPickerUiState uiState = (GiftPickerUiState) c;
                Function0<Unit> onSend = (Function0<Unit>) d;
                Function0<Unit> onDismiss = (Function0<Unit>) e;
                Composer rowComposer = (Composer) composerArg;
                return GiftPickerKt.updateSendRow(uiState, onSend, onDismiss, rowComposer, b);
            }
            case 26: {
                String resyncKey = (String) d;
                PanelSession panelSession = (PanelSession) c;
                PanelUpdateStream updates = (PanelUpdateStream) e;
                Composer resyncComposer = (Composer) composerArg;
                // Same flag handling as case 11. The key comes from d and the session from c, the
                // reverse of their order in the call.
                PanelResyncEffectKt.PanelResyncEffect(resyncKey, panelSession, updates, resyncComposer, RecomposeScopeImplKt.updateChangedFlags(b | 1));
                return Unit.INSTANCE;
            }
            case 27: {
                List items = (List) c;
                LiveFilter selectedFilter = (LiveFilter) d;
                Function1 onSelect = (Function1) e;
                Composer carouselComposer = (Composer) composerArg;
                return LiveTabContentKt.renderHeroCarousel(items, selectedFilter, onSelect, carouselComposer, b);
            }
            default: {
                // Reached by index 28 and every other unlisted index. e is passed before d: emoji
                // callback first, then panel callback.
                StickerPicker stickerPicker = (StickerPicker) c;
                Function1 onEmoji = (Function1) e;
                Function1 onPanel = (Function1) d;
                Composer stickerComposer = (Composer) composerArg;
                return ChatStickerGifTrayKt.invokeStickerPane(stickerPicker, onEmoji, onPanel, stickerComposer, b);
            }
        }
    }
}
