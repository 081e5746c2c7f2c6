/*
 * Serves as the timer task: when run, it cancels itself with a TimeoutCancellationException that
 * carries this coroutine and a message such as "Timed out waiting for 500 ms", or with label name
 * load, "Coroutine "load" timed out waiting for 500 ms".
 */
package app.chat.support

import concurrent.ScopeCoroutine
import kotlin.coroutines.Continuation

class TimeoutCoroutine<U, in T : U>(
    @JvmField val time: Long,
    uCont: Continuation<U>, // unintercepted continuation
) : ScopeCoroutine<T>(uCont, uCont.context), Runnable {
    override fun run() {
        context.delay
        val name = (context[CoroutineLabel.Key] as CoroutineLabel?)?.name
        var message = "Timed out waiting for $time ms"
        if (name != null) {
            val prefix = "Coroutine \"$name\" "
            if (message.length > 0) {
                message = message[0].lowercaseChar() + message.substring(1)
            }
            message = prefix + message
        }
        cancelCoroutine(TimeoutCancellationException(message, this))
    }

    override fun nameString(): String = "${super.nameString()}(timeMillis=$time)"
}
