/*
 * Asks FeedViewViewModel to translate one comment. invoke passes the comment id, the captured
 * source string and the device's current language code to translateComment. Both kind branches run
 * the same steps.
 */
package live.vync.features.video.components;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.social.features.home.models.Comment;
import live.vync.features.home.viewmodel.FeedViewViewModel;

public final class CommentTranslateAction implements Function0 {
    public final int kind;
    public final FeedViewViewModel viewModel;
    public final Comment comment;
    public final String source;

    public CommentTranslateAction(int kind, String source, Comment comment, FeedViewViewModel viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.comment = comment;
        this.source = source;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String id = this.comment.getId();
                // The language is read from Locale.getDefault on each invoke rather than at
                // construction, so a locale change between building the action and tapping it is
                // honored. getLanguage returns an ISO 639 code such as "en".
                String language = Locale.getDefault().getLanguage();
                this.viewModel.translateComment(id, this.source, language);
                return Unit.INSTANCE;
            default:
                String id2 = this.comment.getId();
                String language2 = Locale.getDefault().getLanguage();
                this.viewModel.translateComment(id2, this.source, language2);
                return Unit.INSTANCE;
        }
    }
}
