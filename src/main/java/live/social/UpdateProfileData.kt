/*
 * Wraps UpdateProfile as Apollo mutation data; toString prints the label Data.
 */
package live.social

import com.apollographql.apollo.api.Mutation


data class UpdateProfileData(
  @JvmField val updateProfile: UpdateProfile
) : Mutation.Data {
  override fun toString(): String =
      "Data(updateProfile=$updateProfile)"

}
