/*
 * Runs one of two ChatSearchOverlayKt content functions for a ChatSearchState: kind 0 calls
 * searchHeaderContent, and any other kind calls searchBodyContent.
 */
package live.vync.features.messaging.components.organisms;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import live.vync.features.messaging.viewmodel.ChatSearchState;

public final class ChatSearchOverlayContent implements Function2 {
    public final int kind;
    public final ChatSearchState viewModel;

    public ChatSearchOverlayContent(ChatSearchState viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int kind = this.kind;
        Composer composer = (Composer) composerValue;
        // Unboxing throws NullPointerException if changedValue is null, and the cast throws
        // ClassCastException if it is not an Integer.
        int changed = (Integer) changedValue;
        switch (kind) {
            case 0:
                return ChatSearchOverlayKt.searchHeaderContent(viewModel, composer, changed);
            default:
                return ChatSearchOverlayKt.searchBodyContent(viewModel, composer, changed);
        }
    }
}
