/*
 * Composes one row of a lazy list of departed people. The boxed invoke unboxes scope, index,
 * Composer and flags and forwards them to the typed invoke. The typed invoke marks scope and index
 * as changed or same in the dirty flags and skips the row when they show no change. Otherwise it
 * fetches the DepartedPerson at index and draws it with invokeDepartedRowSimple inside a replace
 * group.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import live.vync.features.cylara.people.DepartedPerson;

public final class PeopleListItemContent implements Function4 {
    public final ArrayList people;

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        invoke((LazyItemScope) p0, ((Number) p1).intValue(), (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }

    public PeopleListItemContent(ArrayList people) {
        this.people = people;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope $this$items, int index, Composer $composer, int $changed) {
        int $dirty;
        // The bits in 6 and 0x30 hold the scope's and the index's state: 4 or 32 when changed, 2
        // or 16 when the composer reports no change.
        if (($changed & 6) == 0) {
            $dirty = ($composer.changed($this$items) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.changed(index) ? 32 : 16;
        }
        // The body runs unless dirty & 0x93 equals 146. Example: both same (2 + 16) plus bit 128
        // from the caller skips to the group end.
        if ($composer.shouldExecute(($dirty & 0x93) != 146, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, $dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // Throws if index is outside people or the element is not a DepartedPerson.
            DepartedPerson person = (DepartedPerson) this.people.get(index);
            $composer.startReplaceGroup(185269949);
            RoomPeopleSheetKt.invokeDepartedRowSimple(person, $composer);
            $composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        $composer.skipToGroupEnd();
    }
}
