/*
 * A suspend function object that does nothing and returns null.
 */
package app.network.ws

internal class NoOpSuspendLambda : suspend () -> Any? {
    override suspend fun invoke(): Any? = null
}
