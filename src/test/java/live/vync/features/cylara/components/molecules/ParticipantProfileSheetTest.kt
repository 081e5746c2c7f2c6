/*
 * Drives ParticipantProfileContent with two pieces of Compose state, the viewer's role and the
 * shown person's role, and checks which co-host button appears for each pair. Clicks append to one
 * list, so a single assertion shows that both callbacks fire, and in order. Switching the viewer
 * to co-host then shows that neither button is offered, whatever the person's role.
 */
package live.vync.features.cylara.components.molecules

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import live.vync.core.ComposeHostActivity
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.models.CylaRaRole
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A participant's profile in the room: only the host makes a speaker co-host or takes it back. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ParticipantProfileSheetTest {
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun onlyTheHostPromotesASpeakerOrDemotesACohost() {
        // Both roles are state, so reassigning value recomposes the sheet under the same
        // setContent. The viewer starts as host and the person as speaker.
        val viewer = mutableStateOf(CylaRaRole.HOST)
        val person = mutableStateOf(CylaRaRole.SPEAKER)
        val calls = mutableListOf<String>()
        compose.setContent {
            MaterialTheme {
                // Every callback except the two co-host ones is a no-op, so only those can add to
                // calls.
                ParticipantProfileContent(
                    info = AudioParticipantInfo("s2", "u2", "Bo", avatarUrl = null, role = person.value, isMicrophoneEnabled = false, participantId = "p2"),
                    name = "Bo", username = null, avatarUrl = null, bio = null, followersCount = null, followingCount = null, postsCount = null,
                    isLoading = false, isFollowing = false, isFollowBusy = false, followsYou = false, viewerRole = viewer.value, isSelf = false,
                    isVideoOn = false, raisedTime = null, onClose = {}, onFollow = {}, onMoveToAudience = {}, onInviteToSpeak = {},
                    onRemoveFromRoom = {}, onShareProfile = {}, onAccept = {}, onDecline = {},
                    onMakeCohost = { calls += "make" }, onRemoveCohost = { calls += "remove" },
                )
            }
        }

        compose.onNodeWithText("Make co-host").performClick()
        // The click does not change the role itself. Setting it here recomposes the sheet for a
        // co-host, which should now offer Remove co-host.
        person.value = CylaRaRole.COHOST
        compose.onNodeWithText("Remove co-host").performClick()
        assertEquals(listOf("make", "remove"), calls)

        // With a co-host viewing, the next two checks cover a co-host person and then a speaker,
        // and neither may show a button.
        viewer.value = CylaRaRole.COHOST
        compose.onNodeWithText("Remove co-host").assertDoesNotExist()
        person.value = CylaRaRole.SPEAKER
        compose.onNodeWithText("Make co-host").assertDoesNotExist()
    }
}
