/*
 * Backs three unrelated sheet bodies with one Function3 class. Each of the three constructors
 * fixes mode and stores its arguments in shared fields, most of them typed Object. invoke switches
 * on mode, casts each field back to the type its constructor accepted, and calls the matching
 * body. The ColumnScope, composer and changed int are appended last in every case. A field's name
 * does not tell what it holds. For example, callbackZ holds a Function1 in mode 0, a String in
 * mode 1 and an Instant in mode 2. Any change to a constructor must therefore be mirrored in the
 * casts of its invoke branch.
 */
package live.vync.features.cylara.components.molecules;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.time.Instant;
import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import live.vync.features.cylara.models.CylaRaRole;
import live.vync.features.communities.components.bottomsheets.CommunityMenuBottomSheetKt;
import live.vync.features.messaging.events.CreateEventSheetKt;
import live.vync.features.messaging.events.ValidationResult;

public final class RoomSheetContent implements Function3 {
    /**
     * These fields are reused by all three modes, so their content and type depend on mode.
     */
    public final Object callbackX;
    public final Object callbackY;
    public final Object callbackZ;
    public final Function0 onDismiss;
    public final boolean flag;
    public final boolean enabled;
    /**
     * This field is typed as the Function supertype so that it can hold a Function1 in mode 0, a
     * Function0 in mode 1 and a Function3 in mode 2.
     */
    public final Function onAction;
    public final Object onPrimary;
    public final Object onSecondary;
    public final Object target;
    public final Object extra;
    public final Object text;
    public final String label;
    public final Object value;
    /**
     * The constructors assign only 0, 1 or 2. invoke handles 2 through its default branch.
     */
    public final int mode;

    // mode 0: room people sheet
    public RoomSheetContent(ParticipantAction target, List extra, List text, String label, CylaRaRole value, boolean flag, boolean enabled, Function0 onDismiss, Function1 callbackX, Function1 callbackY, Function1 callbackZ, Function1 onAction, Function0 onPrimary, Function0 onSecondary) {
        this.mode = 0;
        this.target = target;
        this.extra = extra;
        this.text = text;
        this.label = label;
        this.value = value;
        this.flag = flag;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.callbackX = callbackX;
        this.callbackY = callbackY;
        this.callbackZ = callbackZ;
        this.onAction = onAction;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
    }

    // mode 1: community menu
    public RoomSheetContent(Function0 onDismiss, Function0 onPrimary, Function0 onSecondary, Function0 target, Context extra, String label, String text, Function0 value, boolean flag, Function0 callbackX, boolean enabled, Function0 callbackY, String callbackZ, Function0 onAction) {
        this.mode = 1;
        this.onDismiss = onDismiss;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.target = target;
        this.extra = extra;
        this.label = label;
        this.text = text;
        this.value = value;
        this.flag = flag;
        this.callbackX = callbackX;
        this.enabled = enabled;
        this.callbackY = callbackY;
        this.callbackZ = callbackZ;
        this.onAction = onAction;
    }

    // mode 2: create event sheet
    public RoomSheetContent(ValidationResult target, String label, MutableState extra, MutableState text, MutableState value, MutableState onPrimary, MutableState onSecondary, MutableState callbackX, MutableState callbackY, Function0 onDismiss, Instant callbackZ, Function3 onAction, boolean flag, boolean enabled) {
        this.mode = 2;
        this.target = target;
        this.label = label;
        this.extra = extra;
        this.text = text;
        this.value = value;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.callbackX = callbackX;
        this.callbackY = callbackY;
        this.onDismiss = onDismiss;
        this.callbackZ = callbackZ;
        this.onAction = onAction;
        this.flag = flag;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // mode 2 reaches the default branch, since no case label names it.
        switch (this.mode) {
            case 0:
                // Arguments are passed in the same order as the mode 0 constructor's parameters,
                // followed by scope, composer and changed.
                return RoomPeopleSheetKt.invokeRoomPeopleSheetBody((ParticipantAction) this.target, (List) this.extra, (List) this.text, this.label, (CylaRaRole) this.value, this.flag, this.enabled, this.onDismiss, (Function1) this.callbackX, (Function1) this.callbackY, (Function1) this.callbackZ, (Function1) this.onAction, (Function0) this.onPrimary, (Function0) this.onSecondary, (ColumnScope) scope, (Composer) composer, ((Number) changed).intValue());
            case 1:
                // The casts here must line up with the mode 1 constructor. onDismiss is the only
                // Function0 stored in its own typed field, so it alone needs no cast.
                return CommunityMenuBottomSheetKt.communityMenuContent(this.onDismiss, (Function0) this.onPrimary, (Function0) this.onSecondary, (Function0) this.target, (Context) this.extra, this.label, (String) this.text, (Function0) this.value, this.flag, (Function0) this.callbackX, this.enabled, (Function0) this.callbackY, (String) this.callbackZ, (Function0) this.onAction, (ColumnScope) scope, (Composer) composer, ((Number) changed).intValue());
            default:
                // Every branch casts the scope to ColumnScope, so every caller must supply one.
                return CreateEventSheetKt.sheetContent((ValidationResult) this.target, this.label, (MutableState) this.extra, (MutableState) this.text, (MutableState) this.value, (MutableState) this.onPrimary, (MutableState) this.onSecondary, (MutableState) this.callbackX, (MutableState) this.callbackY, this.onDismiss, (Instant) this.callbackZ, (Function3) this.onAction, this.flag, this.enabled, (ColumnScope) scope, (Composer) composer, ((Number) changed).intValue());
        }
    }
}
