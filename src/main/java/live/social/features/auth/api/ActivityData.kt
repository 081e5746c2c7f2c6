/*
 * Carries optional url, link_name and referrer strings, each defaulting to null when absent.
 */
package live.social.features.auth.api

import kotlinx.serialization.Serializable

@Serializable
data class ActivityData(
    val url: String? = null,
    val link_name: String? = null,
    val referrer: String? = null,
)
