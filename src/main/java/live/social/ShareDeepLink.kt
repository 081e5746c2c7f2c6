package live.social

/**
 * Only type is required. Text defaults to null and uris to an empty list.
 */
internal data class ShareDeepLink(
  val type: MainTab,
  val text: String? = null,
  val uris: List<String> = emptyList(),
)
