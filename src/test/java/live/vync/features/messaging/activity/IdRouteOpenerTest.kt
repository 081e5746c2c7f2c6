package live.vync.features.messaging.activity

import live.vync.core.links.Community
import live.vync.core.links.Post
import live.vync.core.links.Profile
import org.junit.Assert.assertEquals
import org.junit.Test

/** A link that the shared-content screen has parsed opens the app's own page for it. */
class IdRouteOpenerTest {
    @Test
    fun aParsedLinkOpensThePageOfItsKind() {
        val routes = mutableListOf<String>()
        val openLink = IdRouteOpener({ routes += it }, 6)
        openLink(Post("f1", "tok"))
        openLink(Community("c1"))
        openLink(Profile("u1"))
        assertEquals(listOf("comments/f1", "community_details/c1", "user_profile/u1"), routes)
    }
}
