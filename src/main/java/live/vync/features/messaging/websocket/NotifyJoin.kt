package live.vync.features.messaging.websocket

import app.galvato.PresenceInfo
import io.sentry.android.core.internal.threaddump.ClientJoinedInfo

private suspend fun VyncGalvatoClient.notifyJoin(joinedInfo: ClientJoinedInfo) {
    // True marks a join; an info payload that is not PresenceInfo throws ClassCastException.
    presenceUpdate.emit((joinedInfo.info as PresenceInfo).userId to true)
}
