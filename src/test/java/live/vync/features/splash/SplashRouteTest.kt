/*
 * Runs onCreateSplashRoute once per case on fresh state holders that start at Splash with loading
 * true, and returns where it left the destination and the loading flag.
 */
package live.vync.features.splash

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.runBlocking
import live.social.Screen
import live.vync.onCreateSplashRoute
import org.junit.Assert.assertEquals
import org.junit.Test

class SplashRouteTest {
  private fun route(state: SplashRouteState, visible: Boolean = true): Pair<Screen, Boolean> {
    val destination = mutableStateOf(Screen.Splash)
    val loading = mutableStateOf(true)
    runBlocking { onCreateSplashRoute(mutableStateOf(visible), mutableStateOf(state), destination, loading) }
    return destination.value to loading.value
  }

  @Test
  fun signedInGoesHomeSignedOutGoesToAuth() {
    // A decided sign-in state routes away and clears loading. A pending or hidden splash leaves
    // both as they started.
    assertEquals(Screen.Home to false, route(SplashStateSignedIn.INSTANCE))
    assertEquals(Screen.Auth to false, route(SplashStateSignedOut.INSTANCE))
  }

  @Test
  fun initialStateOrHiddenSplashLeavesRouteUnchanged() {
    assertEquals(Screen.Splash to true, route(SplashStatePending.INSTANCE))
    assertEquals(Screen.Splash to true, route(SplashStateSignedIn.INSTANCE, visible = false))
  }
}
