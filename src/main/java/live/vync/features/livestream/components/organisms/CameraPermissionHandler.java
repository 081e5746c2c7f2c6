/*
 * Handles the result of a combined camera and microphone permission request, and once both are
 * granted it starts a battle challenge for the room. invoke reads the grant map and records a
 * denial in permissionDenied. When both are granted, it builds a challenge block over
 * battleRepository and roomId. It then launches runBattleAction in coroutineScope, unless
 * inProgress is already true. That block receives the challenge, a BooleanStateAction over
 * busyState, and the context, resources, toast, busy and in-progress states.
 */
package live.vync.features.livestream.components.organisms;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;
import android.content.res.Resources;

import androidx.compose.runtime.MutableState;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import concurrency.TaskScope;
import live.vync.features.livestream.battle.data.BattleRepository;
import live.vync.features.livestream.components.molecules.BooleanStateAction;

public final class CameraPermissionHandler implements Function1 {

    public final BattleRepository battleRepository;

    public final MutableState busyState;

    public final TaskScope coroutineScope;

    public final Context context;

    public final MutableState inProgress;

    public final MutableState permissionDenied;

    public final Resources resources;

    public final String roomId;

    public final MutableState toastState;

    public CameraPermissionHandler(MutableState permissionDenied, MutableState busyState, BattleRepository battleRepository,
            String roomId, TaskScope coroutineScope, MutableState inProgress, Context context, Resources resources, MutableState toastState) {
        this.permissionDenied = permissionDenied;
        this.busyState = busyState;
        this.battleRepository = battleRepository;
        this.roomId = roomId;
        this.coroutineScope = coroutineScope;
        this.inProgress = inProgress;
        this.context = context;
        this.resources = resources;
        this.toastState = toastState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The keys are Android permission names. A missing key or a null value counts as denied,
        // so granted becomes true only when both CAMERA and RECORD_AUDIO map to true. Example: a
        // map holding only CAMERA=true leaves granted false and sets permissionDenied to true.
        Map map = (Map) obj;
        Boolean cameraGranted = (Boolean) map.get("android.permission.CAMERA");
        boolean granted = false;
        if (cameraGranted != null ? cameraGranted.booleanValue() : false) {
            Boolean audioGranted = (Boolean) map.get("android.permission.RECORD_AUDIO");
            if (audioGranted != null ? audioGranted.booleanValue() : false) {
                granted = true;
            }
        }
        // Written on every result, so a later grant clears an earlier denial flag.
        this.permissionDenied.setValue(Boolean.valueOf(!granted));
        if (granted) {
            // Kind 20 of BooleanStateAction over busyState; it is passed as the second argument of
            // runBattleAction.
            BooleanStateAction onDone = new BooleanStateAction(this.busyState, 20);
            LivestreamScreenKt$LivestreamScreen$sendChallenge$2 challenge = new LivestreamScreenKt$LivestreamScreen$sendChallenge$2(this.battleRepository, this.roomId, null);
            // Only one battle action runs at a time
            if (!(Boolean) this.inProgress.getValue()) {
                // The flag is set before the launch, so a second result that arrives before the
                // coroutine runs sees true and starts nothing. This method never clears the flag;
                // inProgress is handed to runBattleAction.
                this.inProgress.setValue(Boolean.TRUE);
                LivestreamScreenKt$LivestreamScreen$runBattleAction$2 action = new LivestreamScreenKt$LivestreamScreen$runBattleAction$2(challenge,
                        onDone, this.context, this.resources, this.toastState, this.busyState, this.inProgress, null);
                // Default start schedules the block right away in coroutineScope, and this method
                // returns without waiting for it.
                BuildersKt.launch(this.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, action);
            }
        }
        return Unit.INSTANCE;
    }
}
