package live.vync.features.notifications.models

import kotlinx.serialization.Serializable

/** The notification's extra_data object; no key of it is read, unknown keys are skipped. */
@Serializable
class NotificationExtraData
