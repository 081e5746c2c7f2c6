/*
 * Keyboard-action counterpart of SearchSubmitAction. Invoked with a KeyboardActionScope, it makes
 * the same submitChatMessage call with the same kind of captured values. Submitting from the
 * keyboard and from the no-argument action therefore go through one helper.
 */
package live.vync.features.livestream.components.molecules;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SearchSubmitHandler implements Function1 {
    public final String query;
    public final Function0 onSubmit;
    public final Function1 onQueryChange;
    public final State keyboardState;
    public final SoftwareKeyboardController keyboardController;

    public SearchSubmitHandler(String query, Function1 onQueryChange, State keyboardState, SoftwareKeyboardController keyboardController, Function0 onSubmit) {
        this.query = query;
        this.onQueryChange = onQueryChange;
        this.keyboardState = keyboardState;
        this.keyboardController = keyboardController;
        this.onSubmit = onSubmit;
    }

    @Override
    public final Object invoke(Object obj) {
        // The scope is cast to check its type but otherwise unused. The captured query, not the
        // scope, supplies the text.
        KeyboardActionScope scope = (KeyboardActionScope) obj;
        String query = this.query;
        Function1 onQueryChange = this.onQueryChange;
        State keyboardState = this.keyboardState;
        SoftwareKeyboardController keyboardController = this.keyboardController;
        Function0 onSubmit = this.onSubmit;
        // As in SearchSubmitAction, the query is the one captured at construction, and the
        // helper's result is replaced by Unit.
        LivestreamTheatreKt.submitChatMessage(query, onQueryChange, keyboardState, keyboardController, onSubmit);
        return Unit.INSTANCE;
    }
}
