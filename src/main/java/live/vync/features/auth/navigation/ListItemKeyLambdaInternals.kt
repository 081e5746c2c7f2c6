/*
 * Packs many unrelated one-argument lambdas into a single Function1 class whose constant [kind]
 * picks the body at each call. The caller supplies the one argument and casts the returned Any?
 * back to whatever that kind yields. The kinds cover navigation route, deep-link and option
 * builders, a scrim drawn over content, identifiers for call tiles and participants, an
 * animated-content transition and JSON setup. Apart from kind, nothing is stored, so results
 * depend only on kind and the argument.
 */
package live.vync.features.auth.navigation

// The kinds of ListItemKeyLambda that nothing constructs (route, deep-link and nav-option builders of another auth graph, a gradient scrim, transitions, the assistant's JSON setup ...); left out of the build (README). ListItemKeyLambda.kt keeps the kinds that callers build.

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

import io.livekit.android.room.participant.RemoteParticipant

import live.vync.features.calling.api.CallParticipantItem
import live.vync.features.calling.screens.GroupVideoTile
import live.vync.features.chat.models.ChatMessage
import live.vync.features.chat.models.Conversation
import live.vync.features.chat.repository.LLMChatRepository
import live.social.features.home.models.FeedActivityTarget
import live.vync.features.profile.models.Community

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavArgumentBuilder

/**
 * Shared function object for small one-argument lambdas; [kind] selects which body runs.
 */
class ListItemKeyLambdaInternals(@JvmField val kind: Int) : Function1<Any?, Any?> {
    /**
     * p1 is cast to the type the chosen kind expects, so a wrong argument fails with
     * ClassCastException; a kind with no branch reaches the else and throws IllegalStateException
     * naming that kind.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kinds 0 through 9 pass the builder to the matching route, deep-link or nav-option
            // function and return its result, so the kind alone decides which builder runs.
            0 -> return loginRoute(p1 as NavArgumentBuilder)
            1 -> return signUpRoute(p1 as NavArgumentBuilder)
            2 -> return verifyRoute(p1 as NavOptionsBuilder)
            3 -> return loginDeepLink(p1 as NavArgumentBuilder)
            4 -> return signUpDeepLink(p1 as NavArgumentBuilder)
            5 -> return verifyDeepLink(p1 as NavArgumentBuilder)
            6 -> return onboardingRoute(p1 as NavArgumentBuilder)
            7 -> return onboardingDeepLink(p1 as NavArgumentBuilder)
            8 -> return loginNavOptions(p1 as NavOptionsBuilder)
            9 -> return signUpNavOptions(p1 as NavOptionsBuilder)
            10 -> {
                p1 as String
                return Unit
            }
            11 -> {
                p1 as String
                return Unit
            }
            12 -> {
                // The wrapped content is drawn first, so the gradient drawn next lies on top of it
                // rather than under it.
                val drawScope = (p1 as ContentDrawScope)
                drawScope.drawContent()
                // The two clear stops in the middle leave the centre of the content untouched,
                // while the top and bottom edges are darkened.
                val colors = listOf(
                    Color.Black.copy(alpha = 0.35f),
                    Color.Transparent,
                    Color.Transparent,
                    Color.Black.copy(alpha = 0.6f)
                )
                // Stops as fractions of height: 35% black at the top fading to clear by 0.18,
                // clear until 0.55, then 60% black at the bottom; on a 1000 px area the top fades
                // over 180 px and the bottom darkens over the last 450 px.
                drawScope.drawRect(
                    brush = Brush.verticalGradient(
                        0f to colors[0],
                        0.18f to colors[1],
                        0.55f to colors[2],
                        1f to colors[3]
                    )
                )
                return Unit
            }
            // The tile's id is returned as its identifier; kind 16 likewise uses the participant's
            // sid value.
            14 -> return (p1 as GroupVideoTile).id
            16 -> return (p1 as RemoteParticipant).sid.value
            18 -> {
                p1 as List<*>
                return Unit
            }
            19 -> {
                p1 as String
                return Unit
            }
            20 -> {
                p1 as Boolean
                return Unit
            }
            23 -> {
                p1 as String
                return Unit
            }
            24 -> {
                p1 as AnimatedContentTransitionScope<*>
                // Past the cast the scope is not used, and the result fades the incoming content
                // in while the outgoing content fades out, both with default specs.
                return fadeIn().togetherWith(fadeOut())
            }
            // The JSON builder goes to the repository's configuration function, and its result is
            // returned unchanged.
            25 -> return LLMChatRepository.configureJson(p1 as kotlinx.serialization.json.JsonBuilder)
            26 -> {
                p1 as Float
                return Unit
            }
            else -> throw IllegalStateException("Unknown kind: $kind")
        }
    }
}
