/*
 * Sets two options through DeviceSettingsViewModel and checks them in its state flows, and for the
 * bottom bar also in DeviceSettingsStore itself. It runs on a plain Application, so only the
 * store, StorageManager and the fake keystore take part.
 */
package live.vync.features.settings

import android.content.Context
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import live.vync.core.settings.DeviceOptions
import live.vync.core.settings.DeviceSettingEntry
import live.vync.core.settings.DeviceSettingsStore
import live.vync.core.storage.StorageManager
import live.vync.core.theme.AppTextSizeManager
import live.vync.core.waitUntil
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.settings.viewmodel.DeviceSettingsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Device options: a bottom bar style and a home logo picked in the settings are stored and shown again. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class DeviceSettingsTest {
    private val models = ViewModelStore()
    /**
     * lazy, so the store is built on first use inside the Robolectric test, where the application
     * context exists; tearDown resets this same instance.
     */
    private val store by lazy { DeviceSettingsStore(ApplicationProvider.getApplicationContext()) }

    // The store's DataStore lives for the whole run, so the defaults are put back for the next tests.
    @After
    fun tearDown() {
        models.clear()
        runBlocking {
            store.setBottomBarStyle(DeviceOptions.fallback)
            store.setHomeLogoStyle(DeviceSettingEntry.DEFAULT)
        }
    }

    @Test
    fun pickedOptionsAreStoredAndShown() {
        // Installed before anything in the test is built.
        FakeAndroidKeyStore.install()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val model = DeviceSettingsViewModel(store, AppTextSizeManager(StorageManager(context))).also { models.put("device", it) }

        model.setBottomBarStyle(DeviceOptions.MATERIAL)
        model.setHomeLogoStyle(DeviceSettingEntry.entries.last())

        waitUntil { model.bottomBarStyle.value == DeviceOptions.MATERIAL && model.homeLogoStyle.value == DeviceSettingEntry.entries.last() }
        // Reads the store's own flow to show the value was saved, not just held by the view model;
        // only the bottom bar is checked this way.
        assertEquals(DeviceOptions.MATERIAL, runBlocking { store.bottomBarStyle.first() })
    }
}
