package live.vync.features.settings

import live.vync.core.AppServer
import live.vync.core.waitUntil
import live.vync.features.settings.viewmodel.TrustedDevicesViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Trusted devices on the server replacement: the devices that passed the second factor and were trusted are listed;
 * revoking this one forgets its token here and reloads the list; revoking one already revoked elsewhere keeps it.
 */
@RunWith(RobolectricTestRunner::class)
class TrustedDevicesTest {
    private fun model() = AppServer.app.let {
        TrustedDevicesViewModel(it.twoFactorRepositoryProvider.get(), it.storageManagerProvider.get(), it.deviceInfoProviderProvider.get())
    }

    private fun shownIds(model: TrustedDevicesViewModel) =
        (model.devices.value as? TrustedDevicesViewModel.UiState.Success)?.devices?.map { it.deviceId }

    /** [email] signs in on [deviceId] with its second factor and trusts that device. */
    private fun trust(email: String, deviceId: String, code: String) {
        val client = AppServer.Client()
        val challenge = client.post("auth/login/", mapOf("email" to email, "password" to "password1"))["twofa_token"]
        client.post("auth/twofa/verify/", mapOf("twofa_token" to challenge, "code" to code, "trust_device" to true, "device_id" to deviceId))
    }

    /** Uma, signed in here, with two-factor on and trusted on this device and a tablet. */
    private fun uma(tag: String): Pair<AppServer.Client, String> {
        val uma = AppServer.register("uma.$tag@example.com", "Uma $tag")
        AppServer.signIn("uma.$tag@example.com")
        val second = uma.turnOnTwoFactor()
        val here = AppServer.app.deviceInfoProviderProvider.get().buildDeviceInformation().deviceId
        trust("uma.$tag@example.com", here, second.now())
        trust("uma.$tag@example.com", "tablet", second.now())
        return uma to here
    }

    @Test
    fun revokingThisDeviceForgetsItsTokenAndReloadsTheList() {
        val (_, here) = uma("r")
        val storage = AppServer.app.storageManagerProvider.get()
        storage.saveEncryptedString("twofa_trusted_device_token", "t1")
        val model = model()
        waitUntil { shownIds(model) != null }
        assertEquals(listOf(here, "tablet"), shownIds(model))

        model.revokeDevice(here)
        waitUntil { shownIds(model) == listOf("tablet") && model.revokingToken.value == null }
        assertNull(model.error.value)
        assertNull(storage.getEncryptedString("twofa_trusted_device_token"))
    }

    @Test
    fun aFailedRevokeKeepsTheListAndShowsAnError() {
        val (uma, here) = uma("f")
        val model = model()
        waitUntil { shownIds(model) != null }

        uma.delete("auth/twofa/trusted-devices/tablet/")
        model.revokeDevice("tablet")
        waitUntil { model.error.value != null && model.revokingToken.value == null }
        assertEquals(listOf(here, "tablet"), shownIds(model))
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
