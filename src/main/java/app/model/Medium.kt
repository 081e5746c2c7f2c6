/*
 * Immutable media record in which url is required and every other field may be null.
 */
package app.model

data class Medium(
  @JvmField val type: String?,
  @JvmField val url: String,
  @JvmField val hls_manifest_url: String?,
  @JvmField val thumbnail_url: String?,
  @JvmField val width: Int?,
  @JvmField val height: Int?
)
