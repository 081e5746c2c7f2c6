package live.vync.features.messaging.websocket

private suspend fun VyncGalvatoClient.handlePublication(channel: String, data: String) {
    // Channel and raw payload are forwarded unchanged; nothing is parsed or filtered here.
    handleEvent(channel, data)
}
