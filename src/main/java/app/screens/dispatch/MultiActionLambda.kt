/*
 * Builds a chat navigation graph when invoked with a NavGraphBuilder and the branch value 6. The
 * six captured values are cast to the chat arguments, a back callback, a NavHostController, an
 * open-cinema callback, a share reporter and a Context. Each is then handed to the content lambdas
 * of fourteen composable destinations. Each destination pairs a route pattern with argument
 * builders (LivestreamLambdaFunction or ChatRouteArgumentSetup, picked by index) and a content
 * lambda wrapped by composableLambdaInstance. The two private helpers at the end adapt those
 * compiled lambdas to Navigation Compose's composable and navArgument calls.
 */
package app.screens.dispatch

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import live.vync.features.editor.cinema.panels.TabContentDispatcher
import live.vync.features.livestream.components.organisms.LivestreamLambdaFunction
import live.vync.features.main.navigation.NavigatorContentLambda
import live.vync.features.messaging.activity.ChatRouteContent
import live.vync.features.messaging.activity.ChatNavigationLambda
import live.vync.features.messaging.activity.ChatNavigationKt
import live.vync.features.messaging.activity.ChatRouteArgumentSetup
import live.vync.features.rewards.v2.share.ShareOpenReporter
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

/**
 * Single-argument function whose work is chosen by [branch]; each branch reads its own
 * captured values from [capture0]..[capture5].
 */
