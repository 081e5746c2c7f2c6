package app.model

import app.context.elements.FeedEntity2

/**
 * Only id and user are non-null; counters and flags may be null, which differs from zero or false.
 */
data class ShortsFeedFields(
  val id: String,
  val type: String?,
  val title: String?,
  val summary: String?,
  val content: String?,
  val likes: Int?,
  val comments: Int?,
  val shares: Int?,
  val saves: Int?,
  val views: Int?,
  val reposts: Int?,
  val quotes: Int?,
  val has_liked: Boolean?,
  val has_reposted: Boolean?,
  val is_saved: Boolean?,
  val is_user_anonymous: Boolean?,
  val allow_downloads: Boolean?,
  val allow_gifts: Boolean?,
  val gift_coins: Int?,
  val created_at: String?,
  val media: List<Medium>?,
  val user: User
) : FeedEntity2
