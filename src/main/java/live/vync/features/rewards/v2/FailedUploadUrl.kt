package live.vync.features.rewards.v2

import live.vync.core.network.ApiError2

/** the upload url could not be obtained. */
data class FailedUploadUrl(val error: ApiError2) : RewardsRefusalMarker {
    /**
     * replaces the generated toString, so output reads Failed, not FailedUploadUrl, for this type.
     */
    override fun toString() = "Failed(error=$error)"
}
