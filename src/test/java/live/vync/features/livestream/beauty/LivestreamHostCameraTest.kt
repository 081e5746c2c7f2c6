package live.vync.features.livestream.beauty

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import live.vync.core.config.RemoteConfigService
import live.vync.core.device.DeviceCapabilities
import live.vync.core.media.beauty.BeautySettings
import live.vync.core.media.beauty.BeautySettingsStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The host's beauty filter settings: the user's switch, the remote gate and the intensity the host sets. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class LivestreamHostCameraTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun awaitState(camera: LivestreamHostCamera, expected: BeautySettings) {
        repeat(500) {
            if (camera.resolveBeautyState() == expected) return
            Thread.sleep(10)
        }
        assertEquals(expected, camera.resolveBeautyState())
    }

    @Test
    fun theFilterFollowsTheUserSwitchUnderTheRemoteGateAndKeepsTheClampedIntensity() {
        val remoteConfig = RemoteConfigService()
        val camera = LivestreamHostCamera(BeautySettingsStore(context), remoteConfig, DeviceCapabilities(context))
        camera.setBeautifyEnabled(true)
        // An intensity above 1 is stored as 1, and stays once the store has it.
        camera.commitIntensity(1.7f)
        awaitState(camera, BeautySettings(1f, true))

        camera.setBeautifyEnabled(false)
        awaitState(camera, BeautySettings(1f, false))
        assertEquals(false, camera.cameraEnabledFlow.value)
    }
}
