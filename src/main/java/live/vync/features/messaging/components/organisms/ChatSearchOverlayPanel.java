/*
 * Runs ChatSearchOverlayKt.searchNavigationContent for a stored ChatSearchState and four stored
 * Function0 callbacks, using the composer it is given.
 */
package live.vync.features.messaging.components.organisms;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.messaging.viewmodel.ChatSearchState;

public final class ChatSearchOverlayPanel implements Function2 {
    public final ChatSearchState viewModel;
    public final Function0 onSearch;
    public final Function0 onNext;
    public final Function0 onPrevious;
    public final Function0 onClose;
    /**
     * Passed as the final int argument of searchNavigationContent, in the position after the
     * composer.
     */
    public final int mode;

    public ChatSearchOverlayPanel(ChatSearchState viewModel, Function0 onSearch, Function0 onNext, Function0 onPrevious, Function0 onClose, int mode) {
        this.viewModel = viewModel;
        this.onSearch = onSearch;
        this.onNext = onNext;
        this.onPrevious = onPrevious;
        this.onClose = onClose;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composerValue, Object changed) {
        Composer composer = (Composer) composerValue;
        ((Integer) changed).getClass();
        // The incoming changed value is only cast, and getClass() makes a null throw; the result
        // of searchNavigationContent is returned as-is.
        return ChatSearchOverlayKt.searchNavigationContent(viewModel, onSearch, this.onNext, this.onPrevious, this.onClose, composer, mode);
    }
}
