package live.vync.features.messaging.viewmodel

/**
 * Rejoins the current thread's in-flight call. An error message returned by the call
 * controller is emitted on [ChatViewModel.messageLoadRequests].
 */
internal suspend fun ChatViewModel.joinActiveCallBody() {
    // A null result means no error, so nothing is emitted.
    callController.joinActiveCall()?.let { messageLoadRequests.emit(it) }
}
