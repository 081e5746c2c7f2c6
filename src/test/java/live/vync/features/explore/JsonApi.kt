package live.vync.features.explore

import java.lang.reflect.Type
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import live.vync.core.network.ServerAddress
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/** Test helper: the app's REST base, moved by the server-address setting, with a JSON converter. */
object JsonApi {
    private val json = Json { ignoreUnknownKeys = true }

    private val converter = object : Converter.Factory() {
        override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit) =
            Converter<ResponseBody, Any> { json.decodeFromString(serializer(type), it.string()) }

        override fun requestBodyConverter(
            type: Type,
            parameterAnnotations: Array<out Annotation>,
            methodAnnotations: Array<out Annotation>,
            retrofit: Retrofit,
        ) = Converter<Any, RequestBody> {
            json.encodeToString(serializer(type), it).toRequestBody("application/json".toMediaType())
        }
    }

    fun <T> create(api: Class<T>): T = Retrofit.Builder()
        .baseUrl(ServerAddress.resolve("https://api.app.example/api/v1/"))
        .addConverterFactory(converter)
        .build()
        .create(api)
}
