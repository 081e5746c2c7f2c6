package live.social

/**
 * All three fields are nullable. toString prints the label "VerificationBadge".
 */
internal data class VerificationBadgeRef(
  public val id: String?,
  public val badgeType: String?,
  public val icon: String?,
) {
  public override fun toString(): String = "VerificationBadge(id=$id, badgeType=$badgeType, icon=$icon)"
}
