/*
 * Body of a disposable effect. When the effect starts, it builds an observer from the
 * notifications, conversation-list and feed view models and registers it on the lifecycle owner.
 * It then returns a disposer that holds the same owner, the same observer and the player. Each
 * effect start makes exactly one addObserver call and returns exactly one disposer.
 */
package live.vync.features.home.screens;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

import live.vync.features.home.video.SingleFeedPlayer;
import live.vync.features.home.viewmodel.FeedViewModel;
import live.vync.features.messaging.viewmodel.ConversationListViewModel;
import live.vync.features.notifications.viewmodel.NotificationsViewModel;

public final class LifecycleEffectFactory implements Function1 {
    public final LifecycleOwner lifecycleOwner;
    public final NotificationsViewModel notificationsViewModel;
    public final ConversationListViewModel conversationListViewModel;
    public final FeedViewModel feedViewModel;
    public final SingleFeedPlayer player;

    public LifecycleEffectFactory(LifecycleOwner lifecycleOwner, NotificationsViewModel notificationsViewModel, ConversationListViewModel conversationListViewModel, FeedViewModel feedViewModel, SingleFeedPlayer singleFeedPlayer) {
        this.lifecycleOwner = lifecycleOwner;
        this.notificationsViewModel = notificationsViewModel;
        this.conversationListViewModel = conversationListViewModel;
        this.feedViewModel = feedViewModel;
        this.player = singleFeedPlayer;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        DisposableEffectScope scope = (DisposableEffectScope) obj;
        // A new observer instance is made on each invoke, so a restarted effect registers a fresh
        // observer rather than the earlier one.
        androidx.core.view.s_2 observer = new androidx.core.view.s_2(this.notificationsViewModel, this.conversationListViewModel, this.feedViewModel, 3);
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        // The observer is registered before the disposer is built, and the disposer receives this
        // same observer instance.
        lifecycleOwner.getLifecycle().addObserver(observer);
        // removes the observer and releases the player when the effect leaves
        return new LifecycleEffectDisposer(lifecycleOwner, observer, this.player, 1);
    }
}
