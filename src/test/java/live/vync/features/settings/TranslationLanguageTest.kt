/*
 * Drives TranslationLanguageScreen in Compose with a real StorageManager, LanguageManager and
 * TranslationPreference on the application context. Each tap is judged by reading
 * preference.target() rather than the screen. The view model is held in a ViewModelStore so that
 * tearDown's clear() ends it after each test.
 */
package live.vync.features.settings

import android.content.Context
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import live.vync.core.ComposeHostActivity
import live.vync.core.i18n.LanguageManager
import live.vync.core.storage.StorageManager
import live.vync.core.translation.TranslationPreference
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.settings.screens.TranslationLanguageScreen
import live.vync.features.settings.viewmodel.TranslationLanguageViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Translation language: a chosen language is what messages are translated into, and "follow app" goes back to the app's own. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class TranslationLanguageTest {
    /**
     * The lower order makes this the outer rule: it starts before the compose rule and finishes
     * after it.
     */
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private val models = ViewModelStore()

    @After
    fun tearDown() = models.clear()

    @Test
    fun aChosenLanguageIsTheTargetUntilFollowAppIsPicked() {
        // Installed before any storage object in this test is created.
        FakeAndroidKeyStore.install()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val storage = StorageManager(context)
        val languages = LanguageManager(context, storage)
        val preference = TranslationPreference(storage, languages)
        val model = TranslationLanguageViewModel(preference, languages).also { models.put("translation", it) }
        compose.setContent { TranslationLanguageScreen(navigator = NavHostController(context), model = model) }

        compose.onNodeWithText("French").performScrollTo().performClick()
        // Waits up to 10 s for the stored choice, because the write may finish after the click
        // returns.
        compose.waitUntil(10_000) { runBlocking { preference.target() } == "fr" }

        // After the scroll to French, this brings the list back to its first item, where the test
        // expects the "Same as app language" row.
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(0)
        compose.onNodeWithText("Same as app language").performClick()
        compose.waitUntil(10_000) { runBlocking { preference.target() } != "fr" }
        // Choosing that row must leave the target equal to the app's current language rather than
        // any earlier pick.
        assertEquals(languages.getCurrentLanguage(), runBlocking { preference.target() })
    }
}
