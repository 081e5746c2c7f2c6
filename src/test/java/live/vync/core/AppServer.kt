package live.vync.core

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import live.social.AppComponent
import live.social.Hilt_VyncApplication
import live.vync.core.network.ServerAddress
import live.vync.core.utils.DeviceInfoProvider
import live.vync.features.messaging.FakeAndroidKeyStore
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import vync.server.Json
import vync.server.VyncServer

/**
 * The replacement of the app's server (stubs/server) for a test of the real application: [start] it in a
 * `@BeforeClass` (the application starts before each test and reads `vync.server` then), [stop] it in an `@AfterClass`.
 * Other users act through the same endpoints as the app ([Client]); the signed-in user comes through the app's own
 * [AuthRepository][live.vync.features.auth.repository.AuthRepository] ([signIn]).
 */
object AppServer {
    lateinit var server: VyncServer
    val store get() = server.store

    fun start(): VyncServer {
        FakeAndroidKeyStore.install()
        server = VyncServer().start()
        System.setProperty(ServerAddress.PROPERTY, server.url)
        return server
    }

    fun stop() {
        System.clearProperty(ServerAddress.PROPERTY)
        server.stop()
    }

    /** The running application's component. */
    val app: AppComponent
        get() = (ApplicationProvider.getApplicationContext<Context>() as Hilt_VyncApplication).generatedComponent() as AppComponent

    /** A user registered and verified through the endpoints the app calls; the mailed code is read where it is printed. */
    fun register(email: String, fullName: String, password: String = "password1"): Client {
        val client = Client()
        client.post("auth/register/", mapOf("full_name" to fullName, "email" to email, "password" to password, "timezone" to "UTC"))
        val code = store.sent.last { it.to == email }.code
        val tokens = client.post("auth/verify-email/", mapOf("email" to email, "code" to code, "device" to emptyMap<String, Any>()))
        client.token = tokens["access"] as String
        @Suppress("UNCHECKED_CAST")
        client.user = tokens["user"] as Map<String, Any?>
        return client
    }

    /** Signs [email] in as the app does (the login call, then the stored session), before MainActivity starts. */
    fun signIn(email: String, password: String = "password1") {
        val device = DeviceInfoProvider(ApplicationProvider.getApplicationContext()).buildDeviceInformation()
        val outcome = runBlocking { app.authRepositoryProvider.get().login(email, password, device) }
        assertTrue(outcome.toString(), outcome.isSuccess)
    }

    /** Another user's HTTP client on the same endpoints. */
    class Client(var token: String? = null) {
        var user: Map<String, Any?> = emptyMap()
        val id: String get() = user["id"] as String
        private val http = OkHttpClient()

        fun get(path: String) = call(path, "GET", null)
        fun post(path: String, body: Any?) = call(path, "POST", body)
        fun patch(path: String, body: Any?) = call(path, "PATCH", body)
        fun delete(path: String) = call(path, "DELETE", null)

        fun call(path: String, method: String, body: Any?): Map<String, Any?> {
            val url = server.url + if (path.startsWith("/")) path else "/api/v1/$path"
            val request = Request.Builder().url(url)
                .method(method, body?.let { Json.write(it).toRequestBody("application/json".toMediaType()) })
            token?.let { request.header("Authorization", "Bearer $it") }
            http.newCall(request.build()).execute().use { response ->
                val text = response.body!!.string()
                assertTrue("$method $path: ${response.code} $text", response.isSuccessful)
                return Json.read(text)
            }
        }
    }
}
