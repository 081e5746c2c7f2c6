package live.vync.features.explore

import kotlinx.serialization.json.Json
import live.vync.core.network.ServerAddress
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** Test helper: the app's REST base, moved by the server-address setting, with the kotlinx-serialization converter. */
object JsonApi {
    private val converter = Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType())

    fun <T> create(api: Class<T>): T = Retrofit.Builder()
        .baseUrl(ServerAddress.resolve("https://api.app.example/api/v1/"))
        .addConverterFactory(converter)
        .build()
        .create(api)
}
