/*
 * Semantics block for a tab. It marks the node selected or not from the captured flag and gives it
 * the Tab role, so accessibility services read it as a tab. Returns Unit.
 */
package live.vync.features.home.components;

import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TabSemanticsBlock implements Function1 {
    public final boolean selected;

    public TabSemanticsBlock(boolean selected) {
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object object) {
        SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver)object;
        // selected is fixed at construction, so a new block is needed whenever the selection
        // changes.
        SemanticsPropertiesKt.setSelected(receiver, this.selected);
        SemanticsPropertiesKt.setRole_kuIjeqM(receiver, Role.Companion.getTab_o7Vup1c());
        return Unit.INSTANCE;
    }
}
