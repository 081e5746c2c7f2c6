/*
 * Holds a country's code, name, dial code and flag, and decodes the list of countries from the
 * bundled countries.json asset, sharing one lenient Json instance across calls.
 */
package live.vync.features.auth.models

import android.content.Context
import android.util.Log
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

@Serializable
data class Country(
    val code: String,
    val name: String,
    val dialCode: String,
    val flag: String
) {
    companion object {
        val DEFAULT = Country("IN", "India", "+91", "\uD83C\uDDEE\uD83C\uDDF3")

        /**
         * Extra keys in the asset are skipped, but a missing field still throws and lands in the
         * fallback.
         */
        private val json = Json { ignoreUnknownKeys = true }

        // Reads the bundled country list; any failure yields just DEFAULT.
        fun loadAll(context: Context): List<Country> {
            return try {
                // use closes the reader even if decoding throws.
                context.assets.open("countries.json").bufferedReader().use { reader ->
                    json.decodeFromString(ListSerializer(Country.serializer()), reader.readText())
                }
            } catch (e: Exception) {
                Log.e("Country", "Failed to load countries.json, falling back to DEFAULT", e)
                listOf(DEFAULT)
            }
        }
    }
}
