/*
 * Stores all arguments of one LivestreamTheatrePane call and replays them when invoked with a
 * Composer, so the pane can be composed again with exactly the inputs it last received. The
 * constructor only copies each parameter into the field of the same name. invoke() passes the
 * fields back in the same order, followed by the Composer, four change masks and two default
 * masks.
 */
package live.vync.features.livestream.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.components.molecules.ChatMessageMapper;

public final class LivestreamTheatreContent implements Function2 {
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    public final String fifthText;
    public final HostFollowState hostFollowState;
    public final Function0 firstAction;
    public final List firstList;
    public final int number;
    public final List secondList;
    public final boolean flag;
    public final String sixthText;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function1 thirdCallback;
    public final Function0 secondAction;
    public final Modifier modifier;
    public final List thirdList;
    /**
     * Unlike the int number, these four are boxed Integers and may be null. A null is forwarded to
     * the pane unchanged.
     */
    public final Integer firstInteger;
    public final Integer secondInteger;
    public final Integer thirdInteger;
    public final Integer fourthInteger;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function0 fifthAction;
    public final String seventhText;
    public final String eighthText;
    public final String ninthText;
    public final Function2 firstSlot;
    public final Function2 secondSlot;
    public final Function1 fourthCallback;
    public final ChatMessageMapper chatMessageMapper;
    /**
     * The four change masks and two default masks are only forwarded, never read here.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int changed3;
    public final int defaults;
    public final int defaults1;

    /**
     * Positional order matters: among its arguments the pane takes nine Strings, four Integers,
     * three Lists, five Function0 and four Function1. Swapping two values of the same type
     * compiles and only shows up as wrong data on screen.
     */
    public LivestreamTheatreContent(String firstText, String secondText, String thirdText, String fourthText, String fifthText, HostFollowState hostFollowState, Function0 firstAction, List firstList, int number, List secondList, boolean flag, String sixthText, Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback, Function0 secondAction, Modifier modifier, List thirdList, Integer firstInteger, Integer secondInteger, Integer thirdInteger, Integer fourthInteger, Function0 thirdAction, Function0 fourthAction, Function0 fifthAction, String seventhText, String eighthText, String ninthText, Function2 firstSlot, Function2 secondSlot, Function1 fourthCallback, ChatMessageMapper chatMessageMapper, int changed, int changed1, int changed2, int changed3, int defaults, int defaults1) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.hostFollowState = hostFollowState;
        this.firstAction = firstAction;
        this.firstList = firstList;
        this.number = number;
        this.secondList = secondList;
        this.flag = flag;
        this.sixthText = sixthText;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.secondAction = secondAction;
        this.modifier = modifier;
        this.thirdList = thirdList;
        this.firstInteger = firstInteger;
        this.secondInteger = secondInteger;
        this.thirdInteger = thirdInteger;
        this.fourthInteger = fourthInteger;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
        this.firstSlot = firstSlot;
        this.secondSlot = secondSlot;
        this.fourthCallback = fourthCallback;
        this.chatMessageMapper = chatMessageMapper;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.changed3 = changed3;
        this.defaults = defaults;
        this.defaults1 = defaults1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is cast to check its type and then discarded. Only the Composer is
        // used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only changed gets bit 0 set before updateChangedFlags. changed1 to changed3 pass through
        // updateChangedFlags as they are, and defaults and defaults1 are handed over untouched.
        // Any result from the pane is dropped and Unit is returned.
        LivestreamTheatreKt.LivestreamTheatrePane(this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, this.hostFollowState, this.firstAction, this.firstList, this.number, this.secondList, this.flag, this.sixthText, this.firstCallback, this.secondCallback, this.thirdCallback, this.secondAction, this.modifier, this.thirdList, this.firstInteger, this.secondInteger, this.thirdInteger, this.fourthInteger, this.thirdAction, this.fourthAction, this.fifthAction, this.seventhText, this.eighthText, this.ninthText, this.firstSlot, this.secondSlot, this.fourthCallback, this.chatMessageMapper, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), RecomposeScopeImplKt.updateChangedFlags(this.changed2), RecomposeScopeImplKt.updateChangedFlags(this.changed3), this.defaults, this.defaults1);
        return Unit.INSTANCE;
    }
}
