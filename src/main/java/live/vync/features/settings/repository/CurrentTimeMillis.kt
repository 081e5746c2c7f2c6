/*
 * Supplies wall-clock time in milliseconds as a plain function value.
 */
package live.vync.features.settings.repository

internal object CurrentTimeMillis : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
