/*
 * Stores the arguments of one call to one of four composables and, when invoked with a Composer,
 * calls that composable again with them. This is the shape a recompose scope's update callback
 * takes. Each constructor fixes variant and spreads its arguments over the same untyped slots.
 * invoke then casts them back by variant: 0 is LudoResultView, 1 is CommentMenuBottomSheet, 2 is
 * LandscapeLivestreamScreen and any other value is ProfileCollapsingBar. The slot a parameter
 * lands in differs per constructor, so a constructor and its invoke case have to be changed
 * together.
 */
package live.vync.features.cylara.game.ludo.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import game.store.GameStatus;

import io.livekit.android.room.Room;
import io.livekit.android.room.track.VideoTrack;

import java.util.List;
import java.util.Map;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.features.cylara.game.ludo.model.LudoGameState;
import live.vync.features.auth.models.User;
import live.vync.features.home.components.bottomsheets.CommentMenuBottomSheetKt;
import live.vync.features.livestream.components.organisms.LandscapeLivestreamScreenKt;
import live.vync.features.profile.components.ProfileCollapsingBarKt;

import livekit.org.webrtc.RendererCommon;

public final class ComposableInvoker implements Function2 {
    // Selects which composable is re-invoked on recomposition
    public final int variant;
    /**
     * These are argument slots whose type depends on variant. For example, third is a List for
     * variant 0 but a String for variant 2, and fifth holds an Integer, a Function2 or a
     * Function0. Reading a slot with another variant's cast throws ClassCastException in invoke.
     */
    public final Object subject;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final boolean firstFlag;
    public final boolean secondFlag;
    /**
     * Typed as Function so the same slot can carry a Function0 (variants 0, 1 and 3) or a
     * Function3 (variant 2).
     */
    public final Function firstCallback;
    public final Function secondCallback;
    public final Object sixth;
    /**
     * The changed bits the caller supplied; invoke ORs in bit 0 before passing them back through
     * updateChangedFlags.
     */
    public final int changed;
    /**
     * Bitmask of the parameters the caller left at their defaults, passed through unchanged so the
     * composable applies the same defaults again.
     */
    public final int defaults;

