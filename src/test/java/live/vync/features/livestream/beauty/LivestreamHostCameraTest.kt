package live.vync.features.livestream.beauty

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import io.livekit.android.LiveKit
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.Track
import kotlinx.coroutines.runBlocking
import live.vync.core.config.RemoteConfigService
import live.vync.core.device.DeviceCapabilities
import live.vync.core.media.beauty.BeautySettings
import live.vync.core.media.beauty.BeautySettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The host's camera in a live room (LiveKit's stand-in): with the beauty filter on it is published through the
 * filter and switched off and on again on its publication; the filter follows the user's switch under the
 * remote gate and keeps the clamped intensity.
 */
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
    fun theHostCameraGoesOutThroughTheFilterThatFollowsTheUserSwitch() = runBlocking {
        val remoteConfig = RemoteConfigService()
        val camera = LivestreamHostCamera(BeautySettingsStore(context), remoteConfig, DeviceCapabilities(context))
        camera.setBeautifyEnabled(true)
        // An intensity above 1 is stored as 1, and stays once the store has it.
        camera.commitIntensity(1.7f)
        awaitState(camera, BeautySettings(1f, true))

        val room = LiveKit.create(context)
        room.connect("wss://media.example", "host-token")
        val publisher = LiveKitHostCameraPublisher(room)
        assertTrue(camera.setCameraEnabled(publisher, true))
        assertEquals(true, camera.cameraEnabledFlow.value)
        val published = room.localParticipant.getTrackPublication(Track.Source.CAMERA)!!
        assertTrue(published.track is LocalVideoTrack && !published.muted)

        // Once published, the switch mutes and unmutes the same publication.
        assertTrue(camera.setCameraEnabled(publisher, false))
        assertTrue(published.muted)
        assertTrue(camera.setCameraEnabled(publisher, true))
        assertTrue(!published.muted && room.localParticipant.getTrackPublication(Track.Source.CAMERA) === published)

        camera.setBeautifyEnabled(false)
        awaitState(camera, BeautySettings(1f, false))
    }
}
