/*
 * One-argument callback that sends a chat message. invoke takes the message text, builds an
 * AssistantSendMessageJob from the view model, that text and the DrawerState, and launches it on
 * the stored scope. It returns Unit without waiting for the send.
 */
package live.vync.features.chat.screens;

import androidx.compose.material3.DrawerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.chat.viewmodel.ChatViewModel;

import concurrency.LaunchScope;
import concurrency.Launchers;

public final class AssistantSendMessageAction implements Function1 {
    public final LaunchScope scope;
    public final ChatViewModel viewModel;
    public final DrawerState drawerState;

    public AssistantSendMessageAction(LaunchScope coroutineScope, ChatViewModel chatViewModel, DrawerState drawerState) {
        this.scope = coroutineScope;
        this.viewModel = chatViewModel;
        this.drawerState = drawerState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast is unchecked. A non-String argument fails here with ClassCastException before
        // anything is launched, while null is passed through to the job.
        String str = (String) obj;
        AssistantSendMessageJob job = new AssistantSendMessageJob(this.viewModel, str, this.drawerState, null);
        // Launch with default context and start (mask 3)
        Launchers.launch(this.scope, null, null, job, 3);
        return Unit.INSTANCE;
    }
}
