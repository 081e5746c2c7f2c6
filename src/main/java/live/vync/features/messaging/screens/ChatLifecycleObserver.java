/*
 * Lifecycle observer for one chat screen. On ON_RESUME it tells the ChatViewModel to resume. On
 * ON_STOP it hands the current composer draft for the captured chat id to flushDraft. All other
 * events are ignored.
 */
package live.vync.features.messaging.screens;

import androidx.compose.runtime.State;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.chat.model.ComposerSnapshot;

import live.vync.features.messaging.viewmodel.ChatViewModel;

public final class ChatLifecycleObserver implements LifecycleEventObserver {
    public final String $chatId;
    public final State $draft$delegate;
    public final ChatViewModel $viewModel;

    public ChatLifecycleObserver(ChatViewModel chatViewModel, String str, State state) {
        this.$viewModel = chatViewModel;
        this.$chatId = str;
        this.$draft$delegate = state;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            this.$viewModel.onResume();
        }
        if (event == Lifecycle.Event.ON_STOP) {
            ChatViewModel chatViewModel = this.$viewModel;
            String str = this.$chatId;
            // The draft is read from State when the stop event arrives, not when the observer is
            // created, so the latest composer snapshot is the one flushed.
            ComposerSnapshot composerSnapshot = (ComposerSnapshot) this.$draft$delegate.getValue();
            chatViewModel.flushDraft(str, composerSnapshot);
        }
    }
}
