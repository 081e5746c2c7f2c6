/*
 * Stores the arguments of one of about thirty composable calls and replays that call when invoked
 * with a Composer. Each constructor fills up to five Object slots (f, b, c, g, n) and two int
 * masks (d, e). Each constructor also sets the selector a, either to a fixed value or to a kind
 * passed in by the caller. invoke switches on a, casts each slot back to the parameter type its
 * target expects, and calls the target with the supplied Composer. Most branches return Unit; the
 * rest return whatever their target returns. A selector with no case of its own, such as 29, falls
 * through to the default branch.
 */
package androidx.compose.foundation.contextmenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.window.PopupPositionProvider;

import io.livekit.android.room.Room;
import io.livekit.android.room.track.VideoTrack;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.di.SingletonEntryPoint;
import live.vync.core.appupdate.UpdatePromptSurfaces;
import live.vync.features.cylara.components.molecules.DiscussionPipContentKt;
import live.vync.features.cylara.components.molecules.DiscussionStageKt;
import live.vync.features.cylara.components.organisms.StageJoinSheetKt;
import live.vync.features.cylara.game.ludo.screens.LudoGameScreenKt;
import live.features.cylara.video.DiscussionVideoState;
import live.features.cylara.video.StageJoinForm;
import live.vync.features.auth.AuthViewModel;
import live.vync.features.auth.screens.RegisterScreenKt;
import live.vync.features.chat.components.AIMessageActionsKt;
import live.vync.features.chat.components.ActionChipStyle;
import live.vync.features.communities.components.discovery.CommunityListRowKt;
import live.vync.features.communities.components.discovery.TrendingCommunitySection;
import live.vync.features.communities.screens.CommunitySearchScreenKt;
import live.vync.features.communities.screens.CommunitySettingsScreenKt;
import live.vync.features.communities.viewmodel.CommunitySearchViewModel;
import live.vync.features.communities.viewmodel.CommunitySettingsViewModel;
import live.vync.features.editor.ImageEditorScreenKt;
import live.vync.features.editor.ImageEditorViewModel;
import live.vync.features.editor.VideoEditorScreenKt;
import live.vync.features.editor.VideoEditorViewModel;
import live.vync.features.editor.cinema.CinemaTool;
import live.vync.features.editor.cinema.EditorModeBarKt;
import live.vync.features.editor.cinema.UndoRedoControls;
import live.vync.features.editor.models.ImageEditorConfig;
import live.vync.features.home.components.AIComposeSheetKt;
import live.vync.features.home.components.bottomsheets.DiscussionBottomSheetKt;
import live.vync.features.home.components.bottomsheets.FabItemsBottomSheetKt2;
import live.vync.features.home.components.organisms.FeedContentCreatorKt;
import live.vync.features.home.viewmodel.AIComposeViewModel;
import live.vync.features.livestream.components.molecules.LivestreamTheatreKt;
import live.vync.features.livestream.components.molecules.RoomInfoDialogComponents;
import live.vync.features.livestream.components.organisms.LivestreamScreenSheetsKt;
import live.vync.features.livestream.panel.PanelControlsKt;
import live.vync.features.livestream.panel.PanelRole;
import live.vync.features.livestream.screens.LiveTabContentKt;
import live.vync.features.livestream.viewmodel.LiveTabState;
import live.vync.features.messaging.components.molecules.MessageActions;
import live.vync.features.messaging.components.molecules.MessageContextMenuKt;
import live.vync.features.messaging.components.molecules.VoiceReviewBarKt;
import live.vync.features.messaging.components.organisms.ChatSearchOverlayKt;
import live.vync.features.messaging.viewmodel.ChatSearchState;
import live.vync.features.profile.models.Community;
import live.vync.features.scheduled.models.ScheduledPost;
import androidx.navigation.NavController;
import app.ui.callbacks.ScheduledPostCardKt;
import app.voice.RecordedVoice;

/**
 * Shared restart lambda for several composables; {@link #a} selects which composable is invoked
 * with the captured arguments.
 */
