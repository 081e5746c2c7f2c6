/*
 * Creates and wires an ExoPlayer for one media URL when the surrounding disposable effect starts.
 * The player gets a custom renderers factory, an optional height cap from NetworkQualityMonitor,
 * the media item and the data saver hooks. It is then prepared and set to start as soon as it can.
 * It is published through the player holder state, and a PlayerStateListener mirrors its
 * buffering, duration, position, ended and playing status into the shared Compose states. The
 * returned MediaDisposableEffect receives the player, the listener and the holder.
 */
package live.vync.features.messaging.screens;

import android.content.Context;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.functions.Function1;

import live.vync.core.media.DataSaverManager;
import live.vync.core.settings.NetworkQualityMonitor;

import renderers.RenderersFactoryProvider;

import prefs.PlaybackPreferences;

public final class PlayerSetupEffect implements Function1 {
    public final Context $appContext;
    public final DataSaverManager $dataSaver;
    public final PlaybackPreferences $playbackPrefs;
    public final MutableFloatState $position$delegate;
    public final MutableFloatState $duration$delegate;
    public final MutableState $buffering$delegate;
    public final MutableState $ended$delegate;
    public final String $mediaUrl;
    public final MutableState $playing$delegate;
    public final MutableState $playerHolder$delegate;

    public PlayerSetupEffect(Context context, String str, DataSaverManager dataSaverManager, PlaybackPreferences playbackPreferences, MutableState mutableState, MutableState mutableState2, MutableFloatState mutableFloatState, MutableFloatState mutableFloatState2, MutableState mutableState3, MutableState mutableState4) {
        this.$appContext = context;
        this.$mediaUrl = str;
        this.$dataSaver = dataSaverManager;
        this.$playbackPrefs = playbackPreferences;
        this.$playerHolder$delegate = mutableState;
        this.$buffering$delegate = mutableState2;
        this.$duration$delegate = mutableFloatState;
        this.$position$delegate = mutableFloatState2;
        this.$ended$delegate = mutableState3;
        this.$playing$delegate = mutableState4;
    }

    @Override
    public final Object invoke(Object obj) {
        DisposableEffectScope disposableEffectScope = (DisposableEffectScope) obj;
        Context context = this.$appContext;
        ExoPlayer build = new ExoPlayer.Builder(context).setRenderersFactory(RenderersFactoryProvider.create(context)).build();
        // Example: a result of 720 limits selection to tracks at most 720 pixels tall, with width
        // unbounded. A result of 0 or a negative value leaves the default track selection.
        int resolveMaxHeight = NetworkQualityMonitor.INSTANCE.resolveMaxHeight(context);
        // Caps the video height only when a positive limit is configured
        if (resolveMaxHeight > 0) {
            build.setTrackSelectionParameters(build.getTrackSelectionParameters().buildUpon().setMaxVideoSize(Integer.MAX_VALUE, resolveMaxHeight).build());
        }
        build.setMediaItem(MediaItem.fromUri(this.$mediaUrl));
        // The data saver is attached before prepare, so it has the player before any media loading
        // starts.
        this.$dataSaver.attachToPlayer(build, this.$playbackPrefs);
        build.prepare();
        build.setPlayWhenReady(true);
        // Other code can read the player from this state. It is stored only after prepare and
        // setPlayWhenReady, so readers get a player that is already preparing.
        this.$playerHolder$delegate.setValue(build);
        PlayerStateListener playerStateListener = new PlayerStateListener(build, this.$buffering$delegate, this.$duration$delegate, this.$position$delegate, this.$ended$delegate, this.$playing$delegate);
        build.addListener(playerStateListener);
        // The player, its listener and the holder all go to the returned effect; the player is the
        // same instance just stored in state.
        return new MediaDisposableEffect(build, playerStateListener, this.$playerHolder$delegate);
    }
}
