/*
 * Holds a token and URL decoded from JSON; either field, if absent, takes its default.
 */
package live.vync.features.rewards.v2.api

import kotlinx.serialization.Serializable

@Serializable data class ShareLinkDto(val token: String = "", val url: String = "")
