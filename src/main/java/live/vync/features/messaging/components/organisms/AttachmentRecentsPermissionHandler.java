/*
 * Callback for an attachment permission request. The result argument is ignored and the
 * permissions are checked again through AttachmentRecents2. Only when that check passes is a
 * coroutine launched in the captured scope, carrying the context, the request code and the recents
 * state.
 */
package live.vync.features.messaging.components.organisms;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AttachmentRecentsPermissionHandler implements Function1 {
    public final String[] permissions;
    public final Context context;
    public final MutableState permissionGranted;
    public final CoroutineScope scope;
    /**
     * requestCode is not read here; it is only forwarded to the loading coroutine.
     */
    public final int requestCode;
    public final MutableState recentsState;

    public AttachmentRecentsPermissionHandler(String[] permissions, Context context, MutableState permissionGranted, CoroutineScope scope, int requestCode, MutableState recentsState) {
        this.permissions = permissions;
        this.context = context;
        this.permissionGranted = permissionGranted;
        this.scope = scope;
        this.requestCode = requestCode;
        this.recentsState = recentsState;
    }

    // Called with the permission request result; loads recents once the permissions are held.
    @Override
    public final Object invoke(Object result) {
        // When the check fails, this handler launches nothing, leaves the recents state alone and
        // still returns Unit.
        if (AttachmentRecents2.hasAttachmentPermissions(this.permissions, this.context, this.permissionGranted)) {
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AttachmentRecentsKt$rememberAttachmentRecents$load$1(this.context, this.requestCode, this.recentsState, null));
        }
        return Unit.INSTANCE;
    }
}
