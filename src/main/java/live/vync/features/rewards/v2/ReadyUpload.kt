package live.vync.features.rewards.v2

import app.rewards.model.UploadUrl

/** the upload url is ready. */
data class ReadyUpload(val upload: UploadUrl) : RewardsRefusalMarker {
    /**
     * replaces the generated toString, so output reads Ready rather than ReadyUpload here.
     */
    override fun toString() = "Ready(upload=$upload)"
}
