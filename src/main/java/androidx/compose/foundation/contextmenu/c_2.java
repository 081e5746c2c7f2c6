/*
 * Stores the arguments for one of nine composable calls so that invoke can make that call later
 * with a Composer supplied at that moment. Each constructor writes its own kind number into a and
 * spreads its arguments over the shared Object slots f, g, r, b, n and v, the boolean c and the
 * int masks d and e. The slot that holds a given argument differs from one constructor to the
 * next. invoke switches on a, casts each slot back to the type its constructor stored, and calls
 * the matching composable. A slot read as a type other than the one written throws
 * ClassCastException, so each constructor and its case must change together.
 */
package androidx.compose.foundation.contextmenu;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderKt;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import io.livekit.android.room.Room;
import io.livekit.android.room.participant.RemoteParticipant;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.feed.reports.PeopleFilter;

import live.vync.features.cylara.components.organisms.StageJoinSheetKt;
import live.features.cylara.video.StageJoinOffer;
import live.features.cylara.video.CameraSeats;
import live.vync.features.calling.screens.CallScreenKt;
import live.vync.features.communities.screens.CommunityPeopleScreenKt;
import live.vync.features.communities.viewmodel.CommunityPeopleState;
import live.vync.features.editor.components.DrawingPath;
import live.vync.features.editor.components.DrawingCanvasScreen;
import live.vync.features.livestream.components.organisms.PortraitLivestreamScreenKt;
import live.vync.features.livestream.gift.combo.GiftComboSession;
import live.vync.features.livestream.battle.BattleSide;
import live.vync.features.livestream.gift.GiftColors;
import live.vync.features.video.screens.VideoPlayerScreenKt;
import live.vync.features.video.viewmodel.VideoFeedViewModel;
import live.vync.features.wallet.gifts.LevelStyleRows;

public final class c_2 implements Function2 {
    // selects which composable call invoke makes
    public final int a;
    /**
     * f, g, r, b, n and v are untyped slots whose content type depends on which constructor ran;
     * for example, f is a ContextMenuState for kind 0 but a List of paths for kind 5.
     */
    public final Object f;
    public final Object g;
    public final Object r;
    public final Object b;
    /**
     * Each constructor fills this flag, and each case passes it at the position its callee
     * expects, which is not the same position in every call.
     */
    public final boolean c;
    public final Object n;
    public final Object v;
    /**
     * Changed mask captured at construction; cases 2, 3, 5, 7 and the default OR bit 0 into it
     * before passing it on, while cases 0, 1, 4 and 6 hand it over unchanged.
     */
    public final int d;
    /**
     * Defaults mask; every case passes it on without change.
     */
    public final int e;

    /**
     * Kind 3: firstText goes to r, secondText to b and secondList to n, so case 3 must read them
     * back from exactly those slots.
     */
    public c_2(RemoteParticipant remoteParticipant, List firstList, List secondList, boolean flag, String firstText, String secondText, Room room, int changed, int defaults) {
        this.a = 3;
        this.f = remoteParticipant;
        this.g = firstList;
        this.n = secondList;
        this.c = flag;
        this.r = firstText;
        this.b = secondText;
        this.v = room;
        this.d = changed;
        this.e = defaults;
    }

    /**
     * Kind 0: case 0 reads f, g, r, b, c, n, v in that order, which is this constructor's
     * parameter order.
     */
    public c_2(ContextMenuState state, Function0 firstAction, Function1 callback, Modifier modifier, boolean enabled, Function0 secondAction, Function2 content, int changed, int defaults) {
        this.a = 0;
        this.f = state;
        this.g = firstAction;
        this.r = callback;
        this.b = modifier;
        this.c = enabled;
        this.n = secondAction;
        this.v = content;
        this.d = changed;
        this.e = defaults;
    }

    /**
     * Kind 2: cameraSeats is kept in r, room in b, content in v and the two actions in g and n;
     * case 2 puts them back into StageJoinSheet's parameter order.
     */
    public c_2(StageJoinOffer stageJoinOffer, CameraSeats cameraSeats, Room room, Function3 content, Function0 firstAction, Function0 secondAction, boolean flag, int changed, int defaults) {
        this.a = 2;
        this.f = stageJoinOffer;
        this.r = cameraSeats;
        this.b = room;
        this.v = content;
        this.g = firstAction;
        this.n = secondAction;
        this.c = flag;
        this.d = changed;
        this.e = defaults;
    }

    /**
     * Kind 6: the three Function0 values occupy g, n and v, and the modifier occupies b; case 6
     * passes them in that order after the BattleSide held in r.
     */
    public c_2(GiftComboSession giftComboSession, boolean flag, BattleSide battleSide, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Modifier modifier, int changed, int defaults) {
        this.a = 6;
        this.f = giftComboSession;
        this.c = flag;
        this.r = battleSide;
        this.g = firstAction;
        this.n = secondAction;
        this.v = thirdAction;
        this.b = modifier;
        this.d = changed;
        this.e = defaults;
    }

