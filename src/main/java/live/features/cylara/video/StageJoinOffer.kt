/*
 * Pairs an invite status with the inviter's name, which may be null.
 */
package live.features.cylara.video

data class StageJoinOffer(
    val origin: InviteStatus,
    val inviterName: String?,
)
