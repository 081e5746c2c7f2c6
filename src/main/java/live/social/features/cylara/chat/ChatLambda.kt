/*
 * One function object stands in for many chat UI callbacks: the kind fixed at construction picks a
 * branch in invoke, and the caller must pass the argument type that branch casts to, or the cast
 * throws ClassCastException. Kind 0 acts as a message predicate, kind 13 as an index-to-label
 * function, and the other kinds as Compose semantics blocks that write text as the content
 * description and return Unit.
 */
package live.social.features.cylara.chat

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import live.vync.features.cylara.models.CylaRaMessage

/**
 * Shared chat UI callback; [kind] selects the behaviour: matching a message id,
 * setting a semantics content description, or returning [text] as a label.
 */
class ChatLambda(
    @JvmField val text: String?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Dispatch depends on kind alone, so two instances with the same kind and text behave the
     * same; the result is a Boolean, a String or Unit depending on the branch.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            // Predicate branch: with text "m1", a message whose id is "m1" yields true and any
            // other id yields false.
            0 -> (value as CylaRaMessage).id == text
            // Kinds 1 to 7, 9 to 12, 14 to 28 and any other value share this body; each asserts
            // text is non-null with !!, so one of them built with null text throws
            // NullPointerException when the semantics block runs.
            1 -> {
                (value as SemanticsPropertyReceiver).contentDescription = text!!
                Unit
            }
            2 -> {
                (value as SemanticsPropertyReceiver).contentDescription = text!!
                Unit
            }
            3 -> {
                (value as SemanticsPropertyReceiver).contentDescription = text!!
                Unit
            }
            4 -> {
                (value as SemanticsPropertyReceiver).contentDescription = text!!
                Unit
            }
            5 -> {
                (value as SemanticsPropertyReceiver).contentDescription = text!!
                Unit
            }
            6 -> {
                (value as SemanticsPropertyReceiver).contentDescription = text!!
                Unit
            }
            7 -> {
                (value as SemanticsPropertyReceiver).contentDescription = text!!
                Unit
            }
            // Kind 8 is the only branch that also marks the node as a button and that accepts null
            // text, leaving the content description unset in that case.
            8 -> {
                val semantics = value as SemanticsPropertyReceiver
                semantics.role = Role.Button
                if (text != null) {
                    semantics.contentDescription = text
                }
                Unit
            }
            9 -> {
                (value as SemanticsPropertyReceiver).contentDescription = text!!
                Unit
            }
            10 -> {
                (value as SemanticsPropertyReceiver).contentDescription = text!!
                Unit
            }
            11 -> {
                (value as SemanticsPropertyReceiver).contentDescription = text!!
                Unit
            }
            12 -> {
                (value as SemanticsPropertyReceiver).contentDescription = text!!
                Unit
            }
            // Kind 13 uses its argument only to check that it is an Int, so every index maps to
            // the same text, which may be null.
            13 -> {
                value as Int
                text
            }
            14 -> {
                (value as SemanticsPropertyReceiver).contentDescription = text!!
                Unit
            }
            15 -> {
                (value as SemanticsPropertyReceiver).contentDescription = text!!
                Unit
            }
            16 -> {
                (value as SemanticsPropertyReceiver).contentDescription = text!!
                Unit
            }
            17 -> {
                (value as SemanticsPropertyReceiver).contentDescription = text!!
                Unit
            }
            18 -> {
                (value as SemanticsPropertyReceiver).contentDescription = text!!
                Unit
            }
            19 -> {
                (value as SemanticsPropertyReceiver).contentDescription = text!!
                Unit
            }
            20 -> {
                (value as SemanticsPropertyReceiver).contentDescription = text!!
                Unit
            }
            21 -> {
                (value as SemanticsPropertyReceiver).contentDescription = text!!
                Unit
            }
            22 -> {
                (value as SemanticsPropertyReceiver).contentDescription = text!!
                Unit
            }
            23 -> {
                (value as SemanticsPropertyReceiver).contentDescription = text!!
                Unit
            }
            24 -> {
                (value as SemanticsPropertyReceiver).contentDescription = text!!
                Unit
            }
            25 -> {
                (value as SemanticsPropertyReceiver).contentDescription = text!!
                Unit
            }
            26 -> {
                (value as SemanticsPropertyReceiver).contentDescription = text!!
                Unit
            }
            27 -> {
                (value as SemanticsPropertyReceiver).contentDescription = text!!
                Unit
            }
            28 -> {
                (value as SemanticsPropertyReceiver).contentDescription = text!!
                Unit
            }
            else -> {
                (value as SemanticsPropertyReceiver).contentDescription = text!!
                Unit
            }
        }
    }
}
