/*
 * Builds PlaybackSettingsViewModel over StorageManager. It checks that choices show in the model's
 * state right away, and that a second model built on new storage objects reads them back. The
 * autoplay-policy and captions tests start a collector in the model's viewModelScope before
 * changing anything, then poll the flow's value.
 */
package live.vync.features.settings

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.launch
import live.vync.core.settings.AutoplayMode
import live.vync.core.settings.PlaybackQuality
import live.vync.core.storage.StorageManager
import live.vync.core.waitUntil
import live.vync.features.settings.viewmodel.PlaybackSettingsViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Playback options: the qualities, data saver and autoplay chosen on the screen are kept for the next visit. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class PlaybackSettingsTest {
    private fun viewModel(): PlaybackSettingsViewModel {
        val app = ApplicationProvider.getApplicationContext<Application>()
        return PlaybackSettingsViewModel(app, StorageManager(app))
    }

    @Test
    fun choicesShowAtOnceAndANewVisitReadsThemBack() {
        val first = viewModel()
        // Defaults before any choice: AUTO on Wi-Fi, LOW_480 on cellular.
        assertEquals(PlaybackQuality.AUTO, first.wifiQuality.value)
        assertEquals(PlaybackQuality.LOW_480, first.cellularQuality.value)
        first.setWifiQuality(PlaybackQuality.HIGH)
        first.setCellularQuality(PlaybackQuality.LOW_240)
        first.setDataSaver(true)
        first.setGlobalAutoplayMode(AutoplayMode.NEVER)
        // Read with no wait, so the setter has already updated the state.
        assertEquals(PlaybackQuality.HIGH, first.wifiQuality.value)

        // A new model over a new StorageManager, so these values come from what was stored.
        val next = viewModel()
        assertEquals(PlaybackQuality.HIGH, next.wifiQuality.value)
        assertEquals(PlaybackQuality.LOW_240, next.cellularQuality.value)
        assertEquals(true, next.dataSaver.value)
        assertEquals(AutoplayMode.NEVER, next.autoplayMode.value)
    }

    @Test
    fun aChosenAutoplayModeIsReadBackAsItsPolicy() {
        val model = viewModel()
        // A collector is kept running so the policy flow's value keeps up while it is polled.
        model.viewModelScope.launch { model.autoplayPolicy.collect {} }
        model.setGlobalAutoplayMode(AutoplayMode.NEVER)
        // NEVER reads back as the policy string "disabled".
        waitUntil { model.autoplayPolicy.value == "disabled" }
    }

    @Test
    fun theCaptionsSwitchTurnsCaptionsOnAndOff() {
        val model = viewModel()
        model.viewModelScope.launch { model.captionsEnabled.collect {} }
        // Each toggle flips the value; the two waits check both directions.
        model.toggleCaptions()
        waitUntil { model.captionsEnabled.value }
        model.toggleCaptions()
        waitUntil { !model.captionsEnabled.value }
    }
}
