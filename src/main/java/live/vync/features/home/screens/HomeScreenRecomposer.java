/*
 * Replays one HomeScreen_2c9qjko call: it freezes every argument, a float, a boolean, eighteen
 * callbacks and three int masks, and each time it is invoked with a Composer it repeats the same
 * call. The two changed masks are refreshed on each invoke before being passed on, while defaults
 * goes through unchanged.
 */
package live.vync.features.home.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class HomeScreenRecomposer implements Function2 {
    public final float value;
    public final Function1 onFirst;
    public final Function1 onSecond;
    public final Function1 onThird;
    public final Function1 onFourth;
    public final Function1 onFifth;
    public final Function0 onSixth;
    public final Function0 onSeventh;
    public final boolean flag;
    public final Function1 onEighth;
    public final Function2 onNinth;
    public final Function1 onTenth;
    /**
     * changed and changed1 hold the change masks for HomeScreen's parameters across two ints; they
     * are never passed as stored but always rewritten by updateChangedFlags in invoke.
     */
    public final int changed;
    public final int changed1;
    public final Function2 onEleventh;
    public final Function1 onTwelfth;
    public final Function0 onThirteenth;
    public final Function4 onFourteenth;
    public final Function1 onFifteenth;
    public final Function1 onSixteenth;
    public final Function1 onSeventeenth;
    public final Function1 onEighteenth;
    /**
     * Handed to HomeScreen_2c9qjko untouched on every invoke.
     */
    public final int defaults;

    public HomeScreenRecomposer(float value, Function1 onFirst, Function1 onSecond, Function1 onThird, Function1 onFourth, Function1 onFifth, Function0 onSixth, Function0 onSeventh, boolean flag, Function1 onEighth, Function2 onNinth, Function1 onTenth, Function2 onEleventh, Function1 onTwelfth, Function0 onThirteenth, Function4 onFourteenth, Function1 onFifteenth, Function1 onSixteenth, Function1 onSeventeenth, Function1 onEighteenth, int changed, int changed1, int defaults) {
        this.value = value;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.onFifth = onFifth;
        this.onSixth = onSixth;
        this.onSeventh = onSeventh;
        this.flag = flag;
        this.onEighth = onEighth;
        this.onNinth = onNinth;
        this.onTenth = onTenth;
        this.onEleventh = onEleventh;
        this.onTwelfth = onTwelfth;
        this.onThirteenth = onThirteenth;
        this.onFourteenth = onFourteenth;
        this.onFifteenth = onFifteenth;
        this.onSixteenth = onSixteenth;
        this.onSeventeenth = onSeventeenth;
        this.onEighteenth = onEighteenth;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing 1 sets the lowest bit of the first mask before updateChangedFlags, so a stored 4
        // becomes 5; changed1 gets no such bit.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // Arguments are replayed in constructor order with the fresh masks, so a parameter added
        // to HomeScreen_2c9qjko must be added to the fields, the constructor and this call
        // together.
        HomeScreenKt.HomeScreen_2c9qjko(this.value, this.onFirst, this.onSecond, this.onThird, this.onFourth, this.onFifth, this.onSixth, this.onSeventh, this.flag, this.onEighth, this.onNinth, this.onTenth, this.onEleventh, this.onTwelfth, this.onThirteenth, this.onFourteenth, this.onFifteenth, this.onSixteenth, this.onSeventeenth, this.onEighteenth, composer, updateChangedFlags, updateChangedFlags2, this.defaults);
        return Unit.INSTANCE;
    }
}
