/*
 * Wraps one of four click handlers as a no-argument function. kind picks the behaviour, and the
 * real types of the two untyped fields depend on it. Kind 0 launches a coroutine in the given
 * scope with the pager state, kind 1 passes a topic to a callback, kind 2 passes a string to a
 * callback only when the string is non-null, and any other kind opens a news article's link.
 */
package live.vync.features.explore.screens;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.vync.core.utils.LinkUtils;
import live.vync.features.explore.models.ExploreTopic;
import live.vync.features.explore.models.NewsArticle;

import kotlinx.coroutines.CoroutineScope;

public final class ExploreClickAction implements Function0 {
    public final Object article;
    public final Object context;
    // Selects which action invoke performs
    public final int kind;

    public ExploreClickAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.context = obj;
        this.article = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0: context must be an CoroutineScope and article a PagerState, both handed to BuildersKt.launch.
                CoroutineScope coroutineScope = (CoroutineScope) this.context;
                PagerState pagerState = (PagerState) this.article;
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ExploreScreenKt$ExploreScreen$8$1$2$4$1$1$1$1$1$1(pagerState, null));
                return Unit.INSTANCE;
            case 1:
                ((Function1) this.context).invoke((ExploreTopic) this.article);
                return Unit.INSTANCE;
            case 2:
                // For kind 2 the roles are the reverse of kind 1: the callback is stored in
                // article and its argument in context.
                Function1 function1 = (Function1) this.article;
                String str = (String) this.context;
                // A null string is dropped: the callback is not called, and the click still
                // returns Unit.
                if (str != null) {
                    function1.invoke(str);
                }
                return Unit.INSTANCE;
            default:
                // Here context must be an Android Context and article a NewsArticle; only the
                // article's URL is passed on, and the remaining parameters are left to
                // openLink$default.
                LinkUtils.openLink$default(LinkUtils.INSTANCE, (Context) this.context, ((NewsArticle) this.article).getUrl(), null, 12);
                return Unit.INSTANCE;
        }
    }
}
