package androidx.compose.runtime.saveable

import org.junit.Assert.assertEquals
import org.junit.Test

/** The member-click callback that ChatNavigationKt hands the group members screen (UserProfileRouteAction kind 28). */
class ProfileRouteCallbackTest {
    @Test
    fun memberClickOpensTheUserProfileRoute() {
        val routes = mutableListOf<String>()
        UserProfileRouteAction({ route: Any? -> routes += route as String }, 28).invoke("u42")
        assertEquals(listOf("user_profile/u42"), routes)
    }
}
