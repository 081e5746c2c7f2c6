/*
 * Packages the arguments of one of many composable calls into a single Function2 object so the
 * call can be made again later with only a Composer and an integer. A constructor fills six final
 * fields: the int a picks the target, the Object slots b, c and f hold arguments, and the ints d
 * and e hold two more. invoke then switches on a, casts each slot to the type that target expects
 * and forwards everything in that target's parameter order. Because every field is final, repeated
 * invoke calls reuse the same captured arguments. The caller must pair each a with slot contents
 * of matching types, since a mismatch only surfaces as a ClassCastException inside invoke.
 */
package androidx.compose.foundation.contextmenu;

import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt;
import androidx.compose.material3.BadgeKt;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.material3.internal.AccessibilityServiceStateProvider_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Rect;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.core.PlayerColor;
import app.feed.reports.CommunityRole;

import lifecycle.LifecycleEffectKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.features.cylara.components.organisms.RoomBottomSheetKt;
import live.vync.features.cylara.game.presence.RoomGamePillView;
import live.vync.features.cylara.game.presence.RoomGameStatus;
import live.vync.core.mentions.MentionUser;
import live.vync.core.mentions.ui.MentionSuggestionRows;
import live.vync.features.cylara.game.ui.table.WinnerSceneKt;
import live.vync.features.cylara.game.ui.table.ColorPickerSceneKt;
import live.vync.features.cylara.models.AudioParticipantInfo;
import live.vync.features.auth.AddEmailViewModel;
import live.vync.features.auth.AuthViewModel;
import live.vync.features.auth.screens.AddEmailScreenKt;
import live.vync.features.auth.screens.ForgotPasswordScreenKt;
import live.vync.features.chat.components.ChatContentKt;
import live.vync.features.chat.components.InsightCardKt;
import live.vync.features.chat.components.VibeCheckCardKt;
import live.vync.features.chat.components.StarterCard;
import live.vync.features.chat.components.VibeCheckData;
import live.vync.features.chat.components.InsightData;
import live.vync.features.chat.voice.VoiceCallScreenKt;
import live.vync.features.chat.voice.VoiceCallViewModel;
import live.vync.features.communities.api.CommunityCategory;
import live.vync.features.communities.api.CommunityMedia;
import live.vync.features.communities.components.CommunityMediaGridKt;
import live.vync.features.communities.components.CommunitySettingsHeaderKt;
import live.vync.features.communities.components.discovery.ExploreByInterestKt;
import live.vync.features.editor.components.EditorToolBarKt;
import live.vync.features.editor.models.ImageEditorTab;
import live.vync.features.home.components.bottomsheets.LocationSelectorSheets;
import live.vync.features.home.components.CommentPartsKt;
import live.vync.features.home.components.organisms.SpeculationBottomSheetKt;
import live.vync.features.home.edit.EditPostScreenKt;
import live.vync.features.home.edit.EditPostViewModel;
import live.social.features.home.models.FeedUser;
import live.vync.features.home.screens.ImageViewerScreenKt;
import live.vync.features.livestream.battle.ui.BattleBarsKt;
import live.vync.features.livestream.battle.ui.BattleStageUi;
import live.vync.features.location.api.LocationSearchResult;
import live.vync.features.profile.models.Community;

// Shared restart lambda: field a selects which composable is re-invoked with the captured arguments.
public final class i_2 implements Function2 {
    /**
     * Selects the branch in invoke: values 0 through 28 each have their own case, and any other
     * value, negative ones included, falls to the default branch. Three constructors fix it at 3,
     * 4 or 28, and the other three take it from an argument.
     */
    public final int a;
    /**
     * Its cast depends on a: most branches treat it as the Modifier, but cases 7, 14, 15, 19, 27
     * and 28 cast it to a function type and case 8 casts it to a LifecycleOwner.
     */
    public final Object b;
    /**
     * Passed as the first argument in case 0, in cases 5 through 28 and in the default branch;
     * cases 1 and 2 pass it second and cases 3 and 4 pass it third.
     */
    public final Object c;
    /**
     * Holds a callback or content lambda in most branches, a view model in cases 14, 15, 19 and
     * 27, a colors object in cases 4 and 6, a Rect in case 10, a String in case 13 and a
     * CommunityRole in case 21.
     */
    public final Object f;
    /**
     * In the branches that return Unit.INSTANCE (except case 28) this is ORed with 1 and passed
     * through updateChangedFlags. Elsewhere it is forwarded unchanged, and in cases 4 and 28 it is
     * an ordinary int argument placed among the others.
     */
    public final int d;
    /**
     * Forwarded unchanged as the int that follows d in every branch except case 28. In case 28 it
     * alone goes through updateChangedFlags(e | 1), and d is passed earlier.
     */
    public final int e;

