/*
 * Four-argument lambda that serves as a lazy list item, a pager page or a click handler for one
 * feed, chosen by kind. Kinds 0 and 1 take a feed list and an item or page index and forward them
 * with the click callback to the stage strip or the hero carousel. Kind 2 ignores all four
 * arguments and reports the stored feed's id to the callback.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.social.features.home.models.Feed;
import live.vync.features.livestream.screens.LiveTabContentKt;

public final class LazyItemContentLambda implements Function4 {
    public final int kind;
    public final Object feed;
    public final Function1 onClick;

    /**
     * The kind here should be 0 or 1, since any higher value takes the branch that casts the
     * stored list to a Feed.
     */
    public LazyItemContentLambda(List feed, int kind, Function1 onClick) {
        this.kind = kind;
        this.feed = feed;
        this.onClick = onClick;
    }

    public LazyItemContentLambda(Function1 onClick, Feed feed) {
        this.kind = 2;
        this.onClick = onClick;
        this.feed = feed;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        switch (this.kind) {
            case 0: {
                List feed = (List) this.feed;
                LazyItemScope items = (LazyItemScope) p1;
                int index = ((Integer) p2).intValue();
                Composer composer = (Composer) p3;
                int changed = ((Integer) p4).intValue();
                return CylaRaStageKt.cylaRaStageStripLambda(feed, this.onClick, items, index, composer, changed);
            }
            case 1: {
                List feed = (List) this.feed;
                PagerScope HorizontalPager = (PagerScope) p1;
                int page = ((Integer) p2).intValue();
                Composer composer = (Composer) p3;
                int changed = ((Integer) p4).intValue();
                return LiveTabContentKt.renderHeroCarouselPage(feed, this.onClick, HorizontalPager, page, composer, changed);
            }
            default: {
                Feed feed = (Feed) this.feed;
                // The four arguments are cast to String but never used, so a call with non-String
                // arguments throws ClassCastException.
                String companion = (String) p1;
                String companion2 = (String) p2;
                String str = (String) p3;
                String str2 = (String) p4;
                Function1 function1 = this.onClick;
                // A null callback makes this a no-op, and getId runs only when a callback exists.
                if (function1 != null) {
                    function1.invoke(feed.getId());
                }
                return Unit.INSTANCE;
            }
        }
    }
}
