/*
 * Carries a share's type with optional text and URI strings.
 */
package live.social

/**
 * The URI list defaults to empty rather than null.
 */
internal data class ShareDeepLink(
  @JvmField val type: ShareDeepLinkType,
  @JvmField val text: String? = null,
  @JvmField val uris: List<String> = emptyList(),
)
