@file:Suppress("UNCHECKED_CAST")

package live.vync.features.chat.voice

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import live.vync.core.links.ShareLinkTarget
import live.vync.core.links.Post
import live.vync.core.links.ShareLinkParser
import live.vync.core.utils.LinkUtils
import live.vync.features.messaging.activity.IdRouteOpener
import live.vync.features.rewards.v2.share.ShareOpenReporter

/**
 * Lambda shared by several screens; [opcode] selects the behaviour and which captured values it reads.
 */
class VoiceActionLambda(
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
    @JvmField val opcode: Int,
) : Function1<Any?, Unit> {

    /**
     * Each branch casts the captured values to the types it expects, so pairing an opcode with the
     * wrong captured values throws ClassCastException.
     */
    override operator fun invoke(p0: Any?) {
        when (opcode) {
            20 -> {
                val reporter = captured1 as ShareOpenReporter
                val onOpenLink = captured2 as (String) -> Unit
                val context = captured3 as Context
                val linkUrl = p0 as String
                val event: Function1<ShareLinkTarget, Unit> = IdRouteOpener(onOpenLink, 6)
                val link = ShareLinkParser.parse(linkUrl)
                (link as? Post)?.shareToken?.also { shareToken: String ->
                    reporter.report(shareToken)
                }
                // Parsed links go through the in-app handler, and anything the parser rejects goes
                // to LinkUtils.openLink.
                if (link != null) {
                    event(link)
                } else {
                    LinkUtils.openLink(context, linkUrl)
                }
                return Unit
            }
            22 -> {
                val pressed = captured1 as MutableState<Boolean>
                val totalWidthPx = captured2 as MutableFloatState
                val levelFraction = captured3 as MutableFloatState
                val offset = p0 as Offset
                // Marks the control as pressed before the level is computed.
                pressed.value = true
                val raw = offset.x
                val maxFraction = totalWidthPx.floatValue
                // Maps the touch x to a level in [0, 1]. With width 200, x 150 gives 0.75, x -10
                // gives 0 and x 250 gives 1. A zero or negative width yields 0 instead of dividing
                // by zero.
                levelFraction.floatValue = if (maxFraction <= 0.0f) {
                    0.0f
                } else {
                    raw.coerceIn(0.0f, maxFraction) / maxFraction
                }
                return Unit
            }
            // The other kinds (other versions of the editor, livestream, rewards and messaging screens) stand
            // apart in VoiceActionLambdaInternals.kt, left out of the build; nothing here constructs them.
            else -> Unit
        }
    }
}
