/*
 * Holds the targets a notification can open, from feed, user, conversation, community and comment
 * ids to room details.
 */
package live.social

/**
 * Every field is nullable; the first six must be passed, even as null, while the last four default
 * to null and may be omitted.
 */
internal data class NotificationDeepLink(
  public val verb: String?,
  public val feedId: String?,
  public val userId: String?,
  public val conversationId: String?,
  public val communityId: String?,
  public val commentId: String?,
  public val username: String? = null,
  public val roomId: String? = null,
  public val roomType: String? = null,
  public val recipientId: String? = null,
) {
  /**
   * Prints all ten fields by name.
   */
  public override fun toString(): String = "NotificationDeepLink(verb=$verb, feedId=$feedId, userId=$userId, " +
      "conversationId=$conversationId, communityId=$communityId, commentId=$commentId, " +
      "username=$username, roomId=$roomId, roomType=$roomType, recipientId=$recipientId)"
}
