/*
 * A no-argument function object whose every call returns null.
 */
package app.semantics

internal object NullSupplier : () -> Void? {
    override fun invoke(): Void? = null
}
