package live.vync.features.messaging.viewmodel

suspend fun ChatViewModel.composerChanged1(conversationId: String, composerState: gl.v0_2) {
            // Debounce: wait for the composer to settle before handling the change
            kotlinx.coroutines.delay(600)
            // Cancellation during the delay skips both the save and the clearing of composerJob.
            persistDraft(conversationId, composerState)
            composerJob = null
        }
