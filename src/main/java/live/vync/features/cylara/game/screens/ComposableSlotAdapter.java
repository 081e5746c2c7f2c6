/*
 * Adapts one Function1 callback to a three-argument Function3 whose body is chosen by mode. Modes
 * 0 and 1 pass a ColumnScope, a Composer and int flags to a colour-picker scene or to a go-live
 * sheet body. Mode 2 forwards three strings to a tab-navigator handler. Any other value renders a
 * message reaction bar inside an AnimatedVisibilityScope. Each branch casts its arguments, so a
 * caller passing types that do not match the mode gets a ClassCastException.
 */
package live.vync.features.cylara.game.screens;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import live.vync.features.livestream.panel.GoLiveFormatSheetKt;
import live.vync.features.main.navigation.MainTabNavigatorKt;
import live.vync.features.messaging.components.molecules.MessageContextMenuKt;

public final class ComposableSlotAdapter implements Function3 {
    /**
     * Fixed at construction, so the argument types invoke expects are decided by whoever built the
     * instance.
     */
    public final int mode;
    public final Function1 onEvent;

    public ComposableSlotAdapter(Function1 function1, int i) {
        this.mode = i;
        this.onEvent = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.mode) {
            case 0:
                ColumnScope columnScope = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                // Unboxing a null Integer here throws NullPointerException.
                int intValue = ((Integer) obj3).intValue();
                return GameScreenKt.updateColorPickerScene(this.onEvent, columnScope, composer, intValue);
            case 1:
                ColumnScope columnScope2 = (ColumnScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                return GoLiveFormatSheetKt.invokeSheetContent(this.onEvent, columnScope2, composer2, intValue2);
            case 2:
                String str = (String) obj;
                String str2 = (String) obj2;
                String str3 = (String) obj3;
                return MainTabNavigatorKt.onThreeStringsSelected(this.onEvent, str, str2, str3);
            default:
                AnimatedVisibilityScope animatedVisibilityScope = (AnimatedVisibilityScope) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                return MessageContextMenuKt.MessageReactionBarContent(this.onEvent, animatedVisibilityScope, composer3, intValue3);
        }
    }
}