    /**
     * Fixes a at 4, so the stored Modifier, Function1 and DatePickerColors line up with the casts
     * of case 4. The first int becomes d, which DatePickerKt.i receives second, and the last
     * becomes e.
     */
    public i_2(Modifier slotB, int changedBits, Function1 slotC, DatePickerColors slotF, int defaultBits) {
        this.a = 4;
        this.b = slotB;
        this.d = changedBits;
        this.c = slotC;
        this.f = slotF;
        this.e = defaultBits;
    }

    /**
     * Puts the Modifier in b, the untyped object in c and the Function in f, taking a from the
     * last parameter. It fits branches that cast b to Modifier and f to a function type, such as
     * cases 0, 2, 3, 5, 9 or 11.
     */
    public i_2(Modifier changedBits, Object slotC, Function defaultBits, int dispatchIndex, int changedBits2, int dispatchIndex2) {
        this.a = dispatchIndex2;
        this.b = changedBits;
        this.c = slotC;
        this.f = defaultBits;
        this.d = dispatchIndex;
        this.e = changedBits2;
    }

    /**
     * Same slot layout as the constructor above, but with f untyped, so it can also build branches
     * whose f is not a function, such as the Rect of case 10, the String of case 13 or the colors
     * of case 6. Here a again comes from the last parameter.
     */
    public i_2(Object slotC, Object slotF, Modifier changedBits, int defaultBits, int dispatchIndex, int changedBits2) {
        this.a = changedBits2;
        this.c = slotC;
        this.f = slotF;
        this.b = changedBits;
        this.d = defaultBits;
        this.e = dispatchIndex;
    }

    /**
     * The only constructor with all three slots untyped, so it can fill branches where b is not a
     * Modifier, such as the callbacks of cases 7, 14, 15, 19 and 27 or the LifecycleOwner of case
     * 8. Here a comes from the third int, the first two ints become d and e, and the objects go to
     * c, b and f in that order.
     */
    public i_2(int changedBits, int defaultBits, int dispatchIndex, Object slotC, Object slotB, Object slotF) {
        this.a = dispatchIndex;
        this.c = slotC;
        this.b = slotB;
        this.f = slotF;
        this.d = changedBits;
        this.e = defaultBits;
    }

    /**
     * Fixes a at 3 and stores both Function3 values so that f becomes the first argument and c the
     * third of the case-3 call, with the Modifier between them in b.
     */
    public i_2(Function3 slotF, Modifier slotB, Function3 slotC, int dispatchIndex, int changedBits) {
        this.a = 3;
        this.f = slotF;
        this.b = slotB;
        this.c = slotC;
        this.d = dispatchIndex;
        this.e = changedBits;
    }

    /**
     * Fixes a at 28. Unlike the other layouts, d carries the int passed second to
     * ImageViewerScreen, and e is the value sent through updateChangedFlags(e | 1).
     */
    public i_2(List slotC, int defaultBits, Function0 slotB, Function1 slotF, int changedBits) {
        this.a = 28;
        this.c = slotC;
        this.d = defaultBits;
        this.b = slotB;
        this.f = slotF;
        this.e = changedBits;
    }

