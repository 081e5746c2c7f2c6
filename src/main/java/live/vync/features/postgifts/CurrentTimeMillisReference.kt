/*
 * Supplies the current system wall-clock time in milliseconds as a plain function value.
 */
package live.vync.features.postgifts

internal object CurrentTimeMillisReference : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
