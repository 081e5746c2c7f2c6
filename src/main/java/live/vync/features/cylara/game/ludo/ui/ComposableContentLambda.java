/*
 * Adapts two callbacks and an enabled flag into a two-argument Compose content lambda. When
 * Compose invokes it with a Composer and a changed-flags integer, the branch number chosen at
 * construction decides which of three composables receives the stored values.
 */
package live.vync.features.cylara.game.ludo.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.game.ui.lobby.LobbyScreenKt;
import live.vync.features.chat.components.AssistantDrawerContentKt;

public final class ComposableContentLambda implements Function2 {
    public final int branch;
    public final Function0 onClick;
    public final boolean enabled;
    public final Function0 onDismiss;

    public ComposableContentLambda(boolean enabled, Function0 onClick, Function0 onDismiss, int branch) {
        this.branch = branch;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
    }

    /**
     * Always selects branch 2, which invoke sends to the default case; its parameter order differs
     * from the four-argument constructor.
     */
    public ComposableContentLambda(Function0 onClick, Function0 onDismiss, boolean enabled) {
        this.branch = 2;
        this.onClick = onClick;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int branch = this.branch;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Branches 0 and 1 go to the two lobby action-bar composables; any other value falls
        // through to the chat drawer card, and the callee's result is returned unchanged.
        switch (branch) {
            case 0:
                return LudoLobbyScreenKt.showActionBarPills(onClick, enabled, onDismiss, composer, changed);
            case 1:
                return LobbyScreenKt.actionBarPills(onClick, enabled, onDismiss, composer, changed);
            default:
                return AssistantDrawerContentKt.nameOldChatsCardContent(onClick, enabled, onDismiss, composer, changed);
        }
    }
}
