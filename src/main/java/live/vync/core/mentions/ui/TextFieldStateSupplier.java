/*
 * Reads a TextFieldState's current contents on each call, returning the text paired with the
 * cursor position or the text alone, depending on kind.
 */
package live.vync.core.mentions.ui;

import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.ui.text.TextRange;

import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;

public final class TextFieldStateSupplier implements Function0 {
    public final int kind;
    public final TextFieldState state;

    public TextFieldStateSupplier(TextFieldState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    // Kind 0 yields the text paired with the selection start; any other kind yields the text alone.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                TextFieldState state = this.state;
                // Example: text "hi @jo" with the cursor at 6 gives ("hi @jo", 6). start is used
                // rather than min, so for a reversed selection the value can be larger than end.
                return TuplesKt.to(state.getText().toString(), TextRange.getStart_impl(state.getSelection_d9O1mEE()));
            }
            default:
                // Reads the state field directly, as of the moment of the call.
                return state.getText().toString();
        }
    }
}
