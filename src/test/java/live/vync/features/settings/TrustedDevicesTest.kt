package live.vync.features.settings

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import live.vync.core.network.ServerAddress
import live.vync.core.storage.StorageManager
import live.vync.core.utils.DeviceInfoProvider
import live.vync.features.explore.JsonApi
import live.vync.features.settings.api.TwoFactorManagementApi
import live.vync.features.settings.repository.TwoFactorRepository
import live.vync.features.settings.viewmodel.TrustedDevicesViewModel
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Trusted devices: the list comes from the server, a revoke reloads it, a failed revoke keeps it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class TrustedDevicesTest {
    private val server = MockWebServer()
    private lateinit var context: Context

    @Before
    fun setUp() {
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        context = ApplicationProvider.getApplicationContext()
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    private fun devices(vararg ids: String) = MockResponse().setBody(
        ids.joinToString(",", """{"results":[""", "]}") { """{"device_id":"$it","user_agent":"Phone $it"}""" })

    private fun model() = TrustedDevicesViewModel(
        TwoFactorRepository(JsonApi.create(TwoFactorManagementApi::class.java)),
        StorageManager(context),
        DeviceInfoProvider(context),
    )

    /** Runs the main looper until [done] holds; the HTTP calls answer on OkHttp's threads. */
    private fun awaitUntil(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun shownIds(model: TrustedDevicesViewModel) =
        (model.devices.value as? TrustedDevicesViewModel.UiState.Success)?.devices?.map { it.deviceId }

    @Test
    fun revokingADeviceDeletesItAndReloadsTheList() {
        server.enqueue(devices("d1", "d2"))
        val model = model()
        awaitUntil { shownIds(model) != null }
        assertEquals(listOf("d1", "d2"), shownIds(model))
        assertEquals("/api/v1/auth/twofa/trusted-devices/", server.takeRequest().path)

        server.enqueue(MockResponse().setResponseCode(204))
        server.enqueue(devices("d1"))
        model.revokeDevice("d2")
        awaitUntil { shownIds(model) == listOf("d1") && model.revokingToken.value == null }

        val delete = server.takeRequest()
        assertEquals("DELETE", delete.method)
        assertEquals("/api/v1/auth/twofa/trusted-devices/d2/", delete.path)
        assertNull(model.error.value)
    }

    @Test
    fun aFailedRevokeKeepsTheListAndShowsAnError() {
        server.enqueue(devices("d1", "d2"))
        val model = model()
        awaitUntil { shownIds(model) != null }

        server.enqueue(MockResponse().setResponseCode(500).setBody("{}"))
        model.revokeDevice("d1")
        awaitUntil { model.error.value != null && model.revokingToken.value == null }

        assertNotNull(model.error.value)
        assertEquals(listOf("d1", "d2"), shownIds(model))
        assertEquals(2, server.requestCount)
    }
}
