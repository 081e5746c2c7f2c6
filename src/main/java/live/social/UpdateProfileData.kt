package live.social

import app.context.elements.w_2

data class UpdateProfileData(
  val updateProfile: UpdateProfile
) : w_2 {
  /**
   * toString prints the label Data rather than UpdateProfileData.
   */
  override fun toString(): String =
      "Data(updateProfile=$updateProfile)"

}
