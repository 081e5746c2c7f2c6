/*
 * Stores the arguments for one of four composable bodies that run inside a ColumnScope: stage join
 * sheet content, a watch more-menu, a shop buy sheet, and a video feed more-menu. invoke receives
 * the column scope, the Composer and an Integer flags value. Unlike the Function2 classes beside
 * it, it forwards that Integer directly rather than a stored $changed. Each constructor fills
 * eight shared slots and fixes $classId, and invoke casts the slots back per case and returns
 * whatever the target returns.
 */
package live.vync.features.cylara.components.organisms;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import io.livekit.android.room.Room;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import live.social.features.cylara.CylaRaControls;
import live.features.cylara.video.LocalVideoTrackHolder;
import live.features.cylara.video.StageJoinForm;
import live.vync.features.cylara.watch.WatchTheatreControlsKt;
import live.social.features.home.models.Feed;
import live.vync.features.rewards.v2.shop.BuySheetState;
import live.vync.features.rewards.v2.shop.ShopRewardsCard;
import live.vync.features.video.components.VideoFeedMoreMenuKt;

import app.rewards.model.ShopItem;

public final class CylaRaStageComposable implements Function3 {
    public final int $classId;
    /**
     * Holds a Function3 in case 0, a Function0 in cases 1 and 2, and a String in case 3.
     */
    public final Object $accessToken;
    /**
     * Holds a LocalVideoTrackHolder in case 0, a Function0 in case 1, a Function1 in case 2 and a
     * Feed in case 3.
     */
    public final Object $airFxBalance;
    /**
     * The one boolean every case takes, forwarded to its target without change.
     */
    public final boolean $audioOnly;
    /**
     * Holds a StageJoinForm in case 0, CylaRaControls in case 1, a String in case 2 and a Modifier
     * in case 3.
     */
    public final Object $audioState;
    /**
     * Holds a MutableState in cases 0 and 1, a ShopItem in case 2 and a Function0 in case 3.
     */
    public final Object $dragOffset$delegate;
    /**
     * Holds a MutableState in cases 0 and 1, a BuySheetState in case 2 and a Context in case 3.
     */
    public final Object $isMirrored$delegate;
    public final Function0 $onClick;
    /**
     * Holds a Room in case 0, a Function0 in cases 1 and 3, and a String in case 2.
     */
    public final Object $videoState;

    /**
     * Case 3, moreMenuItems. The Modifier goes into $audioState and the Context into
     * $isMirrored$delegate.
     */
    public CylaRaStageComposable(Modifier modifier, Function0 function0, Function0 function02, Function0 function03, Context context, Feed feed, String str, boolean z) {
        this.$classId = 3;
        this.$audioState = modifier;
        this.$onClick = function0;
        this.$videoState = function02;
        this.$dragOffset$delegate = function03;
        this.$isMirrored$delegate = context;
        this.$airFxBalance = feed;
        this.$accessToken = str;
        this.$audioOnly = z;
    }

    /**
     * Case 0, updateSheetContent. Both MutableState arguments are kept, the first in
     * $dragOffset$delegate and the second in $isMirrored$delegate, and invoke passes them in that
     * order.
     */
    public CylaRaStageComposable(StageJoinForm stageJoinForm, Room room, MutableState mutableState, LocalVideoTrackHolder localVideoTrackHolder, Function3 function3, Function0 function0, boolean z, MutableState mutableState2) {
        this.$classId = 0;
        this.$audioState = stageJoinForm;
        this.$videoState = room;
        this.$dragOffset$delegate = mutableState;
        this.$airFxBalance = localVideoTrackHolder;
        this.$accessToken = function3;
        this.$onClick = function0;
        this.$audioOnly = z;
        this.$isMirrored$delegate = mutableState2;
    }

    /**
     * Case 2, buyItemSheetContent. The two strings are stored first and third in the callee's
     * order, with the Function1 callback in $airFxBalance.
     */
    public CylaRaStageComposable(String str, String str2, ShopItem shopItem, BuySheetState buySheetState, boolean z, Function1 function1, Function0 function0, Function0 function02) {
        this.$classId = 2;
        this.$audioState = str;
        this.$videoState = str2;
        this.$dragOffset$delegate = shopItem;
        this.$isMirrored$delegate = buySheetState;
        this.$audioOnly = z;
        this.$airFxBalance = function1;
        this.$onClick = function0;
        this.$accessToken = function02;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.$classId) {
            case 0:
                ColumnScope columnScope = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                // The incoming flags value is forwarded as is. This class stores no $changed, so
                // nothing is merged into it.
                int intValue = ((Integer) obj3).intValue();
                StageJoinForm stageJoinForm = (StageJoinForm) this.$audioState;
                Room room = (Room) this.$videoState;
                MutableState mutableState = (MutableState) this.$dragOffset$delegate;
                return StageJoinSheetKt.updateSheetContent(stageJoinForm, room, mutableState, (LocalVideoTrackHolder) this.$airFxBalance, (Function3) this.$accessToken, this.$onClick, this.$audioOnly, (MutableState) this.$isMirrored$delegate, columnScope, composer, intValue);
            case 1:
                ColumnScope columnScope2 = (ColumnScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                // The two MutableState slots are passed last, after the three Function0 callbacks
                // and the boolean, matching how the case-1 constructor stored them.
                return WatchTheatreControlsKt.MoreMenuContent((CylaRaControls) this.$audioState, this.$onClick, (Function0) this.$videoState, this.$audioOnly, (Function0) this.$airFxBalance, (Function0) this.$accessToken, (MutableState) this.$dragOffset$delegate, (MutableState) this.$isMirrored$delegate, columnScope2, composer2, intValue2);
            case 2:
                ColumnScope columnScope3 = (ColumnScope) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                String str = (String) this.$audioState;
                String str2 = (String) this.$videoState;
                Function1 function1 = (Function1) this.$airFxBalance;
                // $onClick and $accessToken become the two trailing Function0 callbacks, in that
                // order, after the Function1.
                return ShopRewardsCard.buyItemSheetContent(str, str2, (ShopItem) this.$dragOffset$delegate, (BuySheetState) this.$isMirrored$delegate, this.$audioOnly, function1, this.$onClick, (Function0) this.$accessToken, columnScope3, composer3, intValue3);
            default:
                ColumnScope columnScope4 = (ColumnScope) obj;
                Composer composer4 = (Composer) obj2;
                int intValue4 = ((Integer) obj3).intValue();
                // The String in $accessToken and the boolean are passed last, just before the
                // column scope, Composer and flags.
                return VideoFeedMoreMenuKt.moreMenuItems((Modifier) this.$audioState, this.$onClick, (Function0) this.$videoState, (Function0) this.$dragOffset$delegate, (Context) this.$isMirrored$delegate, (Feed) this.$airFxBalance, (String) this.$accessToken, this.$audioOnly, columnScope4, composer4, intValue4);
        }
    }

    /**
     * Case 1, MoreMenuContent. This constructor appears after invoke but fills the same eight
     * slots as the others.
     */
    public CylaRaStageComposable(CylaRaControls cylaRaControls, Function0 function0, Function0 function02, boolean z, Function0 function03, Function0 function04, MutableState mutableState, MutableState mutableState2) {
        this.$classId = 1;
        this.$audioState = cylaRaControls;
        this.$onClick = function0;
        this.$videoState = function02;
        this.$audioOnly = z;
        this.$airFxBalance = function03;
        this.$accessToken = function04;
        this.$dragOffset$delegate = mutableState;
        this.$isMirrored$delegate = mutableState2;
    }
}
