/*
 * Chooses the text of a failed kick's toast from featureDisabled and the error.
 */
package live.vync.features.cylara.manager

import android.content.Context
import live.social.R
import live.vync.core.network.ApiError2 as ApiError

internal fun kickParticipantToast(
    context: Context,
    featureDisabled: Boolean,
    error: ApiError,
): String {
    // The disabled case uses a string resource.
    return if (featureDisabled) {
        context.getString(R.string.room_cohost_kick_disabled)
    } else {
        "Failed to remove user: ${error.message}"
    }
}
