/*
 * Starts a battle challenge for inviteId once camera and microphone permissions are both granted.
 * When both are held, it clears permissionPending and, unless isSending is already true, sets
 * isSending and launches a coroutine on scope. That coroutine runs runBattleAction around the
 * sendChallenge action, with the context, resources, error and retry states, isSending and a
 * BooleanStateAction over retryState. When either permission is missing, both permission names go
 * to permissionLauncher instead and no state changes.
 */
package live.vync.features.livestream.components.organisms;

import androidx.core.content.ContextCompat;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;
import android.content.res.Resources;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.livestream.battle.data.BattleRepository;
import live.vync.features.livestream.components.molecules.BooleanStateAction;

public final class PermissionCheckAction implements Function0 {
    public final Context context;
    public final Resources resources;
    public final String inviteId;
    public final BattleRepository battleRepository;
    public final j.o permissionLauncher;
    public final MutableState errorState;
    public final MutableState isSending;
    public final MutableState retryState;
    public final MutableState permissionPending;
    public final CoroutineScope scope;

    /**
     * Constructor parameters come in a different order from the fields, so arguments must follow
     * this signature rather than the field list.
     */
    public PermissionCheckAction(Context context, j.o permissionLauncher, MutableState permissionPending, MutableState retryState, BattleRepository battleRepository, String inviteId, CoroutineScope scope, MutableState isSending, Resources resources, MutableState errorState) {
        this.context = context;
        this.permissionLauncher = permissionLauncher;
        this.permissionPending = permissionPending;
        this.retryState = retryState;
        this.battleRepository = battleRepository;
        this.inviteId = inviteId;
        this.scope = scope;
        this.isSending = isSending;
        this.resources = resources;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        // checkSelfPermission returns 0, PackageManager.PERMISSION_GRANTED, for a granted
        // permission. Both must be granted: camera granted but microphone denied takes the else
        // branch.
        boolean hasCam = ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == 0;
        boolean hasMic = ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") == 0;
        if (hasCam && hasMic) {
            Boolean value = Boolean.FALSE;
            // permissionPending is cleared before the in-flight check, so it drops to false even
            // when a send is already running.
            this.permissionPending.setValue(value);
            Context ctx = this.context;
            MutableState retryState = this.retryState;
            BooleanStateAction setter = new BooleanStateAction(retryState, 20);
            // The setter and the sendChallenge action are built on every granted call, even when
            // the check below skips the send. Only the launched coroutine uses them.
            LivestreamScreenKt$LivestreamScreen$sendChallenge$2 sendChallenge = new LivestreamScreenKt$LivestreamScreen$sendChallenge$2(this.battleRepository, this.inviteId, null);
            MutableState isSending = this.isSending;
            // Ignore repeated taps while a challenge is already being sent.
            if (!(Boolean) isSending.getValue()) {
                // isSending is set to true on the calling thread before launch, so a second tap
                // that arrives before the coroutine starts already sees true and is ignored. The
                // same holder is also passed into the action.
                isSending.setValue(Boolean.TRUE);
                LivestreamScreenKt$LivestreamScreen$runBattleAction$2 action = new LivestreamScreenKt$LivestreamScreen$runBattleAction$2(sendChallenge, setter, ctx, this.resources, this.errorState, retryState, isSending, null);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, action);
            }
        } else {
            // Both names are passed even when one permission is already granted, and this path
            // leaves permissionPending and isSending as they were.
            String[] permissions = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
            this.permissionLauncher.a(permissions);
        }
        return Unit.INSTANCE;
    }
}
