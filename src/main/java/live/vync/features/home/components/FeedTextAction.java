/*
 * Serves as a one-argument callback in two forms, chosen by its constructor. Variant 0 triggers a
 * feed action on a view model with captured text. Variant 1 maps an index to an item of a captured
 * list.
 */
package live.vync.features.home.components;

import androidx.compose.ui.text.IndexedItemMapper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.home.viewmodel.FeedViewModel;

public final class FeedTextAction implements Function1 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final Object viewModel;
    public final Object text;

    public FeedTextAction(FeedViewModel viewModel, String text, String extra) {
        this.variant = 0;
        this.viewModel = viewModel;
        this.text = text;
    }

    public FeedTextAction(IndexedItemMapper viewModel, List text) {
        this.variant = 1;
        this.viewModel = viewModel;
        this.text = text;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            // The invocation argument is ignored here; onFeedAction always receives the text
            // captured at construction.
            case 0:
                ((FeedViewModel) this.viewModel).onFeedAction((String) this.text);
                return Unit.INSTANCE;
            default:
                {
                    // The argument must be a Number. For a value of 2, this calls the mapper with
                    // 2 and the list's element at index 2. An index outside the list makes
                    // List.get throw IndexOutOfBoundsException.
                    int index = ((Number) value).intValue();
                    return ((IndexedItemMapper) this.viewModel).invoke(index, ((List) this.text).get(index));
                }
        }
    }
}
