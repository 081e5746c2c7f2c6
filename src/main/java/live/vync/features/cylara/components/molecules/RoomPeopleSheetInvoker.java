/*
 * Stores every argument of RoomPeopleSheet together with its two changed masks, and replays the
 * call when Compose invokes it with a Composer and an Integer. invoke copies the fields into
 * locals and forwards them in the order the constructor received them, so field names do not
 * decide which RoomPeopleSheet parameter each value reaches. The result is always Unit.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.models.CylaRaRole;

public final class RoomPeopleSheetInvoker implements Function2 {
    /**
     * Set from the last constructor argument, which follows the two masks.
     */
    public final int selector;
    public final boolean visible;
    public final List people;
    public final List pendingPeople;
    public final String title;
    public final CylaRaRole role;
    public final boolean canModerate;
    public final boolean canSpeak;
    public final Function0 onDismiss;
    public final Function1 onRemove;
    public final Function1 onMute;
    public final Function1 onPromote;
    public final Function1 onDemote;
    public final Function0 onInvite;
    public final Function0 onAction;
    /**
     * First mask; invoke adds bit 0 to it before updateChangedFlags.
     */
    public final int changedFlags;
    /**
     * Second mask; it goes through updateChangedFlags without bit 0 added.
     */
    public final int changedFlags2;

    /**
     * Argument order: visible flag, two lists, title, role, two booleans, one Function0, four
     * Function1 values, two more Function0 values, then the two masks and the selector.
     */
    public RoomPeopleSheetInvoker(boolean z, List list, List list2, String str, CylaRaRole cylaRaRole, boolean z2, boolean z3, Function0 function0, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function0 function02, Function0 function03, int i2, int i3, int i4) {
        this.selector = i4;
        this.visible = z;
        this.people = list;
        this.pendingPeople = list2;
        this.title = str;
        this.role = cylaRaRole;
        this.canModerate = z2;
        this.canSpeak = z3;
        this.onDismiss = function0;
        this.onRemove = function1;
        this.onMute = function12;
        this.onPromote = function13;
        this.onDemote = function14;
        this.onInvite = function02;
        this.onAction = function03;
        this.changedFlags = i2;
        this.changedFlags2 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean z = this.visible;
        List list = this.people;
        List list2 = this.pendingPeople;
        String str = this.title;
        CylaRaRole cylaRaRole = this.role;
        boolean z2 = this.canModerate;
        boolean z3 = this.canSpeak;
        Function0 function0 = this.onDismiss;
        Function1 function1 = this.onRemove;
        Function1 function12 = this.onMute;
        Function1 function13 = this.onPromote;
        Function1 function14 = this.onDemote;
        Function0 function02 = this.onInvite;
        Function0 function03 = this.onAction;
        // The two branches are identical, so the selector does not change what is drawn; any value
        // other than 0 takes the default branch.
        switch (this.selector) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                RoomPeopleSheetKt.RoomPeopleSheet(z, list, list2, str, cylaRaRole, z2, z3, function0, function1, function12, function13, function14, function02, function03, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                RoomPeopleSheetKt.RoomPeopleSheet(z, list, list2, str, cylaRaRole, z2, z3, function0, function1, function12, function13, function14, function02, function03, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2));
                return Unit.INSTANCE;
        }
    }
}