    /**
     * The first argument must be a Composer. Cases 0 through 7 cast the second to Integer and pass
     * it on, while cases 10, 12, 13, 20, 22, 24, 25 and 26 cast it to Number, so a value of the
     * wrong type throws there.
     */
    @Override
    public final Object invoke(Object contextMenuUiKt, Object lineType) {
        // The value of a decides both the target and the type each slot is cast to, so the same
        // field can be a Modifier in one branch and a callback in another.
        switch (this.a) {
            // Cases 0 through 7 share one shape: five captured values, then the Composer, then the
            // second invoke argument unboxed as the final int, with d and e passed unchanged.
            case 0 -> {
                return ContextMenuUiKt.f((ContextMenuColors) this.c, (Modifier) this.b, (Function3) this.f, this.d, this.e, (Composer) contextMenuUiKt, ((Integer) lineType).intValue());
            }
            case 1 -> {
                return ContextMenuUiKt.c((Modifier) this.b, (ContextMenuColors) this.c, (Function1) this.f, this.d, this.e, (Composer) contextMenuUiKt, ((Integer) lineType).intValue());
            }
            case 2 -> {
                return AndroidTextContextMenuToolbarProvider_androidKt.b((Modifier) this.b, (Function1) this.c, (Function2) this.f, this.d, this.e, (Composer) contextMenuUiKt, ((Integer) lineType).intValue());
            }
            case 3 -> {
                return BadgeKt.b((Function3) this.f, (Modifier) this.b, (Function3) this.c, this.d, this.e, (Composer) contextMenuUiKt, ((Integer) lineType).intValue());
            }
            case 4 -> {
                return DatePickerKt.i((Modifier) this.b, this.d, (Function1) this.c, (DatePickerColors) this.f, this.e, (Composer) contextMenuUiKt, ((Integer) lineType).intValue());
            }
            case 5 -> {
                return NavigationDrawerKt.A((Function2) this.c, (Modifier) this.b, (Function2) this.f, this.d, this.e, (Composer) contextMenuUiKt, ((Integer) lineType).intValue());
            }
            case 6 -> {
                return TimePickerKt.r((TimePickerState) this.c, (Modifier) this.b, (TimePickerColors) this.f, this.d, this.e, (Composer) contextMenuUiKt, ((Integer) lineType).intValue());
            }
            case 7 -> {
                return AccessibilityServiceStateProvider_androidKt.a((LifecycleOwner) this.c, (Function1) this.b, (Function0) this.f, this.d, this.e, (Composer) contextMenuUiKt, ((Integer) lineType).intValue());
            }
            case 8 -> {
                // ORing 1 into d sets its lowest bit before updateChangedFlags: d = 6 becomes 7,
                // and d = 7 stays 7. Each branch that returns Unit.INSTANCE repeats this pattern
                // with e passed as given, except case 28, which applies it to e.
                LifecycleEffectKt.LifecycleEventEffect((Lifecycle.Event) this.c, (LifecycleOwner) this.b, (Function0) this.f, (Composer) contextMenuUiKt, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return Unit.INSTANCE;
            }
            case 9 -> {
                MentionSuggestionRows.MentionSuggestionRow((MentionUser) this.c, (Function1) this.f, (Modifier) this.b, (Composer) contextMenuUiKt, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return Unit.INSTANCE;
            }
            case 10 -> {
                // Branches of this shape copy the slots into typed locals and return the helper's
                // own result rather than Unit.INSTANCE. d and e go in unchanged with no
                // updateChangedFlags step, and the second invoke argument must be a Number or the
                // cast throws.
                Function0 function0 = (Function0) this.c;
                Rect rect = (Rect) this.f;
                Modifier modifier = (Modifier) this.b;
                Composer composer = (Composer) contextMenuUiKt;
                ((Number) lineType).intValue();
                return RoomBottomSheetKt.floatingGiftButton(function0, rect, modifier, composer, this.d, this.e);
            }
            case 11 -> {
                RoomGamePillView.RoomGamePill((RoomGameStatus) this.c, (Function0) this.f, (Modifier) this.b, (Composer) contextMenuUiKt, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return Unit.INSTANCE;
            }
            case 12 -> {
                PlayerColor playerColor = (PlayerColor) this.c;
                Function1 function1 = (Function1) this.f;
                Modifier modifier2 = (Modifier) this.b;
                Composer composer2 = (Composer) contextMenuUiKt;
                ((Number) lineType).intValue();
                return ColorPickerSceneKt.colorSwatchWithFlags(playerColor, function1, modifier2, composer2, this.d, this.e);
            }
            case 13 -> {
                AudioParticipantInfo audioParticipantInfo = (AudioParticipantInfo) this.c;
                String str = (String) this.f;
                Modifier modifier3 = (Modifier) this.b;
                Composer composer3 = (Composer) contextMenuUiKt;
                ((Number) lineType).intValue();
                // Only this branch reads f as a String, so building case 13 needs one of the
                // constructors that leave f untyped.
                return WinnerSceneKt.showWinnerCard(audioParticipantInfo, str, modifier3, composer3, this.d, this.e);
            }
            case 14 -> {
                // Here b must be a Function1 and f the view model, which only the constructor
                // taking three Objects can store.
                AddEmailScreenKt.AddEmailScreen((Function0) this.c, (Function1) this.b, (AddEmailViewModel) this.f, (Composer) contextMenuUiKt, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return Unit.INSTANCE;
            }
            case 15 -> {
                ForgotPasswordScreenKt.ForgotPasswordScreen((Function0) this.c, (Function1) this.b, (AuthViewModel) this.f, (Composer) contextMenuUiKt, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return Unit.INSTANCE;
            }
            case 16 -> {
                // Returns the helper's result with d and e unchanged, like the typed-local
                // branches, but never casts the second invoke argument, so any object there is
                // accepted.
                return ChatContentKt.StarterCardComposable((StarterCard) this.c, (Function0) this.f, (Modifier) this.b, (Composer) contextMenuUiKt, this.d, this.e);
            }
            case 17 -> {
                InsightCardKt.InsightCard((InsightData) this.c, (Function1) this.f, (Modifier) this.b, (Composer) contextMenuUiKt, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return Unit.INSTANCE;
            }
            case 18 -> {
                VibeCheckCardKt.VibeCheckCard((VibeCheckData) this.c, (Function0) this.f, (Modifier) this.b, (Composer) contextMenuUiKt, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return Unit.INSTANCE;
            }
            case 19 -> {
                VoiceCallScreenKt.VoiceCallScreen((String) this.c, (Function0) this.b, (VoiceCallViewModel) this.f, (Composer) contextMenuUiKt, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return Unit.INSTANCE;
            }
            case 20 -> {
                CommunityMedia communityMedia = (CommunityMedia) this.c;
                Function0 function02 = (Function0) this.f;
                Modifier modifier4 = (Modifier) this.b;
                Composer composer4 = (Composer) contextMenuUiKt;
                ((Number) lineType).intValue();
                return CommunityMediaGridKt.CommunityMediaItemRestart(communityMedia, function02, modifier4, composer4, this.d, this.e);
            }
            case 21 -> {
                CommunitySettingsHeaderKt.CommunitySettingsHeader((Community) this.c, (CommunityRole) this.f, (Modifier) this.b, (Composer) contextMenuUiKt, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return Unit.INSTANCE;
            }
            case 22 -> {
                CommunityCategory communityCategory = (CommunityCategory) this.c;
                Function0 function03 = (Function0) this.f;
                Modifier modifier5 = (Modifier) this.b;
                Composer composer5 = (Composer) contextMenuUiKt;
                ((Number) lineType).intValue();
                return ExploreByInterestKt.interestTileWithFlags(communityCategory, function03, modifier5, composer5, this.d, this.e);
            }
            case 23 -> {
                EditorToolBarKt.EditorToolBar((ImageEditorTab) this.c, (Function1) this.f, (Modifier) this.b, (Composer) contextMenuUiKt, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return Unit.INSTANCE;
            }
            case 24 -> {
                Function0 function04 = (Function0) this.c;
                Modifier modifier6 = (Modifier) this.b;
                Function3 function3 = (Function3) this.f;
                Composer composer6 = (Composer) contextMenuUiKt;
                ((Number) lineType).intValue();
                // The only Number-cast branch whose f is a Function3; the Modifier sits between
                // the Function0 from c and that Function3.
                return CommentPartsKt.commentAction(function04, modifier6, function3, composer6, this.d, this.e);
            }
            case 25 -> {
                LocationSearchResult locationSearchResult = (LocationSearchResult) this.c;
                Function0 function05 = (Function0) this.f;
                Modifier modifier7 = (Modifier) this.b;
                Composer composer7 = (Composer) contextMenuUiKt;
                ((Number) lineType).intValue();
                return LocationSelectorSheets.locationItemWithFlags(locationSearchResult, function05, modifier7, composer7, this.d, this.e);
            }
            case 26 -> {
                FeedUser feedUser = (FeedUser) this.c;
                Function0 function06 = (Function0) this.f;
                Modifier modifier8 = (Modifier) this.b;
                Composer composer8 = (Composer) contextMenuUiKt;
                ((Number) lineType).intValue();
                return SpeculationBottomSheetKt.userRowContent(feedUser, function06, modifier8, composer8, this.d, this.e);
            }
            case 27 -> {
                EditPostScreenKt.EditPostScreen((String) this.c, (Function0) this.b, (EditPostViewModel) this.f, (Composer) contextMenuUiKt, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return Unit.INSTANCE;
            }
            case 28 -> {
                // Swaps the usual roles: d is an ordinary int placed after the list, and e alone
                // passes through updateChangedFlags, with no further int after it. For example, e
                // = 0 yields updateChangedFlags(1).
                ImageViewerScreenKt.ImageViewerScreen((List) this.c, this.d, (Function0) this.b, (Function1) this.f, (Composer) contextMenuUiKt, RecomposeScopeImplKt.updateChangedFlags(this.e | 1));
                return Unit.INSTANCE;
            }
            // Any a outside 0 through 28 lands here and calls BattleBars rather than throwing, so
            // c must still hold a BattleStageUi and f a Function0 for the casts to succeed.
            default -> {
                BattleBarsKt.BattleBars((BattleStageUi) this.c, (Function0) this.f, (Modifier) this.b, (Composer) contextMenuUiKt, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return Unit.INSTANCE;
            }
        }
    }
}
