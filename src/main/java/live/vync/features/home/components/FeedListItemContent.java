/*
 * Stores the inputs of a feed card and draws it when invoked with a boolean, a Composer and a
 * changed mask. Every value is passed through to FeedCardComponents.feedCard, and that call's
 * result is returned.
 */
package live.vync.features.home.components;

import android.content.Context;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.social.features.home.models.Feed;

public final class FeedListItemContent implements Function3 {
    public final Feed $feed;
    public final List $items;
    public final Function2 $onAction;
    public final Function1 $onSelect;
    public final Context context;
    public final boolean $animateDismiss;
    public final Function0 $onDismiss;

    public FeedListItemContent(Feed feed, List items, Function2 onAction, Function1 onSelect, Context context, boolean animateDismiss, Function0 onDismiss) {
        this.$feed = feed;
        this.$items = items;
        this.$onAction = onAction;
        this.$onSelect = onSelect;
        this.context = context;
        this.$animateDismiss = animateDismiss;
        this.$onDismiss = onDismiss;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The arguments arrive boxed, so unboxing throws NullPointerException on null. needCompose
        // is forwarded without being read here.
        boolean needCompose = (Boolean) obj;
        Composer composer2 = (Composer) obj2;
        int $changed = (Integer) obj3;
        // The argument order is not the field order: items and animateDismiss come before feed,
        // and needCompose sits between context and onDismiss.
        return FeedCardComponents.feedCard(this.$items, this.$animateDismiss, this.$feed, this.$onAction, this.$onSelect, this.context, needCompose, this.$onDismiss, composer2, $changed);
    }
}
