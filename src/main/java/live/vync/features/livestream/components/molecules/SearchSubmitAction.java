/*
 * No-argument callback that submits a chat message by handing its captured query, query-change
 * callback, keyboard state, keyboard controller and submit action to
 * LivestreamTheatreKt.submitChatMessage.
 */
package live.vync.features.livestream.components.molecules;

import androidx.compose.runtime.State;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SearchSubmitAction implements Function0 {
    /**
     * The query is fixed at construction, so a new instance is needed each time the text changes,
     * or an older value is submitted.
     */
    public final String query;
    public final Function0 onSubmit;
    public final Function1 onQueryChange;
    public final State keyboardState;
    public final SoftwareKeyboardController keyboardController;

    public SearchSubmitAction(String query, Function1 onQueryChange, State keyboardState, SoftwareKeyboardController keyboardController, Function0 onSubmit) {
        this.query = query;
        this.onQueryChange = onQueryChange;
        this.keyboardState = keyboardState;
        this.keyboardController = keyboardController;
        this.onSubmit = onSubmit;
    }

    @Override
    public final Object invoke() {
        String query = this.query;
        Function1 onQueryChange = this.onQueryChange;
        State keyboardState = this.keyboardState;
        SoftwareKeyboardController keyboardController = this.keyboardController;
        Function0 onSubmit = this.onSubmit;
        // Any result of submitChatMessage is dropped and Unit is returned.
        LivestreamTheatreKt.submitChatMessage(query, onQueryChange, keyboardState, keyboardController, onSubmit);
        return Unit.INSTANCE;
    }
}
