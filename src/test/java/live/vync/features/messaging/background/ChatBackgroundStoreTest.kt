/*
 * Tests ChatBackgroundStore under Robolectric. Each test builds the store from the application
 * context and an OwnerScope over the account roster kept in StorageManager. FakeAndroidKeyStore is
 * installed first. Backgrounds are read back per conversation id, and the photo test also follows
 * the copied file in backgroundDir and the revisions counter.
 */
package live.vync.features.messaging.background

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.runBlocking
import live.vync.core.account.AccountRosterStore
import live.vync.core.database.OwnerScope
import live.vync.core.storage.StorageManager
import live.vync.features.messaging.FakeAndroidKeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Chat backgrounds: a chosen colour or photo stays with its conversation; a replaced photo's copy is deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ChatBackgroundStoreTest {
    private lateinit var context: Context
    private lateinit var store: ChatBackgroundStore

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        context = ApplicationProvider.getApplicationContext()
        store = ChatBackgroundStore(context, OwnerScope(AccountRosterStore(StorageManager(context))))
    }

    @Test
    fun aPickedPhotoIsShownAndItsCopyGoesWhenAColourReplacesIt() = runBlocking {
        // A three-byte file in the cache directory serves as the picked image, passed in as a file
        // Uri.
        val picked = File(context.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Read before any change. One photo and then one colour should raise it by two.
        val revision = store.revisions.value

        assertTrue(store.usePhoto("c1", Uri.fromFile(picked)))
        val photo = store.getBackground("c1") as Photo
        // The copy's path is kept so the test can check later that replacing the photo deleted it.
        val copy = File(store.backgroundDir, photo.fileName)
        assertTrue(copy.isFile)
        // c2 was never set, so it has no background; a choice applies only to its own
        // conversation.
        assertNull(store.getBackground("c2"))

        store.setSolid("c1", "ocean")

        assertEquals(Solid("ocean"), store.getBackground("c1"))
        assertFalse(copy.exists())
        assertEquals(revision + 2, store.revisions.value)
    }

    @Test
    fun anUnreadablePhotoLeavesTheBackgroundAsItWas() = runBlocking {
        store.setSolid("c1", "sand")

        // The file does not exist, so usePhoto returns false and the earlier colour must stay in
        // place.
        assertFalse(store.usePhoto("c1", Uri.fromFile(File(context.cacheDir, "missing.jpg"))))
        assertEquals(Solid("sand"), store.getBackground("c1"))
    }
}
