package live.vync.features.explore

import live.vync.core.network.testRetrofit

/** Test helper: the app's REST base, moved by the server-address setting, with the kotlinx-serialization converter. */
object JsonApi {
    fun <T> create(api: Class<T>): T = testRetrofit().create(api)
}
