package app.model

/**
 * Only url is non-null; type, dimensions and thumbnail may be absent.
 */
data class Medium(
  val type: String?,
  val url: String,
  val hls_manifest_url: String?,
  val thumbnail_url: String?,
  val width: Int?,
  val height: Int?
)
