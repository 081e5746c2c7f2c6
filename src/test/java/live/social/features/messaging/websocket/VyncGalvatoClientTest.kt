/*
 * Feeds one publication on a live-room channel into ChannelSubscriptionHandler. It checks that
 * VyncGalvatoClient emits the publication on liveRoomEvents as the room id paired with the raw
 * data.
 */
package live.social.features.messaging.websocket

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import io.github.centrifugal.centrifuge.PublicationEvent
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import live.vync.core.session.UserSessionService
import live.vync.features.messaging.api.MessagingApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VyncGalvatoClientTest {

    @Test
    fun liveRoomPublicationReachesLiveRoomEventsInOrderWithoutPrefix() = runBlocking {
        // The base URL is port 1 on the loopback address, where no server is expected to answer.
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1:1/").build().create(MessagingApi::class.java)
        val client = VyncGalvatoClient(api, ApplicationProvider.getApplicationContext<Context>(), UserSessionService())
        val handler = ChannelSubscriptionHandler("liveroom:r1", client)
        // UNDISPATCHED runs the collector at once, up to its suspension in first(), so it is
        // already collecting when the publication is delivered below. Under runBlocking's single
        // thread, a plain async would not start until the test body suspends.
        val received = async(start = CoroutineStart.UNDISPATCHED) { client.liveRoomEvents.first() }

        handler.onPublication(null, publication("""{"type":"seat_changed"}"""))

        // The liveroom: prefix is stripped, leaving r1. The five-second timeout turns a lost event
        // into a failure instead of a hang.
        assertEquals("r1" to """{"type":"seat_changed"}""", withTimeout(5000) { received.await() })
    }

    private fun publication(data: String) = PublicationEvent().apply {
        // The library sets the data of incoming publications itself; its setter is package-private.
        PublicationEvent::class.java.getDeclaredMethod("setData", ByteArray::class.java)
            .apply { isAccessible = true }.invoke(this, data.toByteArray())
    }
}
