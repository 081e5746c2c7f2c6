/*
 * Requests translation of a feed post into the device language. It passes the post id, the post's
 * current language and the default locale's language code to the view model.
 */
package live.vync.features.home.components;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.home.viewmodel.FeedViewModel;

public final class FeedLanguageAction implements Function2 {
    public final FeedViewModel viewModel;

    public FeedLanguageAction(FeedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        String postId = (String) first;
        String currentLanguage = (String) second;
        // The locale is read on every invocation, so a locale change after construction is picked
        // up. For an English default locale this yields "en".
        String language = Locale.getDefault().getLanguage();
        this.viewModel.translateFeed(postId, currentLanguage, language);
        return Unit.INSTANCE;
    }
}