public final class o implements Function2 {
    /**
     * Selector read by invoke. The fixed-kind constructors set it to 4, 6, 7, 9, 11, 14, 17, 22,
     * 23, 25, 26, 27 or 29. The constructors with a kind parameter copy that value as given, so
     * the kind must name a case whose casts fit the slots that were filled.
     */
    public final int a;
    /**
     * Argument slot whose type depends on a: a String in case 2, a List in case 4, a Function0 in
     * case 19. In many branches it is the target's first argument.
     */
    public final Object f;
    /**
     * Holds the Modifier in 20 of the 30 branches. Cases 7, 11, 12, 14 to 17, 22 and 23, and the
     * default branch, cast it to other types such as a List, a State or a FocusRequester.
     */
    public final Object c;
    /**
     * Usually a Function0 callback. Exceptions include case 3 (List), case 4
     * (DiscussionVideoState), cases 11 and 21 (String), case 23 (MutableState) and case 26
     * (Integer).
     */
    public final Object b;
    /**
     * Slot with varied types: an Integer in case 2, an AIComposeViewModel in case 17, a Function1
     * in the default branch.
     */
    public final Object g;
    /**
     * Slot with varied types: a Room in cases 3 and 5, a Context in case 23, a view model in cases
     * 14 and 15, and a Function1 in many others.
     */
    public final Object n;
    /**
     * Saved changed mask in most branches. In case 23 and the default branch it is an ordinary int
     * argument, and e carries the mask instead.
     */
    public final int d;
    /**
     * Default-parameter mask, passed as the target's last argument in most branches. Case 23 uses
     * it as the changed mask instead, with its low bit set.
     */
    public final int e;

    /**
     * Fixes a to 23 and stores number in d and changed in e, the reverse of most constructors,
     * because case 23 passes d as a plain argument and builds its changed flags from e.
     */
    public o(MutableState sheetLink, MutableState showShare, State roomName, String text, int number, Context context, int changed) {
        this.a = 23;
        this.f = sheetLink;
        this.b = showShare;
        this.c = roomName;
        this.g = text;
        this.d = number;
        this.n = context;
        this.e = changed;
    }

    /**
     * Fixes a to 6. Case 6 reads c, f, g, n, b in that order, which gives back the parameter order
     * Modifier, text, entry point, items, action.
     */
    public o(Modifier modifier, String text, SingletonEntryPoint entryPoint, List items, Function0 action, int changed, int defaults) {
        this.a = 6;
        this.c = modifier;
        this.f = text;
        this.g = entryPoint;
        this.n = items;
        this.b = action;
        this.d = changed;
        this.e = defaults;
    }

    /**
     * Layout that fits cases 1, 21 and 24: first to fourth go to f, b, g, n and the Modifier to c.
     * For example, kind 1 reads f as a ScheduledPost and b, g, n as three Function0 values;
     * objects of other types make invoke throw ClassCastException.
     */
    public o(Object first, Object second, Object third, Object fourth, Modifier modifier, int changed, int defaults, int kind) {
        this.a = kind;
        this.f = first;
        this.b = second;
        this.g = third;
        this.n = fourth;
        this.c = modifier;
        this.d = changed;
        this.e = defaults;
    }

    /**
     * Layout for targets that take three data values and one action, such as cases 5, 8, 13 and
     * 18. f, g and n take the data, b the Function0 and c the Modifier.
     */
    public o(Object first, Object second, Object third, Function0 action, Modifier modifier, int changed, int defaults, int kind) {
        this.a = kind;
        this.f = first;
        this.g = second;
        this.n = third;
        this.b = action;
        this.c = modifier;
        this.d = changed;
        this.e = defaults;
    }

    /**
     * Layout for targets with two data values and two actions, such as case 28: f is the
     * RecordedVoice, g the List, and b and n the two Function0 callbacks in that order.
     */
    public o(Object first, Object second, Function0 action, Function0 secondAction, Modifier modifier, int changed, int defaults, int kind) {
        this.a = kind;
        this.f = first;
        this.g = second;
        this.b = action;
        this.n = secondAction;
        this.c = modifier;
        this.d = changed;
        this.e = defaults;
    }

    /**
     * Layout with the action in b and the second object in c. It fits case 0, where c is read as a
     * Modifier, and case 15, where c is read as a Function2 and g as a Long.
     */
    public o(Object first, Function0 action, Object second, Object third, Object fourth, int changed, int defaults, int kind) {
        this.a = kind;
        this.f = first;
        this.b = action;
        this.c = second;
        this.g = third;
        this.n = fourth;
        this.d = changed;
        this.e = defaults;
    }

