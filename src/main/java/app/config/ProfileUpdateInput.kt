package app.config

import com.apollographql.apollo.api.Optional

/**
 * The ProfileUpdateInput of the UpdateProfile mutation. Each field is sent only when it is
 * Optional.Present (see ProfileSerializer); an absent one leaves the profile's value as it is.
 */
class ProfileUpdateInput(
  @JvmField val fullName: Optional<String?> = Optional.Absent,
  @JvmField val username: Optional<String?> = Optional.Absent,
  @JvmField val bio: Optional<String?> = Optional.Absent,
  @JvmField val avatarUrl: Optional<String?> = Optional.Absent,
  @JvmField val dateOfBirth: Optional<String?> = Optional.Absent,
  @JvmField val gender: Optional<String?> = Optional.Absent,
  @JvmField val isPrivate: Optional<Boolean?> = Optional.Absent,
  @JvmField val location: Optional<String?> = Optional.Absent,
  @JvmField val website: Optional<String?> = Optional.Absent,
)
