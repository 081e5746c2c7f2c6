/*
 * Toggles screen sharing for the room held in roomState and does nothing when that state is null.
 * It has four outcomes. Starting a share during a battle only shows a blocked message. A running
 * share is toggled off by a coroutine on scope. If the info preference is set, a capture intent
 * from MediaProjectionManager goes to screenCaptureLauncher, after asking the main activity for a
 * delayed picture-in-picture update. Otherwise only showInfoDialog is set to true.
 */
package live.vync.features.livestream.components.organisms;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.projection.MediaProjectionManager;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import io.livekit.android.room.Room;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ActivityLookup;
import live.social.MainActivity;
import live.social.R;
import live.vync.features.livestream.models.LivestreamMediaState;
import live.vync.features.livestream.viewmodel.LivestreamViewModel;

public final class ScreenShareToggleAction implements Function0 {
    public final boolean isInBattle;
    public final CoroutineScope scope;
    public final SharedPreferences prefs;
    public final MutableState roomState;
    public final State mediaState;
    public final Context context;
    public final Resources resources;
    public final LivestreamViewModel viewModel;
    public final j.o screenCaptureLauncher;
    public final MediaProjectionManager projectionManager;
    public final MutableState showInfoDialog;

    public ScreenShareToggleAction(boolean isInBattle, CoroutineScope scope, SharedPreferences prefs, MutableState roomState, State mediaState, Context context, Resources resources, LivestreamViewModel viewModel, j.o screenCaptureLauncher, MediaProjectionManager projectionManager, MutableState showInfoDialog) {
        this.isInBattle = isInBattle;
        this.scope = scope;
        this.prefs = prefs;
        this.roomState = roomState;
        this.mediaState = mediaState;
        this.context = context;
        this.resources = resources;
        this.viewModel = viewModel;
        this.screenCaptureLauncher = screenCaptureLauncher;
        this.projectionManager = projectionManager;
        this.showInfoDialog = showInfoDialog;
    }

    @Override
    public final Object invoke() {
        Room room = (Room) this.roomState.getValue();
        // With no room nothing happens, not even the battle message.
        if (room != null) {
            // Starting a screen share is refused during a battle; stopping one is always allowed.
            if (!((LivestreamMediaState) this.mediaState.getValue()).isScreenShareEnabled() && this.isInBattle) {
                LivestreamScreenKt.showMessage(this.context, this.resources, R.string.battle_screenshare_blocked);
            } else if (((LivestreamMediaState) this.mediaState.getValue()).isScreenShareEnabled()) {
                LivestreamScreenKt$LivestreamScreen$toggleScreenShare$1 toggleShare = new LivestreamScreenKt$LivestreamScreen$toggleScreenShare$1(room, this.viewModel, null);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, toggleShare);
            } else if (this.prefs.getBoolean("livestream_screen_share_info_seen", false)) {
                // findMainActivity may return null. Then only the update scheduling is skipped,
                // and the capture intent is still created and passed on.
                MainActivity activity = ActivityLookup.findMainActivity(this.context);
                if (activity != null) {
                    Set sharedSet = MainActivity.CONSTANT_SET;
                    // This update is scheduled before the capture intent is handed to the
                    // launcher.
                    activity.schedulePipUpdate(3000L);
                }
                Intent intent = this.projectionManager.createScreenCaptureIntent();
                this.screenCaptureLauncher.a(intent);
            } else {
                Boolean value = Boolean.TRUE;
                // On this first-time path only the dialog flag changes: no intent is created, and
                // the preference is not written here.
                this.showInfoDialog.setValue(value);
            }
        }
        return Unit.INSTANCE;
    }
}
