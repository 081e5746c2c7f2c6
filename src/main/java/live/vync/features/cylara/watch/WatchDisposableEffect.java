/*
 * Cleanup that Compose runs when a disposable effect leaves the composition, with kind picking one
 * of three teardown routines and the four Object slots carrying its inputs. Kind 0 decides whether
 * the shared YouTube player view should only leave its mount or be released. Kind 1 drops the call
 * room and restores window and audio settings. Any other kind stops a QR camera preview and clears
 * the state and callbacks tied to it. Failures while detaching the view, changing audio routing or
 * releasing the camera are caught and not rethrown.
 */
package live.vync.features.cylara.watch;

import timber.log.Timber;
import reporting.ErrorReporter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import io.livekit.android.room.Room;

import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.home.video.SingleYouTubePlayer;
import live.vync.features.qr.QrCameraPreview;

public final class WatchDisposableEffect implements DisposableEffectResult {
    /**
     * Untyped slots whose meaning depends on kind. For kind 1 they are the Window, the saved
     * mode/speaker/device Triple, the room state and the AudioManager, and the slot order must
     * match what the caller passes.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    public WatchDisposableEffect(int i, Object any, Object any2, Object any3, Object any4) {
        this.kind = i;
        this.first = any;
        this.second = any2;
        this.third = any3;
        this.fourth = any4;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                // Detach the shared player view when the layout mode changes, otherwise hand the mount back.
                LayoutMode it = (LayoutMode) first;
                SingleYouTubePlayer player = (SingleYouTubePlayer) second;
                FrameLayout mount = (FrameLayout) third;
                State value = (State) fourth;
                // The mode is recomputed from the state's latest value at dispose time and
                // compared with the mode held in first.
                LayoutMode _new = WatchModeResolver.resolveMode(((WatchUiState) value.getValue()).hasRemoteUrl(), ((WatchUiState) value.getValue()).minimised, ((WatchUiState) value.getValue()).appActive);
                // When the new mode is a real layout and differs from first, the view is only
                // detached and the player stays alive. When the mode is NONE or unchanged, release
                // is called with this mount instead.
                if (_new != LayoutMode.NONE && _new != it) {
                    // Detaching only happens while this mount is still the player's host, so a
                    // mount that has already been replaced cannot pull the view away from its new
                    // parent.
                    if (player.hostLayout == mount) {
                        try {
                            View youTubeView = player.youTubeView;
                            if (youTubeView != null) {
                                ViewParent parent = youTubeView.getParent();
                                ViewGroup group;
                                // removeView needs the parent as a ViewGroup; a parent of any
                                // other type, or no parent, leaves the view where it is.
                                if (parent instanceof ViewGroup) {
                                    group = (ViewGroup) parent;
                                }
                                else {
                                    group = null;
                                }
                                if (group != null) {
                                    group.removeView(youTubeView);
                                }
                            }
                        }
                        catch (Exception e) {
                            Timber.tag("SingleYouTubePlayer");
                            ErrorReporter.w();
                        }
                        // hostLayout is cleared even when detaching threw, because the catch block
                        // logs and falls through to this line.
                        player.hostLayout = null;
                    }
                }
                else {
                    player.release(mount);
                }
                break;
            case 1:
                // Restore the window flags and audio routing captured before the room was joined.
                Window window = (Window) first;
                Triple triple = (Triple) second;
                MutableState roomState = (MutableState) third;
                AudioManager audioManager = (AudioManager) fourth;
                if (window != null) {
                    window.clearFlags(128);
                }
                if ((Room) roomState.getValue() != null) {
                    ((Room) roomState.getValue()).release();
                }
                // The state is nulled after release, so readers see no room rather than a released
                // one.
                roomState.setValue(null);
                // The Triple is read as audio mode, speakerphone setting and communication device,
                // in the order the restore steps below use them.
                int previousMode = ((Number) triple.component1()).intValue();
                boolean previousSpeaker = (Boolean) triple.component2();
                AudioDeviceInfo originalDevice = (AudioDeviceInfo) triple.component3();
                boolean _restore = false;
                // Communication device calls are only made on API 31 and above. If no device was
                // saved, or setting it throws or returns false, routing is cleared instead.
                if (Build.VERSION.SDK_INT >= 31) {
                    if (originalDevice != null) {
                        try {
                            _restore = audioManager.setCommunicationDevice(originalDevice);
                        }
                        catch (Throwable ignored) {
                            _restore = false;
                        }
                    }
                    if (!_restore) {
                        try {
                            audioManager.clearCommunicationDevice();
                        }
                        catch (Throwable ignored) {
                            // Restoring audio routing is best effort.
                        }
                    }
                }
                try {
                    // Speakerphone and mode are restored on every API level, after device routing,
                    // each in its own try so that one failure does not skip the other.
                    audioManager.setSpeakerphoneOn(previousSpeaker);
                }
                catch (Throwable ignored) {
                    // Restoring audio routing is best effort.
                }
                try {
                    audioManager.setMode(previousMode);
                }
                catch (Throwable ignored) {
                    // Restoring audio routing is best effort.
                }
                break;
            default:
                // Tear down the QR camera preview and clear the scan callbacks.
                QrCameraPreview preview = (QrCameraPreview) first;
                // Use stops first, then the surface callback, surface request and camera are torn
                // down. The null checks let this run even when no surface request or camera was
                // ever set.
                preview.paused = true;
                preview.enableTorch(false);
                preview.previewView.getHolder().removeCallback(preview.surfaceCallback);
                if (preview.surfaceRequest != null) {
                    preview.surfaceRequest.c();
                }
                preview.surfaceRequest = null;
                try {
                    if (preview.camera != null) {
                        preview.camera.f();
                    }
                }
                catch (Throwable ignored) {
                    // Releasing the camera is best effort.
                }
                preview.cameraBinding = null;
                // After shutdown the executor rejects new tasks. Then the fourth slot's state is
                // set to null, the second slot's callback gets null and the third gets false for
                // both arguments, so listeners see an empty result.
                preview.analysisExecutor.shutdown();
                ((MutableState) fourth).setValue(null);
                ((Function1) second).invoke(null);
                Boolean bBoolean = Boolean.FALSE;
                ((Function2) third).invoke(bBoolean, bBoolean);
                break;
        }
    }
}