    /**
     * b is typed as the common kotlin.Function supertype so that it can hold either arity. Case 16
     * reads it as a Function0, while cases 10 and 12 read it as a Function1; n always receives the
     * Function1 callback.
     */
    public o(Object first, Function1 callback, Function action, Object second, Object third, int changed, int defaults, int kind) {
        this.a = kind;
        this.f = first;
        this.n = callback;
        this.b = action;
        this.c = second;
        this.g = third;
        this.d = changed;
        this.e = defaults;
    }

    /**
     * Fixes a to 22. second goes to c rather than b because case 22 passes f, c, g, n as its four
     * strings and b as the dismiss callback last.
     */
    public o(String first, String second, String third, String fourth, Function0 onDismiss, int changed, int defaults) {
        this.a = 22;
        this.f = first;
        this.c = second;
        this.g = third;
        this.n = fourth;
        this.b = onDismiss;
        this.d = changed;
        this.e = defaults;
    }

    /**
     * Fixes a to 17. Case 17 reads f, c, n, b, g, which gives back the order first, second,
     * callback, onClose, view model.
     */
    public o(String first, String second, Function1 callback, Function0 onClose, AIComposeViewModel vm, int changed, int defaults) {
        this.a = 17;
        this.f = first;
        this.c = second;
        this.n = callback;
        this.b = onClose;
        this.g = vm;
        this.d = changed;
        this.e = defaults;
    }

    /**
     * Fixes a to 27. Case 27 reads f, n, g, c, b, so the Modifier reaches the target before
     * onClear, as in the parameter list.
     */
    public o(String text, Function1 onClick, String placeholderText, Modifier modifier, Function0 onClear, int changed, int defaults) {
        this.a = 27;
        this.f = text;
        this.n = onClick;
        this.g = placeholderText;
        this.c = modifier;
        this.b = onClear;
        this.d = changed;
        this.e = defaults;
    }

    /**
     * Fixes a to 4. Case 4 reads f, b, n, g, c, which matches this parameter order.
     */
    public o(List participants, DiscussionVideoState videoState, Function1 callback, String text, Modifier modifier, int changed, int defaults) {
        this.a = 4;
        this.f = participants;
        this.b = videoState;
        this.n = callback;
        this.g = text;
        this.c = modifier;
        this.d = changed;
        this.e = defaults;
    }

    /**
     * Layout with the action in b, which fits case 19 (four Function0 values in b, f, g, n) and
     * case 20 (b action, f String, g ImageVector, n Integer).
     */
    public o(Function0 action, Object first, Object second, Object third, Modifier modifier, int changed, int defaults, int kind) {
        this.a = kind;
        this.b = action;
        this.f = first;
        this.g = second;
        this.n = third;
        this.c = modifier;
        this.d = changed;
        this.e = defaults;
    }

    /**
     * Fixes a to 7. The Function0 values go to b and f and the Function1 values to n and c. Case 7
     * reads b, n, f, c, so the two callbacks alternate exactly as declared here.
     */
    public o(Function0 firstAction, Function1 firstCallback, Function0 secondAction, Function1 secondCallback, AuthViewModel authViewModel, int changed, int defaults) {
        this.a = 7;
        this.b = firstAction;
        this.n = firstCallback;
        this.f = secondAction;
        this.c = secondCallback;
        this.g = authViewModel;
        this.d = changed;
        this.e = defaults;
    }

    /**
     * Fixes a to 26. Case 26 reads n, c, f, b, g, so onSelect stays first and content last,
     * matching this parameter order.
     */
    public o(Function1 onSelect, Modifier modifier, Function1 callback, Integer number, Function2 content, int changed, int defaults) {
        this.a = 26;
        this.n = onSelect;
        this.c = modifier;
        this.f = callback;
        this.b = number;
        this.g = content;
        this.d = changed;
        this.e = defaults;
    }

