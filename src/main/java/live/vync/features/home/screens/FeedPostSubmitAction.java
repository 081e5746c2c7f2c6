/*
 * Adapts a five-argument callback to FeedViewViewModel.submitPost, prefixing the id captured at
 * construction; arguments arrive as String, String, List, List, String in that order and are cast
 * without checks.
 */
package live.vync.features.home.screens;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;

import live.vync.features.home.viewmodel.FeedViewViewModel;

public final class FeedPostSubmitAction implements Function5 {
    public final FeedViewViewModel viewModel;
    public final String id;

    public FeedPostSubmitAction(FeedViewViewModel feedViewViewModel, String str) {
        this.viewModel = feedViewViewModel;
        this.id = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        this.viewModel.submitPost(this.id, (String) obj, (String) obj2, (List) obj3, (List) obj4, (String) obj5);
        return Unit.INSTANCE;
    }
}
