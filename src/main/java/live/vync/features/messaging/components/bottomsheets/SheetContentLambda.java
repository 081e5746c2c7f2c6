/*
 * Adapts a column-scoped sheet body to Compose's three-argument content slot, forwarding the
 * captured text and two callbacks to one of three content builders. The variant passed to the
 * constructor chooses the builder: 0 primary, 1 secondary, anything else tertiary. Whatever the
 * builder returns is handed back unchanged.
 */
package live.vync.features.messaging.components.bottomsheets;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class SheetContentLambda implements Function3 {
    public final int variant;
    public final String text;
    public final Function1 onValue;
    public final Function0 onAction;

    /**
     * The action callback comes before the value callback here, yet every builder receives onValue
     * before onAction, so callers must not go by position alone.
     */
    public SheetContentLambda(int variant, String text, Function0 onAction, Function1 onValue) {
        this.variant = variant;
        this.text = text;
        this.onValue = onValue;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object scopeObj, Object composerObj, Object changedObj) {
        switch (variant) {
            case 0:
                {
                    ColumnScope scope = (ColumnScope) scopeObj;
                    Composer composer = (Composer) composerObj;
                    // Unlike the two-argument invokers in this package, the changed flags Compose
                    // supplies are forwarded as they are; a null here throws on unboxing.
                    int intValue = (Integer) changedObj;
                    return PrimarySheetContent.content(text, onValue, onAction, scope, composer, intValue);
                }
            case 1:
                {
                    ColumnScope scope = (ColumnScope) scopeObj;
                    Composer composer = (Composer) composerObj;
                    int intValue = (Integer) changedObj;
                    return SecondarySheetContent.content(text, onValue, onAction, scope, composer, intValue);
                }
            // Any variant other than 0 or 1 lands here, so a new builder needs its own case above
            // this one.
            default:
                {
                    ColumnScope scope = (ColumnScope) scopeObj;
                    Composer composer = (Composer) composerObj;
                    int intValue = (Integer) changedObj;
                    return TertiarySheetContent.content(text, onValue, onAction, scope, composer, intValue);
                }
        }
    }
}
