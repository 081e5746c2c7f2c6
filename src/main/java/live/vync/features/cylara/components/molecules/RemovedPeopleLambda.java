/*
 * Wraps one of two composable calls behind a Function2 of Composer and Integer mask. The
 * constructor chosen fixes the selector: the list-based one sets 0 and draws RemovedPeopleContent,
 * and the string-and-field-state one sets 1 and draws QuickActionsWidgetKt.countBadgeContent.
 * Object-typed fields hold different types per selector, and invoke casts them back.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;
import java.util.Set;

import input.InputFieldState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.widget.QuickActionsWidgetKt;

public final class RemovedPeopleLambda implements Function2 {
    public final int selector;
    public final boolean flag;
    public final Object items;
    public final Object selectedSet;
    public final long durationMs;
    public final Object onDone;
    public final Object onSelect;
    public final int changedFlags;

    public RemovedPeopleLambda(List list, boolean z, Set set, long j, Function0 function0, Function1 function1, int i) {
        this.selector = 0;
        this.items = list;
        this.flag = z;
        this.selectedSet = set;
        this.durationMs = j;
        this.onDone = function0;
        this.onSelect = function1;
        this.changedFlags = i;
    }

    /**
     * Parameters go into the shared fields by position, not by name: the two strings go into items
     * and onDone, and the two InputFieldStates into selectedSet and onSelect.
     */
    public RemovedPeopleLambda(boolean z, int i, String str, InputFieldState inputFieldState, String str2, InputFieldState inputFieldState2, long j) {
        this.selector = 1;
        this.flag = z;
        this.changedFlags = i;
        this.items = str;
        this.selectedSet = inputFieldState;
        this.onDone = str2;
        this.onSelect = inputFieldState2;
        this.durationMs = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                List list = (List) this.items;
                Set set = (Set) this.selectedSet;
                Function0 function0 = (Function0) this.onDone;
                Function1 function1 = (Function1) this.onSelect;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Selector 0 ignores the incoming mask and always returns Unit. It sends its
                // stored mask, with bit 0 set, through updateChangedFlags.
                RemovedPeopleSheetKt.RemovedPeopleContent(list, this.flag, set, this.durationMs, function0, function1, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                // Any selector other than 0 takes this path. It passes the stored mask unchanged
                // as the second argument and the incoming mask as the last, and returns the
                // target's own result.
                return QuickActionsWidgetKt.countBadgeContent(this.flag, this.changedFlags, (String) this.items, (InputFieldState) this.selectedSet, (String) this.onDone, (InputFieldState) this.onSelect, this.durationMs, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
