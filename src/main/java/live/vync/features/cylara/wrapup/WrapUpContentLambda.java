/*
 * Shared Function2 that captures a RoomWrapUp, its RoomWrapUpPayload and a mode. On invoke it
 * passes the wrap-up and payload, with the Composer and the changed flags, to one of two
 * RoomWrapUpSheetKt functions.
 */
package live.vync.features.cylara.wrapup;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.models.RoomWrapUp;
import live.vync.features.cylara.models.RoomWrapUpPayload;

public final class WrapUpContentLambda implements Function2 {
    public final int mode;
    public final RoomWrapUp wrapUp;
    public final RoomWrapUpPayload payload;

    public WrapUpContentLambda(RoomWrapUp roomWrapUp, RoomWrapUpPayload roomWrapUpPayload, int i) {
        this.mode = i;
        this.wrapUp = roomWrapUp;
        this.payload = roomWrapUpPayload;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int selectedMode = this.mode;
        Composer composer = (Composer) composerArg;
        // A second argument of another type fails this cast, and a null one fails the unboxing.
        int changed = ((Integer) changedArg).intValue();
        RoomWrapUpPayload roomWrapUpPayload = this.payload;
        RoomWrapUp roomWrapUp = this.wrapUp;
        // mode selects which composable this shared lambda class forwards to
        switch (selectedMode) {
            // Mode 0 calls RoomWrapUpSheetKt.r; every other mode calls RoomWrapUpSheetKt.q with
            // the same arguments.
            case 0:
                return RoomWrapUpSheetKt.r(roomWrapUp, roomWrapUpPayload, composer, changed);
            default:
                return RoomWrapUpSheetKt.q(roomWrapUp, roomWrapUpPayload, composer, changed);
        }
    }
}
