package live.social

import com.apollographql.apollo.api.Query

/**
 * Data of the query; userProfile is null when the server has none.
 */
data class UserProfileData(
  @JvmField val userProfile: UserProfileResult?
) : Query.Data
