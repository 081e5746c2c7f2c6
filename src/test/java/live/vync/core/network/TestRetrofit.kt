package live.vync.core.network

import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** The Retrofit the tests' repositories use: the app's base path on the server that [ServerAddress] points at. */
fun testRetrofit(): Retrofit = Retrofit.Builder()
    .baseUrl(ServerAddress.resolve("https://api.app.example/api/v1/"))
    .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
    .build()
