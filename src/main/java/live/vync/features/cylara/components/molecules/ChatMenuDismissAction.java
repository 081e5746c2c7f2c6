/*
 * Zero-argument callback that closes a chat message menu and then starts background work on that
 * message. It clears the shared menu state first, then builds a coroutine block from the message,
 * the muted and admin states and the Android context, and launches it in the captured scope. The
 * menu is therefore closed before the launched work runs.
 */
package live.vync.features.cylara.components.molecules;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.social.features.cylara.chat.RoomChatTarget;

public final class ChatMenuDismissAction implements Function0 {
    public final CoroutineScope scope;
    public final MutableState menuState;
    public final RoomChatTarget message;
    public final State isMuted;
    public final State isAdmin;
    public final Context context;

    public ChatMenuDismissAction(Context context, MutableState menuState, State isMuted, State isAdmin, RoomChatTarget message, CoroutineScope scope) {
        this.scope = scope;
        this.menuState = menuState;
        this.message = message;
        this.isMuted = isMuted;
        this.isAdmin = isAdmin;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Clearing the menu state happens before the launch, so the menu closes on this call even
        // though the launched work runs later.
        this.menuState.setValue(null);
        // The isMuted and isAdmin State objects are passed as they are, not their current values,
        // so the block sees whatever they hold when it reads them.
        RoomChatMenuKt$rememberRoomChatMenu$1$2$1$1$1 block = new RoomChatMenuKt$rememberRoomChatMenu$1$2$1$1$1(this.message, this.isMuted, this.isAdmin, this.context, null);
        // Launches the block in the scope with default context and start mode
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        // The Job returned by launch is not kept, so this object gives callers no way to cancel
        // the work.
        return Unit.INSTANCE;
    }
}