    /**
     * Kind 4: text is kept in n rather than g, the action in g, and the two callbacks in r and v.
     */
    public c_2(PeopleFilter peopleFilter, String text, CommunityPeopleState communityPeopleState, boolean flag, Function0 action, Function1 firstCallback, Function1 secondCallback, int changed, int defaults) {
        this.a = 4;
        this.f = peopleFilter;
        this.n = text;
        this.b = communityPeopleState;
        this.c = flag;
        this.g = action;
        this.r = firstCallback;
        this.v = secondCallback;
        this.d = changed;
        this.e = defaults;
    }

    /**
     * Kind 5: firstCallback is stored in v and secondCallback in r; case 5 reads v before r, so
     * DrawingCanvas receives them in this parameter order.
     */
    public c_2(List paths, DrawingPath drawingPath, Function2 firstCallback, Function2 secondCallback, Function0 action, boolean flag, Modifier modifier, int changed, int defaults) {
        this.a = 5;
        this.f = paths;
        this.n = drawingPath;
        this.v = firstCallback;
        this.r = secondCallback;
        this.g = action;
        this.c = flag;
        this.b = modifier;
        this.d = changed;
        this.e = defaults;
    }

    /**
     * Kind 8, which invoke handles in its default branch because no case lists it.
     */
    public c_2(String firstLabel, String secondLabel, boolean flag, Function1 callback, String thirdLabel, GiftColors giftColors, Modifier modifier, int changed, int defaults) {
        this.a = 8;
        this.f = firstLabel;
        this.g = secondLabel;
        this.c = flag;
        this.r = callback;
        this.n = thirdLabel;
        this.v = giftColors;
        this.b = modifier;
        this.d = changed;
        this.e = defaults;
    }

    /**
     * Kind 7: the third callback is kept in b and the view model in v, the reverse of the layout
     * that most other constructors use for those two slots.
     */
    public c_2(String videoId, boolean flag, Function0 action, Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback, VideoFeedViewModel videoFeedViewModel, int changed, int defaults) {
        this.a = 7;
        this.f = videoId;
        this.c = flag;
        this.g = action;
        this.r = firstCallback;
        this.n = secondCallback;
        this.b = thirdCallback;
        this.v = videoFeedViewModel;
        this.d = changed;
        this.e = defaults;
    }

    /**
     * Kind 1: the two Function3 slots go to r and v, and case 1 passes them to SliderKt.c in that
     * order.
     */
    public c_2(SliderState sliderState, Modifier modifier, boolean enabled, SliderColors sliderColors, MutableInteractionSource interactionSource, Function3 firstSlot, Function3 secondSlot, int changed, int defaults) {
        this.a = 1;
        this.f = sliderState;
        this.b = modifier;
        this.c = enabled;
        this.g = sliderColors;
        this.n = interactionSource;
        this.r = firstSlot;
        this.v = secondSlot;
        this.d = changed;
        this.e = defaults;
    }