    /**
     * Variant 2, LandscapeLivestreamScreen: the Function2 goes into fifth and the Modifier into
     * sixth, in the order case 2 reads them back.
     */
    public ComposableInvoker(Room subject, VideoTrack second, boolean firstFlag, String third, boolean secondFlag,
            RendererCommon.ScalingType fourth, Function2 fifth, Modifier sixth, Function3 firstCallback, Function3 secondCallback,
            int changed, int defaults) {
        this.variant = 2;
        this.subject = subject;
        this.second = second;
        this.firstFlag = firstFlag;
        this.third = third;
        this.secondFlag = secondFlag;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 1, CommentMenuBottomSheet: the String is kept in subject, and every slot from second
     * to sixth holds a Function0.
     */
    public ComposableInvoker(Function0 firstCallback, boolean firstFlag, String subject, boolean secondFlag,
            Function0 secondCallback, Function0 second, Function0 third, Function0 fourth, Function0 fifth,
            Function0 sixth, int changed, int defaults) {
        this.variant = 1;
        this.firstCallback = firstCallback;
        this.firstFlag = firstFlag;
        this.subject = subject;
        this.secondFlag = secondFlag;
        this.secondCallback = secondCallback;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 3: the Modifier is stored in sixth and the trailing Function0 in fifth, the reverse
     * of their parameter order. The default case reads them back in the same crossed way.
     */
    public ComposableInvoker(User subject, Function0 firstCallback, boolean firstFlag, boolean secondFlag,
            Function0 secondCallback, Function0 second, Function0 third, Function0 fourth, Modifier sixth,
            Function0 fifth, int changed, int defaults) {
        this.variant = 3;
        this.subject = subject;
        this.firstCallback = firstCallback;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.secondCallback = secondCallback;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.sixth = sixth;
        this.fifth = fifth;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 0, LudoResultView: the game status, board state, list, map and a nullable Integer
     * fill subject through fifth, and the Modifier goes to sixth.
     */
    public ComposableInvoker(GameStatus subject, LudoGameState second, List third, Map fourth, Integer fifth,
            boolean firstFlag, boolean secondFlag, Function0 firstCallback, Function0 secondCallback, Modifier sixth,
            int changed, int defaults) {
        this.variant = 0;
        this.subject = subject;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.sixth = sixth;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // variant is fixed in the constructor, so an instance always takes the same branch; any
        // value outside 0 to 2 falls to ProfileCollapsingBar.
        switch (this.variant) {
            case 0:
                GameStatus gameStatus = (GameStatus) this.subject;
                LudoGameState ludoGameState = (LudoGameState) this.second;
                List list = (List) this.third;
                Map map = (Map) this.fourth;
                Integer num = (Integer) this.fifth;
                Function0 function0 = (Function0) this.firstCallback;
                Function0 function02 = (Function0) this.secondCallback;
                Modifier modifier = (Modifier) this.sixth;
                // The first argument is the Composer that recomposition supplies; the Integer
                // after it is unboxed, so passing null there throws.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 marks the call as a forced recomposition, and updateChangedFlags then
                // adjusts the stored bits before they go back to LudoResultView. For example, a
                // stored changed of 0 becomes 1 before the update.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LudoResultViewKt.LudoResultView(gameStatus, ludoGameState, list, map, num, this.firstFlag, this.secondFlag, function0, function02, modifier, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            case 1:
                Function0 function03 = (Function0) this.firstCallback;
                String str = (String) this.subject;
                Function0 function04 = (Function0) this.secondCallback;
                Function0 function05 = (Function0) this.second;
                Function0 function06 = (Function0) this.third;
                Function0 function07 = (Function0) this.fourth;
                Function0 function08 = (Function0) this.fifth;
                Function0 function09 = (Function0) this.sixth;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // This is the same re-invocation as case 0, with the arguments in
                // CommentMenuBottomSheet's order, where the two flags sit between the callbacks.
                CommentMenuBottomSheetKt.CommentMenuBottomSheet(function03, this.firstFlag, str, this.secondFlag, function04, function05, function06, function07, function08, function09, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 2:
                Room room = (Room) this.subject;
                VideoTrack videoTrack = (VideoTrack) this.second;
                String str2 = (String) this.third;
                RendererCommon.ScalingType rtcVideoScaleMode = (RendererCommon.ScalingType) this.fourth;
                Function2 function2 = (Function2) this.fifth;
                Modifier modifier2 = (Modifier) this.sixth;
                Function3 function3 = (Function3) this.firstCallback;
                Function3 function32 = (Function3) this.secondCallback;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The flags and defaults go back exactly as LandscapeLivestreamScreen first
                // received them, apart from bit 0 of changed.
                LandscapeLivestreamScreenKt.LandscapeLivestreamScreen(room, videoTrack, this.firstFlag, str2, this.secondFlag, rtcVideoScaleMode, function2, modifier2, function3, function32, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                User user = (User) this.subject;
                Function0 function010 = (Function0) this.firstCallback;
                Function0 function011 = (Function0) this.secondCallback;
                Function0 function012 = (Function0) this.second;
                Function0 function014 = (Function0) this.third;
                Function0 function015 = (Function0) this.fourth;
                Modifier modifier3 = (Modifier) this.sixth;
                Function0 function013 = (Function0) this.fifth;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The arguments are passed in ProfileCollapsingBar's parameter order, which is why
                // fifth comes after sixth here.
                ProfileCollapsingBarKt.ProfileCollapsingBar(user, function010, this.firstFlag, this.secondFlag, function011, function012, function014, function015, modifier3, function013, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
