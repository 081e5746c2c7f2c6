/*
 * Deferred click action for a comment. Variants 0 and 1 read the id from a CommentRow, and every
 * other variant reads it from a plain Comment. Variants 0 and 2 navigate to a comment-detail route
 * built from the prefix and that id, while the rest ask the feed view model to translate the
 * comment into the device language. The constructor used must match the variant, because target
 * and item are cast when invoke runs.
 */
package live.vync.features.home.screens;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.social.features.home.models.Comment;
import live.social.features.home.models.CommentRow;
import live.vync.features.home.viewmodel.FeedViewViewModel;

import androidx.navigation.NavController;

public final class CommentActionHandler implements Function0 {
    public final int variant;
    /**
     * Holds either a NavController or a FeedViewModel, depending on which constructor built the
     * object.
     */
    public final Object target;
    public final Object item;
    /**
     * Used as the middle route segment when navigating and as the second argument to
     * translateComment.
     */
    public final String prefix;

    public CommentActionHandler(NavController navigator, String prefix, Object item, int variant) {
        this.variant = variant;
        this.target = navigator;
        this.prefix = prefix;
        this.item = item;
    }

    public CommentActionHandler(FeedViewViewModel feedViewViewModel, Object obj, String str, int i) {
        this.variant = i;
        this.target = feedViewViewModel;
        this.item = obj;
        this.prefix = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                NavController navigator = (NavController) this.target;
                String id = ((CommentRow) this.item).getComment().getId();
                // Example: prefix "p1" and id "c9" give the route "comment_detail/p1/c9".
                navigator.navigate("comment_detail/" + this.prefix + "/" + id);
                return Unit.INSTANCE;
            }
            case 1: {
                FeedViewViewModel viewModel = (FeedViewViewModel) this.target;
                String id = ((CommentRow) this.item).getComment().getId();
                // The language is read when the click happens, so a locale change after the
                // handler was built still takes effect. For example, an English device passes
                // "en".
                String language = Locale.getDefault().getLanguage();
                viewModel.translateComment(id, this.prefix, language);
                return Unit.INSTANCE;
            }
            case 2: {
                NavController navigator = (NavController) this.target;
                String id = ((Comment) this.item).getId();
                navigator.navigate("comment_detail/" + this.prefix + "/" + id);
                return Unit.INSTANCE;
            }
            default: {
                FeedViewViewModel viewModel = (FeedViewViewModel) this.target;
                String id = ((Comment) this.item).getId();
                String language = Locale.getDefault().getLanguage();
                viewModel.translateComment(id, this.prefix, language);
                return Unit.INSTANCE;
            }
        }
    }
}
