/*
 * Produces the setup step for a lifecycle-bound effect around a video item: each invoke adds a new
 * NoOpLifecycleObserver to the owner's lifecycle and returns a LifecycleEffectBlock that carries
 * that same observer along with the owner, video item, player and sound preference captured at
 * construction.
 */
package live.vync.features.video.screens;

import kotlin.jvm.functions.Function1;

import live.vync.features.home.video.FeedSoundPreference;
import live.vync.features.home.video.SingleFeedPlayer;
import live.vync.features.messaging.screens.LifecycleEffectBlock;

import androidx.lifecycle.LifecycleOwner;

import player.VideoItem;

public final class LifecycleEffectFactory implements Function1 {

    public final LifecycleOwner owner;
    public final VideoItem holder;
    public final SingleFeedPlayer player;
    public final FeedSoundPreference soundPreference;

    public LifecycleEffectFactory(LifecycleOwner owner, VideoItem holder, SingleFeedPlayer player, FeedSoundPreference soundPreference) {
        this.owner = owner;
        this.holder = holder;
        this.player = player;
        this.soundPreference = soundPreference;
    }

    @Override
    public final Object invoke(Object $this$DisposableEffect) {
        // A fresh observer is created and registered on every invoke, so calling invoke twice
        // leaves two observers on the lifecycle; the returned block gets this exact instance.
        final NoOpLifecycleObserver startLifecycle = new NoOpLifecycleObserver();
        this.owner.getLifecycle().addObserver(startLifecycle);
        final LifecycleOwner lifecycleOwner = this.owner;
        final VideoItem videoHolder = this.holder;
        final SingleFeedPlayer singleFeedPlayer = this.player;
        final FeedSoundPreference feedSoundPreference = this.soundPreference;
        return new LifecycleEffectBlock(lifecycleOwner, startLifecycle, videoHolder, singleFeedPlayer, feedSoundPreference, 1);
    }
}
