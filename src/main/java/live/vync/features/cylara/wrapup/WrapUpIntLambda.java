/*
 * Shared Function2 that captures an int, a content lambda, a fixed changed-flags value and a mode.
 * It forwards them with the Composer to RoomWrapUpSheetKt.j or to TabBarKt.b.
 */
package live.vync.features.cylara.wrapup;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import live.vync.features.home.components.TabBarKt;

public final class WrapUpIntLambda implements Function2 {
    public final Function2 content;
    public final int mode;
    public final int value;
    public final int changedFlags;

    /**
     * The argument order is value, content, changedFlags, mode, which differs from the field
     * order.
     */
    public WrapUpIntLambda(int value, Function2 content, int changedFlags, int mode) {
        this.mode = mode;
        this.value = value;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int selectedMode = this.mode;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int currentValue = this.value;
        Function2 currentContent = this.content;
        // mode selects which composable this shared lambda class forwards to
        switch (selectedMode) {
            case 0:
                return RoomWrapUpSheetKt.j(currentValue, currentContent, composer, this.changedFlags);
            default:
                return TabBarKt.b(currentValue, currentContent, composer, this.changedFlags);
        }
    }
}
