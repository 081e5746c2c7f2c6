/*
 * Serializable gift category record pairing an id with a name.
 */
package live.vync.features.livestream.gift

import kotlinx.serialization.Serializable

@Serializable
data class GiftCategory(@JvmField val id: String, val name: String)
