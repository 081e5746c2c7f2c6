package live.vync.features.messaging.send

import live.social.features.messaging.models.Message
import live.vync.features.messaging.viewmodel.UploadProgressInfo

/**
 * Send in flight: the [Message] plus optional upload progress.
 */
public data class PendingSend(public val message: Message, public val progress: UploadProgressInfo?)
