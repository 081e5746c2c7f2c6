/*
 * Holds every argument of one LiveActionRail call so the rail can be composed again later.
 * invoke() receives a Composer and an Integer and replays the stored flags, text, callbacks,
 * modifiers, action list and content slot unchanged against that Composer.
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

public final class LiveActionRailContent implements Function2 {
    public final boolean firstFlag;
    public final String text;
    public final Function1 valueCallback;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function0 fifthAction;
    public final Modifier modifier;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final Function0 sixthAction;
    public final Function0 seventhAction;
    public final Modifier secondModifier;
    public final boolean fifthFlag;
    public final List actions;
    public final Function2 content;
    /**
     * changed, changed1 and defaults are masks from the caller. They are never read here, only
     * handed back to LiveActionRail on the next call.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Parameters arrive in the order LiveActionRail takes them. Several share a type (seven
     * Function0 and five booleans), so a swap compiles and only shows up as wrong behaviour.
     */
    public LiveActionRailContent(boolean firstFlag, String text, Function1 valueCallback, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, Function0 fifthAction, Modifier modifier, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, Function0 sixthAction, Function0 seventhAction, Modifier secondModifier, boolean fifthFlag, List actions, Function2 content, int changed, int changed1, int defaults) {
        this.firstFlag = firstFlag;
        this.text = text;
        this.valueCallback = valueCallback;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
        this.modifier = modifier;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.sixthAction = sixthAction;
        this.seventhAction = seventhAction;
        this.secondModifier = secondModifier;
        this.fifthFlag = fifthFlag;
        this.actions = actions;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is only cast, so a non-Integer value throws before the rail is
        // drawn.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first mask gets bit 0 set before updateChangedFlags. changed1 goes through
        // updateChangedFlags as it is, and defaults is passed unchanged.
        LiveActionRailComponents.LiveActionRail(this.firstFlag, this.text, this.valueCallback, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.fifthAction, this.modifier, this.secondFlag, this.thirdFlag, this.fourthFlag, this.sixthAction, this.seventhAction, this.secondModifier, this.fifthFlag, this.actions, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
