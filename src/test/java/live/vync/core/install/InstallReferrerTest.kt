/*
 * Checks InstallReferrerReader with a real PendingInviteStore under Robolectric, where no referrer
 * service is present, and checks parseInviteCode on raw referrer strings.
 */
package live.vync.core.install

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Install referrer: the invite code is read from the referrer once; without Play's service none is kept. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class InstallReferrerTest {
    @Test
    fun theReferrerIsAskedOnceAndNoServiceLeavesNoInvite() = runBlocking {
        val context: Context = ApplicationProvider.getApplicationContext()
        val store = PendingInviteStore(context)
        val reader = InstallReferrerReader(context, store)

        // The service is unavailable here, yet the store still records that the fetch was made and
        // keeps no code.
        reader.fetchOnce()
        assertTrue(store.hasFetched())
        assertNull(store.pendingCode())
    }

    @Test
    fun theInviteParameterIsDecodedAndOtherPartsIgnored() {
        // %20 decodes to a space; utm_source and the bare "x" are skipped.
        assertEquals("AB 12", parseInviteCode("utm_source=ads&invite=AB%2012&x"))
        // Only the first '=' separates name from value, so the value keeps its own '='.
        assertEquals("a=b", parseInviteCode("invite=a=b"))
        // A parameter with an empty name is not the invite parameter.
        assertNull(parseInviteCode("=abc&utm_source=x"))
        // A missing referrer yields no code rather than an error.
        assertNull(parseInviteCode(null))
    }
}
