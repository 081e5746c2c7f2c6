/*
 * Supplies the system wall-clock time in milliseconds as a plain () -> Long function.
 */
package live.vync.features.livestream.battle

internal object CurrentTimeMillisFunction : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
