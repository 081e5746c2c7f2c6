/*
 * Holds the arguments for one of three composable calls and replays them when invoked with a
 * Composer: stage join content, the theatre viewers list, or the notifications screen. Each
 * constructor fixes $classId and writes its arguments into shared slots typed as Object or
 * Function. invoke casts each slot back to the type that constructor stored, so within a given
 * case a slot's name says nothing about what it holds. In every case bit 0 of $changed is set
 * before updateChangedFlags, $default is passed as is, and Unit is returned.
 */
package live.vync.features.cylara.components.organisms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import io.livekit.android.room.Room;
import io.livekit.android.room.track.VideoTrack;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import live.features.cylara.video.StageJoinForm;
import live.vync.features.livestream.components.molecules.HostFollowState;
import live.vync.features.livestream.components.molecules.LivestreamTheatreKt;
import live.vync.features.notifications.screens.NotificationsScreenKt;
import live.vync.features.notifications.viewmodel.NotificationsViewModel;

public final class CylaRaSectionComposable implements Function2 {
    public final int $classId;
    public final boolean $autoplay;
    public final int $changed;
    public final int $default;
    /**
     * Holds a Room in case 0, a HostFollowState in case 1 and a Function1 in case 2.
     */
    public final Object $board;
    /**
     * Holds a VideoTrack in case 0, a String in case 1 and a Function1 in case 2.
     */
    public final Object $currentUserId;
    /**
     * Holds a Function0 in cases 0 and 1 and a Function2 in case 2.
     */
    public final Function $displayFlair;
    /**
     * Holds a Function0 in case 0, a Function1 in case 1 and a Function4 in case 2.
     */
    public final Function $onClose;
    /**
     * Holds a StageJoinForm in case 0, a List in case 1 and a Function1 in case 2.
     */
    public final Object $recentJoiners;
    /**
     * Holds a Function0 in case 0, a Function1 in case 1 and a Function2 in case 2.
     */
    public final Function $onFollowClick;
    /**
     * Holds a Modifier in cases 0 and 1 and the NotificationsViewModel in case 2.
     */
    public final Object $onJumpToLive;
    /**
     * This is the only callback slot typed Function0 in every case, so invoke reads it without a
     * cast.
     */
    public final Function0 $onRetry;
    /**
     * Holds a Function0 in case 0, a String in case 1 and a Function1 in case 2.
     */
    public final Object $srcType;

    /**
     * Case 1, TheatreViewers. The Modifier goes into $onJumpToLive and the trailing Function0 into
     * $displayFlair, matching the order in which invoke reads them back.
     */
    public CylaRaSectionComposable(List list, boolean z, String str, HostFollowState hostFollowState, Function0 function0, Function1 function1, Function1 function12, Modifier modifier, Function0 function02, String str2, int i, int i2) {
        this.$classId = 1;
        this.$recentJoiners = list;
        this.$autoplay = z;
        this.$currentUserId = str;
        this.$board = hostFollowState;
        this.$onRetry = function0;
        this.$onClose = function1;
        this.$onFollowClick = function12;
        this.$onJumpToLive = modifier;
        this.$displayFlair = function02;
        this.$srcType = str2;
        this.$changed = i;
        this.$default = i2;
    }

    /**
     * Case 2, NotificationsScreen. The eight callbacks are spread across the function slots, the
     * boolean goes into $autoplay and the view model is parked in $onJumpToLive.
     */
    public CylaRaSectionComposable(Function0 function0, Function1 function1, Function1 function12, Function1 function13, Function2 function2, Function4 function4, Function2 function22, Function1 function14, boolean z, NotificationsViewModel notificationsViewModel, int i, int i2) {
        this.$classId = 2;
        this.$onRetry = function0;
        this.$recentJoiners = function1;
        this.$currentUserId = function12;
        this.$board = function13;
        this.$displayFlair = function2;
        this.$onClose = function4;
        this.$onFollowClick = function22;
        this.$srcType = function14;
        this.$autoplay = z;
        this.$onJumpToLive = notificationsViewModel;
        this.$changed = i;
        this.$default = i2;
    }

    /**
     * Case 0, StageJoinContent. function0 goes into $onRetry, which invoke passes fourth, ahead of
     * the four Function0 values read from $displayFlair, $onClose, $onFollowClick and $srcType.
     */
    public CylaRaSectionComposable(StageJoinForm stageJoinForm, VideoTrack videoTrack, Room room, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Modifier modifier, boolean z, int i, int i2) {
        this.$classId = 0;
        this.$recentJoiners = stageJoinForm;
        this.$currentUserId = videoTrack;
        this.$board = room;
        this.$onRetry = function0;
        this.$displayFlair = function02;
        this.$onClose = function03;
        this.$onFollowClick = function04;
        this.$srcType = function05;
        this.$onJumpToLive = modifier;
        this.$autoplay = z;
        this.$changed = i;
        this.$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$classId) {
            case 0:
                // These casts hold because the only constructor that sets $classId to 0 stores
                // exactly these types in these slots.
                StageJoinForm stageJoinForm = (StageJoinForm) this.$recentJoiners;
                VideoTrack videoTrack = (VideoTrack) this.$currentUserId;
                Room room = (Room) this.$board;
                Function0 function0 = (Function0) this.$displayFlair;
                Function0 function02 = (Function0) this.$onClose;
                Function0 function03 = (Function0) this.$onFollowClick;
                Function0 function04 = (Function0) this.$srcType;
                Modifier modifier = (Modifier) this.$onJumpToLive;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The OR sets bit 0 of the value handed to updateChangedFlags; for example, a
                // stored 4 becomes 5.
                StageJoinSheetKt.StageJoinContent(stageJoinForm, videoTrack, room, this.$onRetry, function0, function02, function03, function04, modifier, this.$autoplay, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$default);
                return Unit.INSTANCE;
            case 1:
                List list = (List) this.$recentJoiners;
                boolean z = this.$autoplay;
                String str = (String) this.$currentUserId;
                HostFollowState hostFollowState = (HostFollowState) this.$board;
                Function0 function06 = this.$onRetry;
                Function1 function1 = (Function1) this.$onClose;
                Function1 function12 = (Function1) this.$onFollowClick;
                Modifier modifier2 = (Modifier) this.$onJumpToLive;
                Function0 function07 = (Function0) this.$displayFlair;
                String str2 = (String) this.$srcType;
                Composer composer1 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The slots are read back in the order the case-1 constructor filled them, so the
                // two Function1 callbacks keep their positions.
                LivestreamTheatreKt.TheatreViewers(list, z, str, hostFollowState, function06, function1, function12, modifier2, function07, str2, composer1, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$default);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Casts are done inline. Following the case-2 constructor, the slots hold three
                // Function1 values, then a Function2, a Function4, a Function2 and a final
                // Function1.
                NotificationsScreenKt.NotificationsScreen(this.$onRetry, (Function1) this.$recentJoiners, (Function1) this.$currentUserId, (Function1) this.$board, (Function2) this.$displayFlair, (Function4) this.$onClose, (Function2) this.$onFollowClick, (Function1) this.$srcType, this.$autoplay, (NotificationsViewModel) this.$onJumpToLive, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$default);
                return Unit.INSTANCE;
        }
    }
}
