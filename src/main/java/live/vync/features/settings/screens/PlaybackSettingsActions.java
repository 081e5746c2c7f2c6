/*
 * Routes each playback-setting control to PlaybackSettingsViewModel by kind, taking the control's
 * new value as the argument. Kinds 1, 2 and 5 write straight to the "vync_playback_settings"
 * shared preferences of the application context. They then push the same value into the matching
 * StateHolder, so the stored value and the on-screen state agree. The remaining kinds call
 * view-model methods. Kind 5 ignores its argument and flips the current data-saver value.
 */
package live.vync.features.settings.screens;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import flow.StateHolder;
import live.vync.core.settings.AutoplayMode;
import live.vync.core.settings.PlaybackQuality;
import live.vync.features.settings.viewmodel.PlaybackSettingsViewModel;

public final class PlaybackSettingsActions implements Function1 {
    public final int kind;
    public final PlaybackSettingsViewModel viewModel;

    public PlaybackSettingsActions(PlaybackSettingsViewModel playbackSettingsViewModel, int i) {
        this.kind = i;
        this.viewModel = playbackSettingsViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                this.viewModel.toggleCaptions();
                return Unit.INSTANCE;
            case 1: {
                // The preference stores quality.value, the enum's int field, not the enum itself.
                // An argument that is not a PlaybackQuality throws ClassCastException here.
                PlaybackQuality quality = (PlaybackQuality) obj;
                PlaybackSettingsViewModel viewModel = this.viewModel;
                Context context = viewModel.context;
                // Mode 0 is Context.MODE_PRIVATE. apply() commits in memory and writes to disk in
                // the background, so the StateHolder update below does not wait for the disk
                // write.
                SharedPreferences.Editor editor = context.getApplicationContext()
                        .getSharedPreferences("vync_playback_settings", 0).edit();
                editor.putInt("global_wifi_quality", quality.value);
                editor.apply();
                StateHolder wifiQuality = viewModel.wifiQuality;
                // The screen state is updated only after the edit is applied. Every StateHolder
                // update in this class passes null as the first argument.
                wifiQuality.update(null, quality);
                return Unit.INSTANCE;
            }
            case 2: {
                // Same flow as kind 1, but under the "global_cellular_quality" key and the
                // cellularQuality holder.
                PlaybackQuality quality2 = (PlaybackQuality) obj;
                PlaybackSettingsViewModel viewModel = this.viewModel;
                Context context = viewModel.context;
                SharedPreferences.Editor editor = context.getApplicationContext()
                        .getSharedPreferences("vync_playback_settings", 0).edit();
                editor.putInt("global_cellular_quality", quality2.value);
                editor.apply();
                StateHolder cellularQuality = viewModel.cellularQuality;
                cellularQuality.update(null, quality2);
                return Unit.INSTANCE;
            }
            case 3:
                this.viewModel.setGlobalAutoplayMode((AutoplayMode) obj);
                return Unit.INSTANCE;
            case 4:
                this.viewModel.toggleAutoplayNext();
                return Unit.INSTANCE;
            case 5: {
                PlaybackSettingsViewModel viewModel = this.viewModel;
                StateHolder dataSaver = viewModel.dataSaver;
                // The current value is read before anything is written: if dataSaver holds true,
                // false is stored and published. A null value throws when unboxed.
                boolean enabled = !((Boolean) dataSaver.getValue()).booleanValue();
                Context context = viewModel.context;
                SharedPreferences.Editor editor = context.getApplicationContext()
                        .getSharedPreferences("vync_playback_settings", 0).edit();
                editor.putBoolean("global_data_saver", enabled);
                editor.apply();
                dataSaver.update(null, Boolean.valueOf(enabled));
                return Unit.INSTANCE;
            }
            case 6:
                this.viewModel.togglePip();
                return Unit.INSTANCE;
            // Kind 7 and any other unlisted value reach toggleGlobalMute.
            default:
                this.viewModel.toggleGlobalMute();
                return Unit.INSTANCE;
        }
    }
}