    /**
     * invoke takes p1 as the Composer and p2 as a boxed Integer; the cast on p2 runs in every
     * case, so a non-Integer throws ClassCastException even in the cases that drop the value.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.a) {
            case 0:
                ContextMenuState contextMenuState = (ContextMenuState) this.f;
                Function0 firstAction = (Function0) this.g;
                Function1 callback = (Function1) this.r;
                Modifier modifier = (Modifier) this.b;
                // Cases 0 and 1 forward the raw d, e, Composer and p2's int to helpers and return
                // the helper's result; they apply no mask adjustment here.
                return ContextMenuAreaKt.e(contextMenuState, firstAction, callback, modifier, this.c, (Function0) this.n, (Function2) this.v, this.d, this.e, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                return SliderKt.c((SliderState) this.f, (Modifier) this.b, this.c, (SliderColors) this.g, (MutableInteractionSource) this.n, (Function3) this.r, (Function3) this.v, this.d, this.e, (Composer) p1, ((Integer) p2).intValue());
            case 2:
                StageJoinOffer stageJoinOffer = (StageJoinOffer) this.f;
                CameraSeats cameraSeats = (CameraSeats) this.r;
                Room room = (Room) this.b;
                Function3 content = (Function3) this.v;
                Function0 stageFirstAction = (Function0) this.g;
                Function0 stageSecondAction = (Function0) this.n;
                boolean stageFlag = this.c;
                // The statement after this one unboxes p2 only to check its type and reject null;
                // the value is dropped because the mask passed on is built from d.
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Bit 0 is ORed in before updateChangedFlags adjusts the mask; for example, a
                // stored d of 6 becomes 7 first, and that result, not p2, reaches StageJoinSheet.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.d | 1);
                StageJoinSheetKt.StageJoinSheet(stageJoinOffer, cameraSeats, room, content, stageFirstAction, stageSecondAction, stageFlag, composer, updateChangedFlags, this.e);
                // The callee's result is not used, and Unit.INSTANCE is returned as this
                // Function2's value.
                return Unit.INSTANCE;
            case 3:
                RemoteParticipant remoteParticipant = (RemoteParticipant) this.f;
                List firstList = (List) this.g;
                List secondList = (List) this.n;
                boolean callFlag = this.c;
                String firstText = (String) this.r;
                String secondText = (String) this.b;
                Room room2 = (Room) this.v;
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                // Same mask rule as case 2: d | 1 is passed through updateChangedFlags.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.d | 1);
                // Slots are read in the order f, g, n, c, r, b, v to match AudioCallScreen's
                // parameters.
                CallScreenKt.AudioCallScreen(remoteParticipant, firstList, secondList, callFlag, firstText, secondText, room2, composer2, updateChangedFlags2, this.e);
                return Unit.INSTANCE;
            case 4:
                PeopleFilter peopleFilter = (PeopleFilter) this.f;
                String text = (String) this.n;
                CommunityPeopleState communityPeopleState = (CommunityPeopleState) this.b;
                Function0 peopleAction = (Function0) this.g;
                Function1 firstPeopleCallback = (Function1) this.r;
                Function1 secondPeopleCallback = (Function1) this.v;
                // The next statement calls getClass() on p2 only as a null check; nothing is
                // unboxed, and d goes to the helper without the bit-0 update.
                Composer composer3 = (Composer) p1;
                ((Integer) p2).getClass();
                return CommunityPeopleScreenKt.recomposePeopleContent(peopleFilter, text, communityPeopleState, this.c, peopleAction, firstPeopleCallback, secondPeopleCallback, composer3, this.d, this.e);
            case 5:
                List paths = (List) this.f;
                DrawingPath drawingPath = (DrawingPath) this.n;
                Function2 firstDrawCallback = (Function2) this.v;
                Function2 secondDrawCallback = (Function2) this.r;
                Function0 drawAction = (Function0) this.g;
                Modifier modifier2 = (Modifier) this.b;
                Composer composer4 = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.d | 1);
                DrawingCanvasScreen.DrawingCanvas(paths, drawingPath, firstDrawCallback, secondDrawCallback, drawAction, this.c, modifier2, composer4, updateChangedFlags3, this.e);
                return Unit.INSTANCE;
            case 6:
                // As in case 4, p2 is only null-checked and d is forwarded as stored.
                Composer composer5 = (Composer) p1;
                ((Integer) p2).getClass();
                return PortraitLivestreamScreenKt.recomposeGiftComboContent((GiftComboSession) this.f, this.c, (BattleSide) this.r, (Function0) this.g, (Function0) this.n, (Function0) this.v, (Modifier) this.b, composer5, this.d, this.e);
            case 7:
                String videoId = (String) this.f;
                Function0 videoAction = (Function0) this.g;
                Function1 firstVideoCallback = (Function1) this.r;
                Function1 secondVideoCallback = (Function1) this.n;
                Function1 thirdVideoCallback = (Function1) this.b;
                VideoFeedViewModel videoFeedViewModel = (VideoFeedViewModel) this.v;
                boolean videoFlag = this.c;
                Composer composer6 = (Composer) p1;
                ((Integer) p2).intValue();
                // Same d | 1 and updateChangedFlags step as cases 2, 3 and 5.
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.d | 1);
                VideoPlayerScreenKt.VideoPlayerScreen(videoId, videoFlag, videoAction, firstVideoCallback, secondVideoCallback, thirdVideoCallback, videoFeedViewModel, composer6, updateChangedFlags4, this.e);
                return Unit.INSTANCE;
            // Reached only for kind 8, because the constructors set a only to the values 0 through
            // 8 and every other value has its own case.
            default:
                String firstLabel = (String) this.f;
                String secondLabel = (String) this.g;
                boolean switchFlag = this.c;
                Function1 switchCallback = (Function1) this.r;
                String thirdLabel = (String) this.n;
                GiftColors giftColors = (GiftColors) this.v;
                Modifier modifier3 = (Modifier) this.b;
                Composer composer7 = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.d | 1);
                LevelStyleRows.LevelStyleSwitch(firstLabel, secondLabel, switchFlag, switchCallback, thirdLabel, giftColors, modifier3, composer7, updateChangedFlags5, this.e);
                return Unit.INSTANCE;
        }
    }
}
