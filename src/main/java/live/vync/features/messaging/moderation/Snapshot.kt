package live.vync.features.messaging.moderation

import live.social.features.messaging.models.ModeratorPermissions

/** One conversation's permissions as they are shown. */
internal data class Snapshot(val shown: ModeratorPermissions)
