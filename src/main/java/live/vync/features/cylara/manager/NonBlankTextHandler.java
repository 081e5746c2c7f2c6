/*
 * Callback that ignores blank text and otherwise dispatches it to CylaRaManager, wrapped in a
 * TableSemanticsLambda with the argument 10.
 */
package live.vync.features.cylara.manager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import live.vync.features.cylara.game.ui.table.TableSemanticsLambda;

public final class NonBlankTextHandler implements Function1 {
    public final CylaRaManager arm;
    public final int variant;

    public NonBlankTextHandler(CylaRaManager arm, int variant) {
        this.variant = variant;
        this.arm = arm;
    }

    public @Override Object invoke(Object obj) {
        String str = (String) obj;
        // Variant 0 and every other value share one branch, so the variant does not change
        // behavior.
        switch (this.variant) {
            case 0:
            default: {
                // Empty or whitespace-only input, such as "  ", returns early without dispatching
                // anything.
                if (StringsKt.isBlank(str)) {
                    return Unit.INSTANCE;
                }
                TableSemanticsLambda tableSemantics = new TableSemanticsLambda(str, 10);
                arm.dispatch(tableSemantics);
                return Unit.INSTANCE;
            }
        }
    }
}