class MultiActionLambda(
    val capture0: Any?,
    val capture1: Any?,
    val capture2: Any?,
    val capture3: Any?,
    val capture4: Any?,
    val capture5: Any?,
    val branch: Int,
) : (Any?) -> Any? {

    /**
     * Unchecked casts make each branch depend on the exact capture order it was built with; a
     * mismatch throws ClassCastException on the first call. The branches that nothing builds are in
     * MultiActionLambdaInternals.kt (left out, README).
     */
    override fun invoke(input: Any?): Any? {
        // Only branch 6 has a case. Any other value skips to the final return without reading the
        // captures or the input.
        when (branch) {
            // The captures must be built in this exact order: ChatArgs, back callback,
            // NavHostController, one-argument callback, ShareOpenReporter, Context. Casts to
            // function types check only the function arity at runtime, so a callback with the
            // wrong parameter types passes here and fails only when it is called.
            6 -> {
                val args = capture0 as live.vync.features.messaging.activity.ChatArgs
                val onBack = capture1 as () -> Unit
                val onOpenProfile = capture2 as NavHostController
                val onOpenCinema = capture3 as (Any?) -> Unit
                val onOpenCameraUpload = capture4 as ShareOpenReporter
                val context = capture5 as android.content.Context
                // The input must be the NavGraphBuilder being filled. A null input, or a value of
                // any other type, fails this cast before any destination is added.
                val offer = input as NavGraphBuilder
                // The NavHostController is reused as the navigation controller for every destination
                // below.
                val navController = onOpenProfile

                // This is the only route without arguments.
                offer.destination(
                    "chat_root",
                    emptyList(),
                    composableLambdaInstance(930256651, true, TabContentDispatcher(2, args, onBack, navController, onOpenCinema))
                )
                // conversationId is a required path segment, so a route without it does not match.
                // This destination's TabContentDispatcher is the only user of the share reporter
                // (capture4) and the Context (capture5).
                offer.destination(
                    "conversation_shared/{conversationId}",
                    listOf(
                        argument(
                            "conversationId",
                            LivestreamLambdaFunction(26),
                        ),
                    ),
                    composableLambdaInstance(1381491650, true, TabContentDispatcher(3, navController, onOpenCameraUpload, onOpenCinema, context))
                )
                // All four viewer parameters sit after "?", and each has its own ChatRouteArgumentSetup
                // index, 6 to 9, distinct from the restriction routes' 0 to 5.
                offer.destination(
                    "document_viewer?url={url}&name={name}&mime={mime}&size={size}",
                    listOf(
                        argument("url", ChatRouteArgumentSetup(6)),
                        argument("name", ChatRouteArgumentSetup(7)),
                        argument("mime", ChatRouteArgumentSetup(8)),
                        argument("size", ChatRouteArgumentSetup(9)),
                    ),
                    composableLambdaInstance(-441695613, true, ChatRouteContent(navController, 5))
                )
                // conversationId is a path segment and type is an optional query parameter. Their
                // setup indices 10 and 11 continue after the document viewer's 6 to 9.
                offer.destination(
                    "conversation_pinned/{conversationId}?type={type}",
                    listOf(
                        argument("conversationId", ChatRouteArgumentSetup(10)),
                        argument("type", ChatRouteArgumentSetup(11)),
                    ),
                    composableLambdaInstance(2030084420, true, NavigatorContentLambda(navController, 27))
                )
                // This is the only destination whose content is an inline lambda. It forwards the
                // scope, back stack entry, composer and changed flags unchanged to
                // ChatNavigationKt.openEvents, together with the controller and the open-cinema
                // callback.
                offer.destination(
                    "conversation_events/{conversationId}",
                    listOf(
                        argument(
                            "conversationId",
                            LivestreamLambdaFunction(20),
                        ),
                    ),
                    composableLambdaInstance(
                        206897157,
                        true,
                        { scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int ->
                            ChatNavigationKt.openEvents(navController, onOpenCinema, scope, entry, composer, changed)
                        },
                    )
                )
                // The path shape matches the events route, but the argument builder index is 21
                // rather than 20, and the content is NavigatorContentLambda with index 28.
                offer.destination(
                    "conversation_polls/{conversationId}",
                    listOf(
                        argument(
                            "conversationId",
                            LivestreamLambdaFunction(21),
                        ),
                    ),
                    composableLambdaInstance(-1616290106, true, NavigatorContentLambda(navController, 28))
                )
                // Only conversationId is a path segment; userId, fullName and avatarUrl ride in
                // the query string. Each of the four arguments gets its own
                // LivestreamLambdaFunction index, from 22 to 25.
                offer.destination(
                    "chat_settings/{conversationId}?userId={userId}&fullName={fullName}&avatarUrl={avatarUrl}",
                    listOf(
                        argument(
                            "conversationId",
                            LivestreamLambdaFunction(22),
                        ),
                        argument(
                            "userId",
                            LivestreamLambdaFunction(23),
                        ),
                        argument(
                            "fullName",
                            LivestreamLambdaFunction(24),
                        ),
                        argument(
                            "avatarUrl",
                            LivestreamLambdaFunction(25),
                        ),
                    ),
                    composableLambdaInstance(855489927, true, ChatNavigationLambda(navController, onOpenCinema, onBack))
                )
                // ChatNavigationLambda is built here with onBack before onOpenCinema, the reverse
                // of the chat_settings destination above. Which callback it uses for what is
                // decided by its constructor, not here.
                offer.destination(
                    "group_members/{conversationId}?community={community}",
                    listOf(
                        argument("conversationId", LivestreamLambdaFunction(27)),
                        argument("community", LivestreamLambdaFunction(28)),
                    ),
                    composableLambdaInstance(-967697336, true, ChatNavigationLambda(navController, onBack, onOpenCinema))
                )
                // The LivestreamLambdaFunction indices run 20 to 29, except 26
                // (conversation_shared) sits between 25 and 27. NavigatorContentLambda uses 27, 28
                // and 29 across the pinned, polls and rules destinations.
                offer.destination(
                    "chat_rules_content/{conversationId}",
                    listOf(
                        argument("conversationId", LivestreamLambdaFunction(29)),
                    ),
                    composableLambdaInstance(1504082697, true, NavigatorContentLambda(navController, 29))
                )
                // Both conversationId and kind are required path segments, so for example
                // "chat_rules_restrictions/abc" with no kind does not match this route.
                offer.destination(
                    "chat_rules_restrictions/{conversationId}/{kind}",
                    listOf(
                        argument("conversationId", ChatRouteArgumentSetup(0)),
                        argument("kind", ChatRouteArgumentSetup(1)),
                    ),
                    composableLambdaInstance(-319104566, true, ChatRouteContent(navController, 0))
                )
                // From here on, each route's setup index is one more than its content index: here
                // it is setup 2 with content 1, then 3 with 2, 4 with 3, and 5 with 4.
                offer.destination(
                    "chat_moderator_permissions/{conversationId}",
                    listOf(
                        argument("conversationId", ChatRouteArgumentSetup(2)),
                    ),
                    composableLambdaInstance(-2110647626, true, ChatRouteContent(navController, 1))
                )
                // This is a single required path argument, following the same setup-to-content
                // pairing (setup 3, content 2).
                offer.destination(
                    "chat_banned_members/{conversationId}",
                    listOf(
                        argument("conversationId", ChatRouteArgumentSetup(3)),
                    ),
                    composableLambdaInstance(361132407, true, ChatRouteContent(navController, 2))
                )
                // This is a single required path argument, with setup index 4 and ChatRouteContent
                // index 3.
                offer.destination(
                    "chat_moderation_log/{conversationId}",
                    listOf(
                        argument("conversationId", ChatRouteArgumentSetup(4)),
                    ),
                    composableLambdaInstance(-1462054856, true, ChatRouteContent(navController, 3))
                )
                // This is the last registration, using setup index 5 and content index 4. The
                // viewer route above took content index 5, which completes ChatRouteContent's 0 to
                // 5.
                offer.destination(
                    "add_group_members/{conversationId}",
                    listOf(
                        argument("conversationId", ChatRouteArgumentSetup(5)),
                    ),
                    composableLambdaInstance(1009725177, true, ChatRouteContent(navController, 4))
                )
            }
        }
        // The result is Unit for every branch, including unmatched ones. Callers get their effect
        // from the graph being filled, not from the return value.
        return Unit
    }
}

/** A composable destination whose content is a compiled (scope, entry, composer, changed) lambda. */
private fun NavGraphBuilder.destination(route: String, arguments: List<NamedNavArgument>, content: ComposableLambda) =
    composable(route, arguments) { entry -> content.invoke(this, entry, currentComposer, 0) }

/** A named route argument set up by a compiled builder lambda. */
private fun argument(name: String, configure: (Any?) -> Any?): NamedNavArgument = navArgument(name) { configure(this) }
