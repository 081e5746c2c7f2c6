package app.core

import kotlinx.serialization.json.Json

object Registry {
    /**
     * One Json shared by every caller, built once when the class loads.
     */
    @JvmField
    val registry: Json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
    }
}
