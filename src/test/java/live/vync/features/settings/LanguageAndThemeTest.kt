/*
 * Checks LanguageSettingsViewModel and ThemeSettingsViewModel with real managers over
 * StorageManager. Each test asserts the model's state, the process-wide effect (the default
 * Locale, or AppCompatDelegate's night mode), and the choice read back through fresh managers,
 * which shows it was stored. setLanguage changes Locale's default, so tearDown restores the value
 * captured when the test instance was created.
 */
package live.vync.features.settings

import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.test.core.app.ApplicationProvider
import java.util.Locale
import kotlinx.coroutines.runBlocking
import live.vync.core.i18n.LanguageManager
import live.vync.core.storage.StorageManager
import live.vync.core.theme.ThemeManager
import live.vync.core.theme.ThemeMode
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.settings.viewmodel.LanguageSettingsViewModel
import live.vync.features.settings.viewmodel.ThemeSettingsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app's language (chosen, refused, following the device) and its light/dark theme. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class LanguageAndThemeTest {
    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Captured when the test instance is made, before the test changes the default.
     */
    private val defaultLocale = Locale.getDefault()

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
    }

    @After
    fun tearDown() {
        Locale.setDefault(defaultLocale)
    }

    private fun await(done: () -> Boolean) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun aChosenLanguageIsAppliedAndKeptAndAnUnsupportedOneChangesNothing() {
        val storage = StorageManager(context)
        val model = LanguageSettingsViewModel(LanguageManager(context, storage), storage)
        // Run inside runBlocking, so the assertions right after need no polling.
        runBlocking { model.setLanguage("fr") }
        assertEquals("fr", model.language.value)
        assertFalse(model.followSystem.value)
        assertEquals("fr", Locale.getDefault().language)

        // An unsupported code leaves the chosen language as it was.
        runBlocking { model.setLanguage("xx") }
        assertEquals("fr", model.language.value)
        // A new visit reads the choice back.
        assertEquals("fr", LanguageManager(context, StorageManager(context)).getCurrentLanguage())

        // Following the system turns followSystem on; which language results is not checked.
        runBlocking { model.setFollowSystemLanguage(true) }
        assertTrue(model.followSystem.value)
    }

    @Test
    fun aChosenThemeIsAppliedAndReadBackOnTheNextVisit() {
        val model = ThemeSettingsViewModel(ThemeManager(context, StorageManager(context)))
        // setTheme is not awaited directly, so the looper is drained until the model reports DARK.
        model.setTheme(ThemeMode.DARK)
        await { model.theme.value == ThemeMode.DARK }
        assertEquals(ThemeMode.DARK, model.theme.value)
        // DARK is applied as MODE_NIGHT_YES in AppCompatDelegate's default night mode.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(ThemeMode.DARK, ThemeManager(context, StorageManager(context)).getThemeMode())
    }
}
