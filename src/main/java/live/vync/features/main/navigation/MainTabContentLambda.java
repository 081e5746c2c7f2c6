/*
 * Captures the whole argument set of a main tab content body and replays it inside a Function2
 * call. invoke adds the Composer and unboxed int it receives and sends all fourteen values to
 * mainTabContent$lambda$0 when the id is 0, or $lambda$1 otherwise. The fields are declared in a
 * different order from the constructor parameters, but invoke passes them in the constructor's
 * order.
 */
package live.vync.features.main.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.core.settings.DeviceOptions;
import live.vync.core.ui.SharedBoundsLayer;

public final class MainTabContentLambda implements Function2 {

    // Selects which lambda body invoke() runs.
    public final int lambdaId;

    public final boolean flag;

    public final Modifier modifier;

    /**
     * Taken from the first of the three trailing int parameters and passed right after modifier.
     */
    public final int changed;

    /**
     * Taken from the second trailing int and passed right after changed.
     */
    public final int defaults;

    public final androidx.navigation.NavDestination navigationState;

    public final String text;

    public final SharedBoundsLayer sharedBoundsLayer;

    /**
     * Passed first. It is the raw List type, so the element type is not checked here.
     */
    public final List items;

    public final Function1 firstCallback;

    public final Function1 secondCallback;

    public final Function1 thirdCallback;

    public final DeviceOptions deviceOptions;

    /**
     * The three trailing ints are changed, defaults and then lambdaId. For example, a call ending
     * in modifier, 5, 0, 1 stores changed as 5 and defaults as 0, and runs lambda$1.
     */
    public MainTabContentLambda(List list, androidx.navigation.NavDestination navigationState, String str, DeviceOptions deviceOptions, SharedBoundsLayer sharedBoundsLayer, boolean z, Function1 function1, Function1 function12, Function1 function13, Modifier modifier, int i, int i2, int i3) {
        this.lambdaId = i3;
        this.items = list;
        this.navigationState = navigationState;
        this.text = str;
        this.deviceOptions = deviceOptions;
        this.sharedBoundsLayer = sharedBoundsLayer;
        this.flag = z;
        this.firstCallback = function1;
        this.secondCallback = function12;
        this.thirdCallback = function13;
        this.modifier = modifier;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.lambdaId;
        Composer composer = (Composer) obj;
        // A null or non-Integer second argument fails here, before either body runs.
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Argument order: items, destination, text, device options, layer, flag, the three
                // callbacks in order, modifier, changed, defaults, composer, int.
                return MainTabNavigatorKt.mainTabContent$lambda$0(this.items, this.navigationState, this.text, this.deviceOptions, this.sharedBoundsLayer, this.flag, this.firstCallback, this.secondCallback, this.thirdCallback, this.modifier, this.changed, this.defaults, composer, intValue);
            default:
                return MainTabNavigatorKt.mainTabContent$lambda$1(this.items, this.navigationState, this.text, this.deviceOptions, this.sharedBoundsLayer, this.flag, this.firstCallback, this.secondCallback, this.thirdCallback, this.modifier, this.changed, this.defaults, composer, intValue);
        }
    }
}
