/*
 * Works as a one-argument function whose mode picks between two unrelated jobs: a short toast with
 * describeResult's text for a share result, or rebuilding navigation state from a saved Bundle.
 * The restore path gets a controller from u_2.a(context). Given a bundle, it reads the
 * android-support-nav:controller keys in turn: navigator state, back stack, destination-to-id
 * pairs, per-navigator back stacks, then the deep-link flag. The controller is returned either
 * way.
 */
package live.vync.features.home.screens

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import app.common.util.d_2
import live.vync.features.messaging.share.ShareResult
import live.vync.features.messaging.share.describeResult
import androidx.navigation.NavBackStackEntryState
import q5.u_2
import app.chat.merge.b_2

// Mode 0 shows a toast for a share result; any other mode restores a nav controller from its saved state.
class NavControllerStateRestorer(
    val context: Context,
    val mode: Int
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (mode) {
            0 -> {
                // The input must be a ShareResult, or the cast throws; this branch returns Unit,
                // not a controller.
                Toast.makeText(context, describeResult(context, input as ShareResult), Toast.LENGTH_SHORT).show()
                Unit
            }

            else -> {
                // A null input is allowed: restoring is skipped, but a controller is still created
                // and returned.
                val savedState = input as Bundle?
                val controller =
                    u_2.a(context)

                if (savedState != null) {
                    // The class loader is set before any nested Bundle or list is read, because
                    // Android unparcels bundle contents lazily with the bundle's class loader.
                    savedState.classLoader = controller.a.classLoader
                    val navController = controller.b
                    val navigatorStates = navController.n

                    if (savedState != null) {
                        // A present key overwrites this field, while an absent key resets it to
                        // null instead of keeping an earlier value.
                        navController.d = if (savedState.containsKey("android-support-nav:controller:navigatorState")) {
                            savedState.getBundle("android-support-nav:controller:navigatorState")
                                ?: d_2.D("android-support-nav:controller:navigatorState")
                        } else null

                        navController.e = if (savedState.containsKey("android-support-nav:controller:backStack")) {
                            val backStackList = b_2.v(
                                savedState,
                                "android-support-nav:controller:backStack",
                                Bundle::class.java
                            ) ?: d_2.D("android-support-nav:controller:backStack")

                            backStackList.toTypedArray()
                        } else null

                        // The map is cleared before refilling, so names absent from this bundle
                        // keep no back stacks from an earlier restore.
                        navigatorStates.clear()

                        if (savedState.containsKey("android-support-nav:controller:backStackDestIds") &&
                            savedState.containsKey("android-support-nav:controller:backStackIds")
                        ) {
                            val destIds = savedState.getIntArray("android-support-nav:controller:backStackDestIds")
                                ?: d_2.D("android-support-nav:controller:backStackDestIds")

                            val ids = savedState.getStringArrayList("android-support-nav:controller:backStackIds")
                                ?: d_2.D("android-support-nav:controller:backStackIds")

                            var index = 0

                            // Destination ids are paired with strings by position, and an empty
                            // string is stored as null. For example, destIds [5, 7] with ids ["a",
                            // ""] map 5 to "a" and 7 to null.
                            for (destId in destIds) {
                                val id = ids[index]
                                navController.m[destId] = if (id != "") id else null
                                index++
                            }
                        }

                        if (savedState.containsKey("android-support-nav:controller:backStackStates")) {
                            val navigatorNames = savedState.getStringArrayList("android-support-nav:controller:backStackStates")
                                ?: d_2.D("android-support-nav:controller:backStackStates")

                            // Only names listed here are restored, and a listed name whose own
                            // prefixed key is missing is skipped.
                            for (name in navigatorNames) {
                                if (savedState.containsKey("android-support-nav:controller:backStackStates:$name")) {
                                    val key = "android-support-nav:controller:backStackStates:$name"
                                    val backStackBundles = b_2.v(
                                        savedState,
                                        key,
                                        Bundle::class.java
                                    ) ?: d_2.D(key)

                                    // Each saved Bundle becomes a NavBackStackEntryState, added in
                                    // list order so the deque keeps the saved stack order.
                                    val deque = ArrayDeque<NavBackStackEntryState>(backStackBundles.size)
                                    for (bundle in backStackBundles) {
                                        deque.add(NavBackStackEntryState(bundle))
                                    }

                                    navigatorStates[name] = deque
                                }
                            }
                        }
                    }
                }

                if (savedState != null) {
                    val deepLinkHandledKey = "android-support-nav:controller:deepLinkHandled"
                    val deepLinkHandled = savedState.getBoolean(deepLinkHandledKey, false)

                    // A missing key reads as false with default false and as true with default true.
                    val handled = if (!deepLinkHandled && savedState.getBoolean(deepLinkHandledKey, true)) {
                        null
                    } else {
                        deepLinkHandled
                    }

                    // Together with the check above, an absent key stores false and a present key
                    // stores its saved value.
                    controller.e = handled ?: false
                }

                controller
            }
        }
    }
}
