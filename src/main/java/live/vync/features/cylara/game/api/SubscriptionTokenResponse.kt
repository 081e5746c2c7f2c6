package live.vync.features.cylara.game.api

import kotlinx.serialization.Serializable

/** Subscription token returned for a subscription token request. */
@Serializable data class SubscriptionTokenResponse(val token: String)
