/*
 * Drives AppLockStore over real StorageManager and BiometricAuthService instances, with one
 * UserSessionService whose user events stand for a sign-out. Each test writes the lock flag and an
 * access token first, then builds a fresh store. It then runs the main looper so the store's
 * queued work settles before its flows are read. Biometrics are made unavailable through
 * Robolectric's BiometricManager shadow. An unlock prompt is started in a child coroutine to see
 * what cancelling it leaves behind.
 */
package live.vync.core.security

import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import live.vync.core.session.UserSessionService
import live.vync.core.storage.StorageManager
import live.vync.features.messaging.FakeAndroidKeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/** App lock: the gate on a cold start, a sign-out lowering it, and turning the lock on and off. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class AppLockStoreTest {
    private lateinit var context: Context
    private lateinit var storage: StorageManager
    /**
     * Shared by every store one test builds, so an event emitted here reaches the store under
     * test.
     */
    private val sessions = UserSessionService()

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        context = ApplicationProvider.getApplicationContext()
        storage = StorageManager(context)
    }

    /**
     * Builds a new store on each call, so a second store in a test starts from whatever the first
     * one left in storage.
     */
    private fun store() = AppLockStore(storage, sessions, BiometricAuthService(context))

    /**
     * Runs every task queued on the main looper; the assertions after each call wait on that work.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun coldStartWithTheLockOnAndASessionShowsTheGateUntilSignOut() = runBlocking {
        storage.setAppLockEnabled(true)
        storage.saveEncryptedString("access_token", "token")
        val lock = store()
        idle()
        assertTrue(lock.isLockEngaged())
        assertTrue(lock.lockGateFlow.value)

        sessions.userEvents.emit(Unit)
        idle()
        assertFalse(lock.isLockEngaged())
        assertFalse(lock.shouldShowLockGate.value)
    }

    @Test
    fun noSessionMeansNoGateEvenWithTheLockOn() {
        storage.setAppLockEnabled(true)
        val lock = store()
        idle()
        assertFalse(lock.isLockEngaged())
        // In the background the privacy shield covers only a signed-in app.
        lock.setForeground(false)
        idle()
        assertFalse(lock.privacyShieldFlow.value)
    }

    @Test
    fun turningTheLockOnWithoutBiometricsIsRefusedAndTurningItOffNeedsNone() = runBlocking {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val biometrics = context.getSystemService(android.hardware.biometrics.BiometricManager::class.java)
        Shadow.extract<ShadowBiometricManager>(biometrics).setCanAuthenticate(false)
        val lock = store()
        idle()
        assertFalse(lock.biometricStatusFlow.value.isAvailable)
        assertEquals(BiometricResult.Unavailable, lock.setEnabled(true, activity))
        assertFalse(storage.isAppLockEnabled())

        storage.setAppLockEnabled(true)
        storage.saveEncryptedString("access_token", "token")
        val locked = store()
        // The stored "off" hint from the first store defers the real read to the background.
        repeat(100) { if (!locked.enabledFlow.value) { idle(); Thread.sleep(20) } }
        assertTrue(locked.enabledFlow.value)
        // Turning the lock off succeeds with the same unavailable biometrics, so it needs no
        // prompt; the stored flag, the flow and the engaged state all drop.
        assertEquals(BiometricResult.Success, locked.setEnabled(false, activity))
        assertFalse(storage.isAppLockEnabled())
        assertFalse(locked.enabledFlow.value)
        assertFalse(locked.isLockEngaged())
    }

    @Test
    fun anUnlockPromptLeftWithItsScreenLetsTheNextOneOpen() = runBlocking {
        storage.setAppLockEnabled(true)
        storage.saveEncryptedString("access_token", "token")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val lock = store()
        idle()
        // The screen that asked for the prompt goes away while it is open.
        val asking = launch { lock.unlockIfNeeded(activity) }
        // runBlocking runs both coroutines on one thread, so yield hands the launched prompt its
        // turns until it reports itself as prompting; the timeout ends the test if it never does.
        withTimeout(10_000) { while (!lock.promptingFlow.value) yield() }
        asking.cancelAndJoin()
        // Cancelling the asker clears the prompting state, so a later unlock can open a prompt,
        // while the lock itself stays engaged.
        assertFalse(lock.promptingFlow.value)
        assertTrue(lock.isLockEngaged())
    }
}
