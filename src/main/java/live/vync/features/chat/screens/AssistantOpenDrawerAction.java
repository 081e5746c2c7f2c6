/*
 * Zero-argument callback that opens the assistant drawer. invoke builds an AssistantOpenDrawerJob
 * from the stored view model and DrawerState, launches it on the stored scope and returns Unit
 * without waiting.
 */
package live.vync.features.chat.screens;

import androidx.compose.material3.DrawerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.chat.viewmodel.ChatViewModel;

import concurrency.LaunchScope;
import concurrency.Launchers;

public final class AssistantOpenDrawerAction implements Function0 {
    public final LaunchScope scope;
    public final ChatViewModel viewModel;
    public final DrawerState drawerState;

    public AssistantOpenDrawerAction(LaunchScope coroutineScope, ChatViewModel chatViewModel, DrawerState drawerState) {
        this.scope = coroutineScope;
        this.viewModel = chatViewModel;
        this.drawerState = drawerState;
    }

    @Override
    public final Object invoke() {
        // A fresh job is built on every invocation. Repeated taps therefore launch independent
        // jobs instead of reusing one.
        AssistantOpenDrawerJob job = new AssistantOpenDrawerJob(this.viewModel, this.drawerState, null);
        // Launch with default context and start (mask 3)
        Launchers.launch(this.scope, null, null, job, 3);
        return Unit.INSTANCE;
    }
}
