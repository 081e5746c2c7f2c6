/*
 * Click action for one AutoplayMode option: it passes the captured option to onSelect and then
 * calls onDone, so the selection is delivered before the done callback runs. Both kind values
 * follow the same path.
 */
package live.vync.features.settings.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.vync.core.settings.AutoplayMode;

public final class SettingsSelectionAction implements Function0 {
    public final int kind;
    public final Function1 onSelect;
    public final AutoplayMode option;
    public final Function0 onDone;

    public SettingsSelectionAction(Function1 onSelect, AutoplayMode option, Function0 onDone, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.option = option;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                this.onSelect.invoke(this.option);
                this.onDone.invoke();
                return Unit.INSTANCE;
            }
            default: {
                this.onSelect.invoke(this.option);
                this.onDone.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
