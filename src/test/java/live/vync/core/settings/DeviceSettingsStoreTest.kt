/*
 * Reads DeviceSettingsStore's flows before and after writing, checking that unset keys give their
 * defaults and that written choices come back.
 */
package live.vync.core.settings

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Each flow is read with first(), so every assertion sees the value current at that moment;
 * homeLogoStyle is read only after it is written.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class DeviceSettingsStoreTest {

    @Test
    fun storedChoicesReadBackAndUnsetOnesUseTheirDefaults() = runBlocking {
        val store = DeviceSettingsStore(ApplicationProvider.getApplicationContext())

        assertEquals(DeviceSettingRemoval.SEND_MESSAGE, store.chatEnterKey.first())
        assertEquals(DeviceOptions.fallback, store.bottomBarStyle.first())

        store.setChatEnterKey(DeviceSettingRemoval.NEW_LINE)
        store.setHomeLogoStyle(DeviceSettingEntry.TEXT)

        assertEquals(DeviceSettingRemoval.NEW_LINE, store.chatEnterKey.first())
        assertEquals(DeviceSettingEntry.TEXT, store.homeLogoStyle.first())
    }
}
