package live.features.cylara.video

/** Claiming a camera seat failed for another reason; [message] is the server's, if any. */
data class ClaimFailed(val message: String?) : VideoTrackListener
