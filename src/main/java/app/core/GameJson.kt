package app.core

import kotlinx.serialization.json.Json

object GameJson {
    /**
     * One Json shared by every caller, built once when the class loads.
     */
    @JvmField
    val json: Json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
    }
}
