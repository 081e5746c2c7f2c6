package live.features.cylara.video

/** Accepting the speaker invite failed, with the server's message when it gave one. */
data class InviteAcceptFailed(val message: String?) : VideoEventListener
