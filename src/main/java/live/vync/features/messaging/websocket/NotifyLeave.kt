package live.vync.features.messaging.websocket

import app.galvato.PresenceInfo
import events.ClientLeftInfo

private suspend fun VyncGalvatoClient.notifyLeave(leftInfo: ClientLeftInfo) {
    // False marks a leave; an info payload that is not PresenceInfo throws ClassCastException.
    presenceUpdate.emit((leftInfo.info as PresenceInfo).userId to false)
}
