/*
 * Calls deleteMessageButton with the held view model, states, chat target, Context and menu-open
 * state whenever it is invoked with a Composer, and returns that call's result. Unlike the other
 * holders, it uses the Integer argument: the value is unboxed and passed on as the changed flags,
 * with no force bit and no updateChangedFlags.
 */
package live.vync.features.cylara.components.molecules;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

import app.chat.support.ChatMenuHost;
import live.social.features.cylara.chat.RoomChatTarget;

public final class RoomChatMenuContent implements Function2 {
    public final ChatMenuHost viewModel;
    public final State expanded;
    public final State unreadCount;
    public final RoomChatTarget chatActions;
    public final Context context;
    public final MutableState menuOpen;

    /**
     * Constructor order differs from the call's order: Context and menuOpen come first here but
     * after chatActions in deleteMessageButton.
     */
    public RoomChatMenuContent(Context context, MutableState menuOpen, State expanded, State unreadCount, RoomChatTarget chatActions, ChatMenuHost viewModel) {
        this.viewModel = viewModel;
        this.expanded = expanded;
        this.unreadCount = unreadCount;
        this.chatActions = chatActions;
        this.context = context;
        this.menuOpen = menuOpen;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        // A null Integer here throws NullPointerException on unboxing.
        int changed = (Integer) p1;
        return RoomChatMenuKt.deleteMessageButton(this.viewModel, this.expanded, this.unreadCount, this.chatActions, this.context, this.menuOpen, $composer, changed);
    }
}
