/*
 * Adapts a click callback and a MutableState into a two-argument composable function. invoke takes
 * a Composer and an Integer changed mask and forwards all four to one of five confirm or cancel
 * button bodies, chosen by the selector fixed at construction. The target's return value is passed
 * back unchanged.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.watch.WatchTheatreControlsKt;
import live.vync.features.home.edit.EditPostScreenKt;
import app.communities.preview.CreateWizardScaffoldKt;

public final class ComposableRouter implements Function2 {
    public final int selector;
    public final Function0 onClick;
    public final MutableState state;

    /**
     * The selector is the last constructor argument though it is the first field.
     */
    public ComposableRouter(Function0 function0, MutableState mutableState, int i) {
        this.selector = i;
        this.onClick = function0;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Function0 function0 = this.onClick;
        MutableState mutableState = this.state;
        int i = this.selector;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Selectors 0 to 3 pick a named target; any other value, negative ones included, falls
        // through to the wizard confirm button.
        switch (i) {
            case 0:
                return CylaRaControlBarKt.cancelButtonContent(function0, mutableState, composer, intValue);
            case 1:
                return RoomSettingsBottomSheetKt.ConfirmDialogButton(function0, mutableState, composer, intValue);
            case 2:
                return WatchTheatreControlsKt.AlertConfirmButton(function0, mutableState, composer, intValue);
            case 3:
                return EditPostScreenKt.dialogConfirmButton(function0, mutableState, composer, intValue);
            default:
                return CreateWizardScaffoldKt.wizardDialogConfirmButton(function0, mutableState, composer, intValue);
        }
    }
}
