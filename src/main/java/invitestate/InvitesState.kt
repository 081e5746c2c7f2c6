package invitestate

import live.social.features.rewards.models.InvitedPerson

/** The invite-and-earn summary as the invite screen shows it. */
sealed interface InvitesState {
    data object Loading : InvitesState

    /** [capReached] is true once [capUsed] reaches a non-zero [cap]. */
    data class Loaded(
        val code: String,
        val shareLink: String,
        val joinedCount: Int,
        val pointsEarned: Int,
        val inviterPoints: Int,
        val joinerPoints: Int,
        val cap: Int,
        val capUsed: Int,
        val capReached: Boolean,
        val people: List<InvitedPerson>,
    ) : InvitesState

    data class Error(val message: String) : InvitesState
}