    /**
     * Fixes a to 25. Case 25 passes n before g, so onSpotlight precedes onDisconnect as in this
     * signature.
     */
    public o(LiveTabState state, Function1 onSpotlight, Function1 onDisconnect, Function0 onBroadcastStop, Modifier modifier, int changed,
            int defaults) {
        this.a = 25;
        this.f = state;
        this.n = onSpotlight;
        this.g = onDisconnect;
        this.b = onBroadcastStop;
        this.c = modifier;
        this.d = changed;
        this.e = defaults;
    }

    /**
     * Fixes a to 29, which has no case of its own, so invoke reaches the default branch. There,
     * number (d) is passed before onResultSelected (g), and changed (e) comes last, after the
     * Composer.
     */
    public o(ChatSearchState state, FocusRequester focusRequester, Function1 onQueryChange, Function0 action, int number, Function1 onResultSelected, int changed) {
        this.a = 29;
        this.f = state;
        this.c = focusRequester;
        this.n = onQueryChange;
        this.b = action;
        this.d = number;
        this.g = onResultSelected;
        this.e = changed;
    }

    /**
     * Fixes a to 9. The Modifier sits in c and thirdAction in n, and case 9 passes c before n to
     * keep this order.
     */
    public o(Community community, Function0 onPrimaryAction, Function0 secondAction, Modifier modifier, Function0 thirdAction, int changed, int defaults) {
        this.a = 9;
        this.f = community;
        this.b = onPrimaryAction;
        this.g = secondAction;
        this.c = modifier;
        this.n = thirdAction;
        this.d = changed;
        this.e = defaults;
    }

    /**
     * Fixes a to 11. The query String is stored in b, which case 11 passes second, right after the
     * NavController in f.
     */
    public o(NavController navigator, String query, Function1 callback, Function1 secondCallback, CommunitySearchViewModel viewModel, int changed, int defaults) {
        this.a = 11;
        this.f = navigator;
        this.b = query;
        this.n = callback;
        this.c = secondCallback;
        this.g = viewModel;
        this.d = changed;
        this.e = defaults;
    }

    /**
     * Fixes a to 14. Case 14 reads f, c, b, g, n, so config goes back between the bitmap and
     * onAdjust.
     */
    public o(Bitmap bitmap, ImageEditorConfig config, Function0 onAdjust, Function2 onExport, ImageEditorViewModel viewModel, int changed, int defaults) {
        this.a = 14;
        this.f = bitmap;
        this.c = config;
        this.b = onAdjust;
        this.g = onExport;
        this.n = viewModel;
        this.d = changed;
        this.e = defaults;
    }

