/*
 * Immutable feed item record that implements Apollo's Fragment.Data, so it can serve as a GraphQL
 * fragment's data type, nesting a required User and optional Medium list.
 */
package app.model

import com.apollographql.apollo.api.Fragment

data class ShortsFeedFields(
  @JvmField val id: String,
  @JvmField val type: String?,
  @JvmField val title: String?,
  @JvmField val summary: String?,
  @JvmField val content: String?,
  @JvmField val likes: Int?,
  @JvmField val comments: Int?,
  @JvmField val shares: Int?,
  @JvmField val saves: Int?,
  @JvmField val views: Int?,
  @JvmField val reposts: Int?,
  @JvmField val quotes: Int?,
  @JvmField val has_liked: Boolean?,
  @JvmField val has_reposted: Boolean?,
  @JvmField val is_saved: Boolean?,
  @JvmField val is_user_anonymous: Boolean?,
  @JvmField val allow_downloads: Boolean?,
  @JvmField val allow_gifts: Boolean?,
  @JvmField val gift_coins: Int?,
  @JvmField val created_at: String?,
  @JvmField val media: List<Medium>?,
  @JvmField val user: User
) : Fragment.Data
