package live.social

import com.apollographql.apollo.api.Query

/**
 * Data of the GetMe query; me is null when the server has no signed-in user.
 */
data class MeData(
  @JvmField val me: CurrentUser?
) : Query.Data
