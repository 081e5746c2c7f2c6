/*
 * Composable content lambda for the trusted-devices list. It captures the items, the empty-state
 * title and description, the revoke callback and a dirty mask, and on invoke forwards them with
 * the Composer to recomposeDevicesList for kind 0 or recomposeDevicesListAlt for any other kind.
 */
package live.vync.features.settings.screens;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TrustedDevicesContentLambda implements Function2 {
    public final int kind;
    public final List items;
    public final String emptyTitle;
    public final String emptyDescription;
    public final Function1 onRevoke;
    /**
     * Change mask taken from the enclosing call when the lambda was built; it is passed on in
     * place of the value supplied at invoke.
     */
    public final int dirty;

    public TrustedDevicesContentLambda(List items, String emptyTitle, String emptyDescription, Function1 onRevoke, int dirty, int kind) {
        this.kind = kind;
        this.items = items;
        this.emptyTitle = emptyTitle;
        this.emptyDescription = emptyDescription;
        this.onRevoke = onRevoke;
        this.dirty = dirty;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                return TrustedDevicesScreenKt.recomposeDevicesList(this.items, this.emptyTitle, this.emptyDescription, this.onRevoke, composer, this.dirty);
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                return TrustedDevicesScreenKt.recomposeDevicesListAlt(this.items, this.emptyTitle, this.emptyDescription, this.onRevoke, composer, this.dirty);
            }
        }
    }
}
