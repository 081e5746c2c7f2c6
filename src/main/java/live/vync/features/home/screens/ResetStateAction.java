/*
 * Zero-argument callback that resets three captured states together. Kinds 0 and 1 set the first
 * state to false, the second to an empty string and the third to null. Kind 2 stores
 * FeedOverlayHidden in the first state, kind 3 and above store HashtagOverlayHidden there, and
 * both then empty the other two states. The first state therefore holds a Boolean or an overlay
 * value, depending on kind.
 */
package live.vync.features.home.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStateAction implements Function0 {
    public final int kind;
    public final MutableState visibleState;
    public final MutableState textState;
    public final MutableState errorState;

    public ResetStateAction(MutableState visibleState, MutableState textState, MutableState errorState, int kind) {
        this.kind = kind;
        this.visibleState = visibleState;
        this.textState = textState;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Boolean visible = Boolean.FALSE;
                visibleState.setValue(visible);
                textState.setValue("");
                // Kinds 0 and 1 clear the third state to null, whereas kinds 2 and above store an
                // empty string, so code reading that state sees either form.
                errorState.setValue(null);
                return Unit.INSTANCE;
            case 1:
                Boolean hidden = Boolean.FALSE;
                visibleState.setValue(hidden);
                textState.setValue("");
                errorState.setValue(null);
                return Unit.INSTANCE;
            case 2:
                FeedOverlayHidden feedOverlayHidden = FeedOverlayHidden.INSTANCE;
                visibleState.setValue(feedOverlayHidden);
                textState.setValue("");
                // The third state gets an empty string here rather than null.
                errorState.setValue("");
                return Unit.INSTANCE;
            // Every kind above 2 uses the hashtag overlay value.
            default:
                HashtagOverlayHidden hashtagOverlayHidden = HashtagOverlayHidden.INSTANCE;
                visibleState.setValue(hashtagOverlayHidden);
                textState.setValue("");
                errorState.setValue("");
                return Unit.INSTANCE;
        }
    }
}
