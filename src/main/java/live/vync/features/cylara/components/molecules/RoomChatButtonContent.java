/*
 * Replays one ExitRowUpdating call with the stored arguments when invoked with a Composer, and
 * returns whatever that call returns. The Integer argument is ignored, so the row values and both
 * flag words come only from the fields.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RoomChatButtonContent implements Function2 {
    /**
     * Forwarded unchanged as ExitRowUpdating's first argument.
     */
    public final int kind;
    public final String title;
    public final String subtitle;
    public final Function0 onClick;
    public final boolean enabled;
    public final long color;
    public final int changedFlags;
    /**
     * Handed over as the last argument without the force bit or updateChangedFlags, unlike
     * changedFlags.
     */
    public final int defaultFlags;

    public RoomChatButtonContent(int kind, String title, String subtitle, Function0 onClick, boolean enabled, long color, int changedFlags, int defaultFlags) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.enabled = enabled;
        this.color = color;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        ((Integer) p1).intValue();
        // changedFlags goes through with the force bit set and updated. The call's own return value
        // is returned instead of Unit.
        return RoomExitSheetKt.ExitRowUpdating(this.kind, this.title, this.subtitle, this.onClick, this.enabled, this.color, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
    }
}
