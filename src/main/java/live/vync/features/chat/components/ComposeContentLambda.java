/*
 * Supplies dismiss-button content as a composable lambda over a shared MutableState. Variant 0
 * renders the AI message actions' dismiss button, and every other variant renders the ghost-writer
 * card's dismiss button. Both receive the same state, composer and changed flags.
 */
package live.vync.features.chat.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    public final int variant;
    public final MutableState state;

    public ComposeContentLambda(MutableState mutableState, int variant) {
        this.variant = variant;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        // The incoming changed flags are passed through exactly as given.
        int changed = (Integer) changedArg;
        switch (variant) {
            case 0:
                return AIMessageActionsKt.DismissButtonContent(this.state, composer, changed);
            default:
                return GhostWriterCardKt.DismissDialogButton(this.state, composer, changed);
        }
    }
}
