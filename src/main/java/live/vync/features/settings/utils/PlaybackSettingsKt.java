/*
 * Composable helper that turns the user's playback preferences into one PlaybackSettings value. It
 * collects four view model flows as Compose state, then, unless settings are bypassed, replaces
 * the caller's shouldPlay with an autoplay decision drawn from the data saver preference, the
 * autoplay switch, the autoplay policy and the current network. The muted flag comes from the view
 * model unless bypassed, in which case it is false. It must run inside a composition, since it
 * reads composition locals and collects state there.
 */
package live.vync.features.settings.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.HasDefaultViewModelCreationExtras;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;


import keymap.CreationExtrasDefaults;
import extras.ViewModelExtras;

import flows.ReadOnlyState;

import hilt.HiltViewModelFactories;

import kotlin.jvm.internal.Reflection;

import live.vync.core.settings.NetworkQualityMonitor;
import live.vync.features.settings.viewmodel.PlaybackSettingsViewModel;

import viewmodelcompose.GroupCall;
import viewmodelcompose.ViewModelOwnerLocals;

public abstract class PlaybackSettingsKt {
    @Composable
    @FunctionKeyMeta(endOffset = 3533, key = -568396841, startOffset = 2214)
    public static final PlaybackSettings usePlaybackSettings(PlaybackSettingsViewModel viewModel, boolean shouldPlay,
            boolean bypassSettings, Composer $composer, int $changed, int $default) {
        // Used for muted when bypassSettings is true, so bypassed playback is never muted.
        boolean mutedWhenBypassed = false;
        // Bit 1 of $default means no view model was passed: one is resolved from the current
        // ViewModelStoreOwner with a Hilt factory and the owner's default creation extras, or
        // empty extras if the owner has none; a missing owner throws.
        if (($default & 1) != 0) {
            ViewModelStoreOwner current = ViewModelOwnerLocals.owner.getCurrent($composer, 0);
            if (current == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            ViewModelProvider.Factory hiltViewModelFactory = HiltViewModelFactories.createHiltViewModelFactory(current, $composer, 0);
            ViewModelExtras defaultViewModelCreationExtras = current instanceof HasDefaultViewModelCreationExtras
                    ? ((HasDefaultViewModelCreationExtras) current).getDefaultViewModelCreationExtras()
                    : CreationExtrasDefaults.empty;
            viewModel = (PlaybackSettingsViewModel) GroupCall.viewModel(Reflection.getOrCreateKotlinClass(PlaybackSettingsViewModel.class), current, null, hiltViewModelFactory, defaultViewModelCreationExtras, $composer, 0, 0);
        }
        // Bit 4 means bypassSettings was omitted, so it becomes false; shouldPlay is never
        // defaulted here and is always taken as given.
        if (($default & 4) != 0) {
            bypassSettings = false;
        }
        // The trace start here and the trace end before the return are each guarded by the same
        // check.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-568396841, $changed, -1, "live.vync.features.settings.utils.usePlaybackSettings (PlaybackSettingsManager.kt:70)");
        }
        Context context = (Context) $composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        ReadOnlyState mutedFlow = viewModel.muted;
        // Each collected state updates on every emission of its flow and triggers recomposition;
        // all four are read below.
        State muted$delegate = SnapshotStateKt.collectAsState(mutedFlow, null, $composer, 0, 1);
        State autoplayEnabled$delegate = SnapshotStateKt.collectAsState(viewModel.autoplayEnabled, null, $composer, 0, 1);
        State autoplayPolicy$delegate = SnapshotStateKt.collectAsState(viewModel.autoplayPolicy, null, $composer, 0, 1);
        State autoplayNextOnEnd$delegate = SnapshotStateKt.collectAsState(viewModel.autoplayNext, null, $composer, 0, 1);

        // Bypassing, or a caller passing shouldPlay false, skips the checks and leaves shouldPlay
        // as passed; only a true request can be turned off here.
        if (!bypassSettings && shouldPlay) {
            boolean autoplayActive = (Boolean) autoplayEnabled$delegate.getValue();
            String policy = (String) autoplayPolicy$delegate.getValue();
            NetworkQualityMonitor monitor = NetworkQualityMonitor.INSTANCE;
            boolean allowed = false;

            // Autoplay never runs while the global data saver is on or autoplay is switched off.
            if (!context.getApplicationContext().getSharedPreferences("vync_playback_settings", 0)
                    .getBoolean("global_data_saver", false) && autoplayActive) {
                // Any policy string other than wifiOnly and wifiAndCellular gives false.
                switch (policy) {
                    case "wifiOnly":
                        allowed = monitor.isOnWifi(context);
                        break;
                    case "wifiAndCellular":
                        // While the monitor is tracking, its cached transport bits decide: any
                        // non-zero value counts as connected.
                        if (monitor.isTracking(context)) {
                            allowed = NetworkQualityMonitor.cachedTransports != 0;
                        } else {
                            // No cached state yet: ask the system for the active network's transports.
                            Object systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE);
                            ConnectivityManager manager = systemService instanceof ConnectivityManager
                                    ? (ConnectivityManager) systemService
                                    : null;
                            if (manager != null) {
                                Network activeNetwork = manager.getActiveNetwork();
                                if (activeNetwork != null) {
                                    NetworkCapabilities capabilities = manager.getNetworkCapabilities(activeNetwork);
                                    int transports;
                                    if (capabilities == null) {
                                        transports = 0;
                                    } else {
                                        // Bit 1 marks Wi-Fi and bit 2 cellular or Ethernet. A
                                        // device on cellular only gives 0 | 2 = 2, so autoplay is
                                        // allowed; null capabilities give 0, and no active network
                                        // leaves allowed false.
                                        transports = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? 1 : 0;
                                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                                            transports |= 2;
                                        }
                                    }
                                    allowed = transports != 0;
                                }
                            }
                        }
                        break;
                    default:
                        allowed = false;
                        break;
                }
            }
            // The computed decision replaces the caller's request.
            shouldPlay = allowed;
        }
        boolean muted = !bypassSettings ? ((Boolean) muted$delegate.getValue()).booleanValue() : mutedWhenBypassed;

        // The autoplay fields carry the raw collected values, not the decision, so a consumer can
        // see autoplay enabled while shouldPlay is false.
        PlaybackSettings playbackSettings = new PlaybackSettings(shouldPlay, muted, (Boolean) autoplayEnabled$delegate.getValue(), (String) autoplayPolicy$delegate.getValue(), (Boolean) autoplayNextOnEnd$delegate.getValue());

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return playbackSettings;
    }
}
