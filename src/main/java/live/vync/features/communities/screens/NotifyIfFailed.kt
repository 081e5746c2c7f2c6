/*
 * Runs the view model's submitAction for a target and shows a short toast with the fallback
 * message only when the result is an ApiError.
 */
package live.vync.features.communities.screens

import android.content.Context
import android.widget.Toast
import live.vync.core.network.ApiError2 as ApiError
import live.vync.features.communities.viewmodel.CommunityDetailViewModel

private suspend fun notifyIfFailed(
    model: CommunityDetailViewModel,
    targetId: String,
    context: Context,
    fallbackMessage: String
) {
    // ApiError is the import alias for ApiError2, so only that type counts as a failure here.
    if (model.submitAction(targetId) is ApiError) {
        Toast.makeText(context, fallbackMessage, Toast.LENGTH_SHORT).show()
    }
}
