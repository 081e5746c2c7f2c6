package live.vync.features.settings

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import live.vync.core.settings.DeviceSettingsStore
import live.vync.core.storage.StorageManager
import live.vync.core.theme.AppFontManager
import live.vync.core.theme.AppTextSize
import live.vync.core.theme.AppTextSizeManager
import live.vync.core.theme.FontChoice
import live.vync.core.theme.FontScaleManager
import live.vync.core.theme.FontState
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.settings.viewmodel.DeviceSettingsViewModel
import live.vync.features.settings.viewmodel.FontSettingsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Font and text size: a choice is stored for the next start, and only a real change asks for the app to restart. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class FontAndTextSizeTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() = FakeAndroidKeyStore.install()

    @After
    fun tearDown() {
        FontState.currentFont = FontChoice.VYNC_SANS
        FontScaleManager.fontScale = AppTextSize.NORMAL
    }

    private fun await(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun aNewFontIsKeptAndRestartsOnlyWhenItChanges() {
        val storage = StorageManager(app)
        var restarts = 0
        FontSettingsViewModel(AppFontManager(storage)).setFont(FontChoice.INTER) { restarts++ }
        await { restarts == 1 }
        assertEquals(FontChoice.INTER, FontState.currentFont)

        val next = FontSettingsViewModel(AppFontManager(storage))
        await { next.font.value == FontChoice.INTER }
        assertEquals(FontChoice.INTER, next.font.value)
        next.setFont(FontChoice.INTER) { restarts++ }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, restarts)
    }

    @Test
    fun aNewTextSizeIsKeptAndRestartsOnlyWhenItChanges() {
        val storage = StorageManager(app)
        var restarts = 0
        DeviceSettingsViewModel(DeviceSettingsStore(app), AppTextSizeManager(storage)).setTextSize(AppTextSize.LARGE) { restarts++ }
        await { restarts == 1 }
        assertEquals(AppTextSize.LARGE, FontScaleManager.fontScale)

        val next = DeviceSettingsViewModel(DeviceSettingsStore(app), AppTextSizeManager(storage))
        await { next.textSize.value == AppTextSize.LARGE }
        assertEquals(AppTextSize.LARGE, next.textSize.value)
        next.setTextSize(AppTextSize.LARGE) { restarts++ }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, restarts)
    }
}
