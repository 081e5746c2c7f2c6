package live.vync.features.cylara.game.api

import kotlinx.serialization.Serializable

/** Body sent when requesting a subscription token for a channel. */
@Serializable data class SubscriptionTokenRequest(val channel: String)
