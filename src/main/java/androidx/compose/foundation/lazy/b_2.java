/*
 * Replays up to fifteen different composable calls through one Function2 type by storing their
 * arguments in generic slots: one boolean, seven Object slots and two int masks. Each constructor
 * fills the slots in a fixed layout and either takes classId from its last int or hard-codes it.
 * invoke switches on classId, casts each slot back to the type that branch expects and forwards
 * them with the Composer it receives. Cases 0 to 6 and 9 hand changedFlags to the target
 * unchanged, while the other branches recompute the mask with updateChangedFlags first. The layout
 * chosen at construction must match the branch that reads it, or a cast fails only at replay time.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DatePickerState;
import androidx.compose.material3.DateRangePickerKt;
import androidx.compose.material3.DateRangePickerState;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.state.ToggleableState;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.features.cylara.components.molecules.ChatMessageMapper;
import live.vync.features.cylara.game.ui.table.WinnerSceneKt;
import live.vync.features.cylara.game.ui.table.WinnerModel;
import live.vync.features.cylara.models.AudioParticipantInfo;
import live.vync.features.communities.components.CommunityOwnerComponents;
import live.vync.features.communities.screens.CommunityPeopleScreenKt;
import live.vync.features.communities.viewmodel.CommunityPeopleState;
import live.vync.features.livestream.battle.ui.BattleSheetsKt;
import live.vync.features.livestream.components.molecules.LivestreamOverlayChatKt;
import live.vync.features.livestream.components.organisms.LivestreamScreenKt;
import live.vync.features.livestream.viewmodel.LivestreamViewModel;
import live.vync.features.messaging.components.organisms.ChatStickerGifTrayKt;
import live.vync.features.messaging.components.organisms.ChatStickerTrayState;
import live.vync.features.messaging.screens.GroupMembersScreenKt;
import live.vync.features.messaging.stickers.StickerPicker;
import live.vync.features.messaging.viewmodel.GroupMembersViewModel;
import live.vync.features.messaging.viewmodel.PendingInvitesViewModel;

// Restart lambda shared by several composables; classId selects which one is recomposed.
public final class b_2 implements Function2 {
    /**
     * Selects the branch in invoke; any value outside 0 to 13 falls into the default branch, which
     * reads the layout written by the constructor that sets 14.
     */
    public final int classId;
    /**
     * The one boolean argument of each target; every branch passes it in its own argument
     * position.
     */
    public final boolean flag;
    public final int changedFlags;
    public final int defaultFlags;
    /**
     * The Object slots change meaning with classId: primary, for example, is a LazyListState in
     * case 0, a ToggleableState in case 3 and a WinnerModel in case 7.
     */
    public final Object primary;
    public final Object quaternary;
    public final Object quinary;
    public final Object secondary;
    public final Object senary;
    public final Object tertiary;
    /**
     * Holds a Modifier only in some branches: case 9 stores a CommunityPeopleState here, and cases
     * 10 and 14 a String, so the field's type gives no guarantee of its content.
     */
    public final Object modifier;

    /**
     * Layout read by cases 4 and 5; the same slots serve both, and only the classId passed as i3
     * decides whether primary is cast to DatePickerState or DateRangePickerState.
     */
    public b_2(Object obj, Modifier modifier, DatePickerFormatter datePickerFormatter, DatePickerColors datePickerColors, Function2 function2, Function2 function22, boolean z, FocusRequester focusRequester, int i, int i2, int i3) {
        this.classId = i3;
        this.primary = obj;
        this.modifier = modifier;
        this.secondary = datePickerFormatter;
        this.tertiary = datePickerColors;
        this.quaternary = function2;
        this.quinary = function22;
        this.flag = z;
        this.senary = focusRequester;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Generic layout whose slot order matches cases 0, 1 and 10; senary is typed Function so it
     * can carry the Function1 content of the lazy lists or the Function2 of case 10.
     */
    public b_2(Object obj, Object obj2, Object obj3, boolean z, Object obj4, Object obj5, Object obj6, Function function, int i, int i2, int i3) {
        this.classId = i3;
        this.modifier = obj;
        this.primary = obj2;
        this.secondary = obj3;
        this.flag = z;
        this.tertiary = obj4;
        this.quaternary = obj5;
        this.quinary = obj6;
        this.senary = function;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Hard-codes classId 3; the two Strokes go to tertiary and quaternary in the order invoke
     * later passes them to CheckboxKt.c.
     */
    public b_2(ToggleableState toggleableState, Function0 function0, Stroke stroke, Stroke stroke2, Modifier modifier, boolean z, CheckboxColors checkboxColors, MutableInteractionSource mutableInteractionSource, int i, int i2) {
        this.classId = 3;
        this.primary = toggleableState;
        this.secondary = function0;
        this.tertiary = stroke;
        this.quaternary = stroke2;
        this.modifier = modifier;
        this.flag = z;
        this.quinary = checkboxColors;
        this.senary = mutableInteractionSource;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * The Function1 goes to senary while the third Function0 goes to quaternary, which is where
     * case 12 reads them; swapping them would break the casts on replay.
     */
    public b_2(String str, boolean z, Function0 function0, Function0 function02, Function1 function1, Function0 function03, LivestreamViewModel livestreamViewModel, Modifier modifier, int i, int i2) {
        this.classId = 12;
        this.primary = str;
        this.flag = z;
        this.secondary = function0;
        this.tertiary = function02;
        this.senary = function1;
        this.quaternary = function03;
        this.quinary = livestreamViewModel;
        this.modifier = modifier;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Case 11 reads the Function1 from senary and the Function2 from tertiary, so this assignment
     * order has to stay in step with that branch.
     */
    public b_2(List list, Function0 function0, Function1 function1, Modifier modifier, Function2 function2, Function0 function02, boolean z, ChatMessageMapper chatMessageMapper, int i, int i2) {
        this.classId = 11;
        this.primary = list;
        this.secondary = function0;
        this.senary = function1;
        this.modifier = modifier;
        this.tertiary = function2;
        this.quaternary = function02;
        this.flag = z;
        this.quinary = chatMessageMapper;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Layout shared by cases 2 and 6: tertiary, quaternary and senary hold card colors, elevation
     * and a Function3 for 2, or icon button colors, a border and a Function2 for 6.
     */
    public b_2(Function0 function0, Modifier modifier, boolean z, Shape shape, Object obj, Object obj2, MutableInteractionSource mutableInteractionSource, Function function1, int i, int i2, int i3) {
        this.classId = i3;
        this.primary = function0;
        this.modifier = modifier;
        this.flag = z;
        this.secondary = shape;
        this.tertiary = obj;
        this.quaternary = obj2;
        this.quinary = mutableInteractionSource;
        this.senary = function1;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * The two Integers are stored boxed and case 7 passes them on without unboxing, so a null here
     * reaches WinnerScene as null instead of throwing in invoke.
     */
    public b_2(WinnerModel winnerModel, AudioParticipantInfo audioParticipantInfo, Integer num, Integer num2, boolean z, Function0 function0, Function0 function02, Modifier modifier, int i, int i2) {
        this.classId = 7;
        this.primary = winnerModel;
        this.secondary = audioParticipantInfo;
        this.tertiary = num;
        this.quaternary = num2;
        this.flag = z;
        this.quinary = function0;
        this.senary = function02;
        this.modifier = modifier;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * The six callbacks fill primary to senary in argument order, which is exactly how case 8
     * reads them back.
     */
    public b_2(boolean z, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function0 function06, Modifier modifier, int i, int i2) {
        this.classId = 8;
        this.flag = z;
        this.primary = function0;
        this.secondary = function02;
        this.tertiary = function03;
        this.quaternary = function04;
        this.quinary = function05;
        this.senary = function06;
        this.modifier = modifier;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * The state is stored in the modifier slot and the first Function1 in senary; case 9 reads
     * them from those slots rather than from primary.
     */
    public b_2(boolean z, CommunityPeopleState communityPeopleState, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, Function0 function0, int i, int i2) {
        this.classId = 9;
        this.flag = z;
        this.modifier = communityPeopleState;
        this.senary = function1;
        this.primary = function12;
        this.secondary = function13;
        this.tertiary = function14;
        this.quaternary = function15;
        this.quinary = function0;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Case 13 expects the first Function1 in senary and the StickerPicker in secondary, not in
     * declaration order.
     */
    public b_2(boolean z, ChatStickerTrayState chatStickerTrayState, Function1 function1, StickerPicker stickerPicker, Function1 function12, Function1 function13, Function1 function14, Modifier modifier, int i, int i2) {
        this.classId = 13;
        this.flag = z;
        this.primary = chatStickerTrayState;
        this.senary = function1;
        this.secondary = stickerPicker;
        this.tertiary = function12;
        this.quaternary = function13;
        this.quinary = function14;
        this.modifier = modifier;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * The String goes into the modifier slot and the two view models into quaternary and quinary,
     * matching the default branch that reads this layout.
     */
    public b_2(String str, Function0 function0, Function1 function1, Function0 function02, boolean z, Function1 function12, GroupMembersViewModel groupMembersViewModel, PendingInvitesViewModel pendingInvitesViewModel, int i, int i2) {
        this.classId = 14;
        this.modifier = str;
        this.primary = function0;
        this.senary = function1;
        this.secondary = function02;
        this.flag = z;
        this.tertiary = function12;
        this.quaternary = groupMembersViewModel;
        this.quinary = pendingInvitesViewModel;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts happen here, not in the constructors, so a slot filled with the wrong type for its
        // classId goes unnoticed until the composition replays this lambda.
        switch (this.classId) {
            case 0:
                Modifier modifier = (Modifier) this.modifier;
                LazyListState lazyListState = (LazyListState) this.primary;
                PaddingValues paddingValues = (PaddingValues) this.secondary;
                Arrangement.Vertical vertical = (Arrangement.Vertical) this.tertiary;
                Alignment.Horizontal horizontal = (Alignment.Horizontal) this.quaternary;
                FlingBehavior flingBehavior = (FlingBehavior) this.quinary;
                Function1 function1 = (Function1) this.senary;
                // Cases 0 to 6 forward the Integer argument's value and both stored masks as they
                // are, and return whatever the target returns.
                return LazyDslKt.d(modifier, lazyListState, paddingValues, this.flag, vertical, horizontal, flingBehavior, function1, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                Modifier modifier2 = (Modifier) this.modifier;
                LazyListState lazyListState2 = (LazyListState) this.primary;
                PaddingValues paddingValues2 = (PaddingValues) this.secondary;
                Arrangement.Horizontal horizontal2 = (Arrangement.Horizontal) this.tertiary;
                Alignment.Vertical vertical2 = (Alignment.Vertical) this.quaternary;
                FlingBehavior flingBehavior2 = (FlingBehavior) this.quinary;
                Function1 function12 = (Function1) this.senary;
                // Mirror of case 0: tertiary and quaternary are cast to Arrangement.Horizontal and
                // Alignment.Vertical instead.
                return LazyDslKt.a(modifier2, lazyListState2, paddingValues2, this.flag, horizontal2, vertical2, flingBehavior2, function12, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                Function0 function0 = (Function0) this.primary;
                Modifier modifier3 = (Modifier) this.modifier;
                Shape shape = (Shape) this.secondary;
                CardColors cardColors = (CardColors) this.tertiary;
                CardElevation cardElevation = (CardElevation) this.quaternary;
                MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) this.quinary;
                // Case 2 requires a Function3 in senary; the Function2 stored for case 6 in the
                // same slot would fail this cast.
                Function3 function3 = (Function3) this.senary;
                return CardKt.f(function0, modifier3, this.flag, shape, cardColors, cardElevation, mutableInteractionSource, function3, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                ToggleableState toggleableState = (ToggleableState) this.primary;
                Function0 function02 = (Function0) this.secondary;
                Stroke stroke = (Stroke) this.tertiary;
                Stroke stroke2 = (Stroke) this.quaternary;
                Modifier modifier4 = (Modifier) this.modifier;
                CheckboxColors checkboxColors = (CheckboxColors) this.quinary;
                MutableInteractionSource mutableInteractionSource2 = (MutableInteractionSource) this.senary;
                // The raw changedFlags and defaultFlags go straight through, with the Composer and
                // the unboxed second argument appended last.
                return CheckboxKt.c(toggleableState, function02, stroke, stroke2, modifier4, this.flag, checkboxColors, mutableInteractionSource2, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                DatePickerState datePickerState = (DatePickerState) this.primary;
                Modifier modifier5 = (Modifier) this.modifier;
                // secondary is read into a local first; the cast on the next line alone fixes its
                // type.
                Object obj3 = this.secondary;
                DatePickerFormatter datePickerFormatter = (DatePickerFormatter) obj3;
                DatePickerColors datePickerColors = (DatePickerColors) this.tertiary;
                Function2 function2 = (Function2) this.quaternary;
                Function2 function22 = (Function2) this.quinary;
                FocusRequester focusRequester = (FocusRequester) this.senary;
                return DatePickerKt.D(datePickerState, modifier5, datePickerFormatter, datePickerColors, function2, function22, this.flag, focusRequester, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                DateRangePickerState dateRangePickerState = (DateRangePickerState) this.primary;
                Modifier modifier6 = (Modifier) this.modifier;
                Object obj4 = this.secondary;
                DatePickerFormatter datePickerFormatter2 = (DatePickerFormatter) obj4;
                DatePickerColors datePickerColors2 = (DatePickerColors) this.tertiary;
                Function2 function23 = (Function2) this.quaternary;
                Function2 function24 = (Function2) this.quinary;
                FocusRequester focusRequester2 = (FocusRequester) this.senary;
                // Same slot use as case 4; only the state type and the called method differ.
                return DateRangePickerKt.e(dateRangePickerState, modifier6, datePickerFormatter2, datePickerColors2, function23, function24, this.flag, focusRequester2, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                Function0 function03 = (Function0) this.primary;
                Modifier modifier7 = (Modifier) this.modifier;
                Shape shape2 = (Shape) this.secondary;
                IconButtonColors iconButtonColors = (IconButtonColors) this.tertiary;
                BorderStroke borderStroke = (BorderStroke) this.quaternary;
                MutableInteractionSource mutableInteractionSource3 = (MutableInteractionSource) this.quinary;
                Function2 function25 = (Function2) this.senary;
                // The BorderStroke comes from quaternary, the slot case 2 uses for elevation.
                return IconButtonKt.s(function03, modifier7, this.flag, shape2, iconButtonColors, borderStroke, mutableInteractionSource3, function25, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                ((Integer) obj2).getClass();
                // From here on the Integer argument is only checked, not used: getClass or
                // intValue throws if it is null and the cast throws if it is not an Integer. The
                // mask comes instead from changedFlags with its lowest bit set, run through
                // updateChangedFlags, which in Compose's restart convention makes the replayed
                // call run instead of skip.
                WinnerModel winnerModel = (WinnerModel) this.primary;
                // Any result of the call is dropped and Unit is returned so the Function2 contract
                // still yields a value.
                WinnerSceneKt.WinnerScene(winnerModel, (AudioParticipantInfo) this.secondary, (Integer) this.tertiary, (Integer) this.quaternary, this.flag, (Function0) this.quinary, (Function0) this.senary, (Modifier) this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 8:
                ((Integer) obj2).getClass();
                // Computed before the call but identical to case 7: for example a stored
                // changedFlags of 6 becomes 7 before updateChangedFlags sees it.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CommunityOwnerComponents.CommunityOwnerPanel(this.flag, (Function0) this.primary, (Function0) this.secondary, (Function0) this.tertiary, (Function0) this.quaternary, (Function0) this.quinary, (Function0) this.senary, (Modifier) this.modifier, (Composer) obj, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            case 9:
                ((Integer) obj2).getClass();
                // Unlike its neighbours this branch passes changedFlags without setting the low
                // bit or calling updateChangedFlags, and returns the callee's result directly.
                return CommunityPeopleScreenKt.i(this.flag, (CommunityPeopleState) this.modifier, (Function1) this.senary, (Function1) this.primary, (Function1) this.secondary, (Function1) this.tertiary, (Function1) this.quaternary, (Function0) this.quinary, (Composer) obj, this.changedFlags, this.defaultFlags);
            case 10:
                ((Integer) obj2).intValue();
                // Reads Strings from modifier, primary, secondary and quinary, and expects a
                // Function2 in senary.
                BattleSheetsKt.PersonRow((String) this.modifier, (String) this.primary, (String) this.secondary, this.flag, (Function0) this.tertiary, (Function0) this.quaternary, (String) this.quinary, (Function2) this.senary, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 11:
                ((Integer) obj2).intValue();
                // The chat list comes from primary and the mapper from quinary; the boolean slot
                // sits in seventh position here.
                LivestreamOverlayChatKt.LivestreamOverlayChat((List) this.primary, (Function0) this.secondary, (Function1) this.senary, (Modifier) this.modifier, (Function2) this.tertiary, (Function0) this.quaternary, this.flag, (ChatMessageMapper) this.quinary, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 12:
                ((Integer) obj2).intValue();
                String str = (String) this.primary;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The String argument is primary, unlike case 14, where it comes from the modifier
                // slot.
                LivestreamScreenKt.LivestreamScreen(str, this.flag, (Function0) this.secondary, (Function0) this.tertiary, (Function1) this.senary, (Function0) this.quaternary, (LivestreamViewModel) this.quinary, (Modifier) this.modifier, (Composer) obj, updateChangedFlags2, this.defaultFlags);
                return Unit.INSTANCE;
            case 13:
                ((Integer) obj2).intValue();
                ChatStickerTrayState chatStickerTrayState = (ChatStickerTrayState) this.primary;
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The boolean leads the argument list here, followed by the tray state and the
                // Function1 from senary.
                ChatStickerGifTrayKt.ChatStickerGifTray(this.flag, chatStickerTrayState, (Function1) this.senary, (StickerPicker) this.secondary, (Function1) this.tertiary, (Function1) this.quaternary, (Function1) this.quinary, (Modifier) this.modifier, (Composer) obj, updateChangedFlags3, this.defaultFlags);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                // Reached for 14 and for any other id not matched above, so every such id must
                // come from the classId 14 layout or these casts throw.
                GroupMembersViewModel groupMembersViewModel = (GroupMembersViewModel) this.quaternary;
                PendingInvitesViewModel pendingInvitesViewModel = (PendingInvitesViewModel) this.quinary;
                String str2 = (String) this.modifier;
                // The result is discarded and Unit returned, as in cases 7 and 8 and 10 to 13.
                GroupMembersScreenKt.GroupMembersScreen(str2, (Function0) this.primary, (Function1) this.senary, (Function0) this.secondary, this.flag, (Function1) this.tertiary, groupMembersViewModel, pendingInvitesViewModel, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