    /**
     * Both arguments arrive as Object: composerArg is cast to Composer and changedArg unboxed as
     * an Integer. A non-Integer value throws before any target runs. Any slot that holds the wrong
     * type for the selected case throws ClassCastException at its cast.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.a) {
            case 0:
                // Only branch that forwards the incoming changed value itself. It also passes d
                // and e unchanged and returns the target's result.
                return ContextMenuUiKt.g((PopupPositionProvider) this.f, (Function0) this.b, (Modifier) this.c, (ContextMenuColors) this.g, (Function1) this.n, this.d, this.e, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 1:
                ((Integer) changedArg).intValue();
                // d | 1 sets bit 0 of the saved mask before updateChangedFlags processes it; for
                // example, d = 6 becomes 7. The target's result is then replaced by Unit.INSTANCE.
                ScheduledPostCardKt.ScheduledPostCard((ScheduledPost) this.f, (Function0) this.b, (Function0) this.g, (Function0) this.n, (Modifier) this.c, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return Unit.INSTANCE;
            case 2:
                ((Integer) changedArg).intValue();
                UpdatePromptSurfaces.UpdateNudgeToast((String) this.f, (Integer) this.g, (Function0) this.b, (Function0) this.n, (Modifier) this.c, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return Unit.INSTANCE;
            case 3:
                ((Integer) changedArg).intValue();
                DiscussionPipContentKt.DiscussionPipContent((String) this.f, (List) this.b, (DiscussionVideoState) this.g, (Room) this.n, (Modifier) this.c, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return Unit.INSTANCE;
            case 4:
                ((Integer) changedArg).intValue();
                DiscussionStageKt.DiscussionCameraOffSeats((List) this.f, (DiscussionVideoState) this.b, (Function1) this.n, (String) this.g, (Modifier) this.c, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return Unit.INSTANCE;
            case 5:
                ((Integer) changedArg).intValue();
                // Passes d and e unchanged and returns the target's own result, so any adjustment
                // of the masks is left to recomposeStageJoinContent.
                return StageJoinSheetKt.recomposeStageJoinContent((StageJoinForm) this.f, (VideoTrack) this.g, (Room) this.n, (Function0) this.b, (Modifier) this.c, (Composer) composerArg, this.d, this.e);
            case 6:
                ((Integer) changedArg).intValue();
                // The Modifier from c goes first here, unlike most branches, because this target
                // takes it as its first parameter.
                return LudoGameScreenKt.recomposeGameScreenContentWith((Modifier) this.c, (String) this.f, (SingletonEntryPoint) this.g, (List) this.n, (Function0) this.b, (Composer) composerArg, this.d, this.e);
            case 7:
                ((Integer) changedArg).intValue();
                // Branch order b, n, f, c gives back RegisterScreen's alternating Function0 and
                // Function1 parameters.
                RegisterScreenKt.RegisterScreen((Function0) this.b, (Function1) this.n, (Function0) this.f, (Function1) this.c, (AuthViewModel) this.g, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return Unit.INSTANCE;
            case 8:
                ((Integer) changedArg).intValue();
                return AIMessageActionsKt.renderAIActionChip((String) this.f, (ImageVector) this.g, (ActionChipStyle) this.n, (Function0) this.b, (Modifier) this.c, (Composer) composerArg, this.d, this.e);
            case 9:
                ((Integer) changedArg).intValue();
                CommunityListRowKt.CommunityListRow((Community) this.f, (Function0) this.b, (Function0) this.g, (Modifier) this.c, (Function0) this.n, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return Unit.INSTANCE;
            case 10:
                ((Integer) changedArg).intValue();
                // n is passed before b, so the Function1 from the callback slot precedes the one
                // stored as the generic action.
                TrendingCommunitySection.TrendingCommunityRow((List) this.f, (Function1) this.n, (Function1) this.b, (Modifier) this.c, (Function1) this.g, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return Unit.INSTANCE;
            case 11:
                ((Integer) changedArg).intValue();
                // The query String comes from b, not from the usual Function0 slot.
                CommunitySearchScreenKt.CommunitySearchScreen((NavController) this.f, (String) this.b, (Function1) this.n, (Function1) this.c, (CommunitySearchViewModel) this.g, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return Unit.INSTANCE;
            case 12:
                ((Integer) changedArg).intValue();
                CommunitySettingsScreenKt.CommunitySettingsScreen((NavController) this.f, (Function1) this.n, (Function1) this.b, (Function1) this.c, (CommunitySettingsViewModel) this.g, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return Unit.INSTANCE;
            case 13:
                ((Integer) changedArg).intValue();
                return CommunitySettingsScreenKt.roleCard((ImageVector) this.f, (String) this.g, (String) this.n, (Function0) this.b, (Modifier) this.c, (Composer) composerArg, this.d, this.e);
            case 14:
                ((Integer) changedArg).intValue();
                // c holds the ImageEditorConfig and n the view model here, not a Modifier and a
                // callback.
                ImageEditorScreenKt.ImageEditorScreen((Bitmap) this.f, (ImageEditorConfig) this.c, (Function0) this.b, (Function2) this.g, (ImageEditorViewModel) this.n, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return Unit.INSTANCE;
            case 15:
                ((Integer) changedArg).intValue();
                // g is cast to Long and c to Function2, which only the layout with the second
                // object in c provides.
                VideoEditorScreenKt.VideoEditorScreen((Uri) this.f, (Function0) this.b, (Function2) this.c, (Long) this.g, (VideoEditorViewModel) this.n, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return Unit.INSTANCE;
            case 16:
                ((Integer) changedArg).intValue();
                EditorModeBarKt.EditorModeBar((CinemaTool) this.f, (Function1) this.n, (Function0) this.b, (List) this.c, (UndoRedoControls) this.g, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return Unit.INSTANCE;
            case 17:
                ((Integer) changedArg).intValue();
                AIComposeSheetKt.AIComposeSheet((String) this.f, (String) this.c, (Function1) this.n, (Function0) this.b, (AIComposeViewModel) this.g, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return Unit.INSTANCE;
            case 18:
                ((Integer) changedArg).intValue();
                return DiscussionBottomSheetKt.recomposePickerField((String) this.f, (String) this.g, (Painter) this.n, (Function0) this.b, (Modifier) this.c, (Composer) composerArg, this.d, this.e);
            case 19:
                ((Integer) changedArg).intValue();
                // Four Function0 values come from b, f, g, n in that order, with the Modifier from
                // c last.
                FabItemsBottomSheetKt2.FabItemsBottomSheet((Function0) this.b, (Function0) this.f, (Function0) this.g, (Function0) this.n, (Modifier) this.c, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return Unit.INSTANCE;
            case 20:
                ((Integer) changedArg).intValue();
                return FeedContentCreatorKt.callUploadButton((Function0) this.b, (String) this.f, (ImageVector) this.g, (Integer) this.n, (Modifier) this.c, (Composer) composerArg, this.d, this.e);
            case 21:
                ((Integer) changedArg).intValue();
                // All four slots f, b, g, n must hold Strings. The target's return value is passed
                // back instead of Unit.
                return LivestreamTheatreKt.updateTheatreAbout((String) this.f, (String) this.b, (String) this.g, (String) this.n, (Modifier) this.c, (Composer) composerArg, this.d, this.e);
            case 22:
                ((Integer) changedArg).intValue();
                // The dismiss callback comes last from b, after the four Strings in f, c, g, n.
                RoomInfoDialogComponents.RoomInfoDialog((String) this.f, (String) this.c, (String) this.g, (String) this.n, (Function0) this.b, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return Unit.INSTANCE;
            case 23:
                ((Integer) changedArg).intValue();
                // d goes in as an ordinary argument right after the String, and the changed flags
                // are built from e | 1; for example, e = 0 gives 1.
                LivestreamScreenSheetsKt.LivestreamShareSheets((MutableState) this.f, (MutableState) this.b, (State) this.c, (String) this.g, this.d, (Context) this.n, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.e | 1));
                return Unit.INSTANCE;
            case 24:
                ((Integer) changedArg).intValue();
                PanelControlsKt.PanelExitButton((PanelRole) this.f, (Function0) this.b, (Function0) this.g, (Function0) this.n, (Modifier) this.c, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return Unit.INSTANCE;
            case 25:
                ((Integer) changedArg).intValue();
                // LiveTabState comes from f, and the two Function1 callbacks come from n and g in
                // that order.
                LiveTabContentKt.LiveTabContent((LiveTabState) this.f, (Function1) this.n, (Function1) this.g, (Function0) this.b, (Modifier) this.c, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return Unit.INSTANCE;
            case 26:
                ((Integer) changedArg).intValue();
                // b is cast to Integer and g to Function2 here, so this branch needs the layout
                // set by the kind-26 constructor.
                MessageContextMenuKt.MessageReactionBar((Function1) this.n, (Modifier) this.c, (Function1) this.f, (Integer) this.b, (Function2) this.g, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return Unit.INSTANCE;
            case 27:
                ((Integer) changedArg).intValue();
                MessageActions.MessagingSearchPill((String) this.f, (Function1) this.n, (String) this.g, (Modifier) this.c, (Function0) this.b, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return Unit.INSTANCE;
            case 28:
                ((Integer) changedArg).intValue();
                // g is read as the List and n as the second Function0.
                VoiceReviewBarKt.VoiceReviewBar((RecordedVoice) this.f, (List) this.g, (Function0) this.b, (Function0) this.n, (Modifier) this.c, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return Unit.INSTANCE;
            default:
                ((Integer) changedArg).intValue();
                // Reached for a = 29 and any other value without a case. d is passed as a plain
                // int before the Function1 in g, e is passed unmasked after the Composer, and the
                // target's result is returned.
                return ChatSearchOverlayKt.recomposeChatSearchOverlay((ChatSearchState) this.f, (FocusRequester) this.c, (Function1) this.n, (Function0) this.b, this.d, (Function1) this.g, (Composer) composerArg, this.e);
        }
    }
}
