/*
 * Hands a block a progress flow read from the scope's channel, then throws IllegalStateException
 * if the block returned without collecting that flow to completion.
 */
package app.compose

import kotlinx.coroutines.CoroutineScope
import flow.CallState
import flow.InviteFlow
import node.ComposeNodeHelper2
import kotlinx.coroutines.channels.ReceiveChannel

class ProgressGateLambda(
    private val block: suspend (CallState) -> Any?,
    private val scope: ComposeNodeHelper2,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Local to each call, so every invocation must collect its own flow.
        var collected = false
        // The flag is only set once the handed-out flow completes.
        val flow = CallState(InviteFlow(scope.channel as ReceiveChannel<*>, true)) { collected = true }
        block(flow)
        if (!collected) {
            throw IllegalStateException("You must collect the progress flow")
        }
    }
}
