/*
 * A private publishing step that tells the user, with a long toast naming the community, when a
 * post was submitted for review.
 */
package live.vync.features.home.viewmodel

import android.widget.Toast
import live.social.R
import live.social.features.home.models.IndexedSupplier
import live.social.features.home.models.SubmittedForReview

private suspend fun FeedComposerViewModel.publishFeedStep6(
        supplier: IndexedSupplier?,
        submittedForReview: SubmittedForReview?,
    ) {
        if (submittedForReview != null) {
            // A null community name is put into the message as an empty string.
            Toast.makeText(
                context,
                context.getString(R.string.post_submitted_for_review, submittedForReview.communityName ?: ""),
                Toast.LENGTH_LONG,
            ).show()
        }
    }
