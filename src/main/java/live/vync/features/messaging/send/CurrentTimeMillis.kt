/*
 * Function object giving wall-clock milliseconds wherever a () -> Long is expected.
 */
package live.vync.features.messaging.send

object CurrentTimeMillis : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
