package live.vync.features.messaging.send

import live.vync.core.network.ApiError2

/** A send that failed; [error] is the server's answer, null when there was none. */
data class SendFailure(val error: ApiError2?) : SendResult

/** A send dropped because the active account changed while it ran. */
data object SendAbort : SendResult
