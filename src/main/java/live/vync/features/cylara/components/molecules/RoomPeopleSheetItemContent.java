/*
 * Acts as a three-argument lazy-item function for the room people sheet, using the captured room
 * state. kind 0 calls the on-stage label renderer and every other value calls the listening one.
 * The first argument must be a LazyItemScope.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import live.social.features.cylara.CylaRaState;

public final class RoomPeopleSheetItemContent implements Function3 {
    public final int kind;
    public final CylaRaState room;

    public RoomPeopleSheetItemContent(CylaRaState room, int kind) {
        this.kind = kind;
        this.room = room;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        LazyItemScope scope = (LazyItemScope) p1;
        Composer composer = (Composer) p2;
        int intValue = ((Number) p3).intValue();
        switch (this.kind) {
            case 0:
                return RoomPeopleSheetKt.invokeOnStageLabel(this.room, scope, composer, intValue);
            default:
                return RoomPeopleSheetKt.invokeListeningLabel(this.room, scope, composer, intValue);
        }
    }
}
