/*
 * A context element acts as a one-entry context: fold applies the operation once, and get or
 * minusKey match only its own key.
 */
package app.context.elements

interface ContextElement : ScopeContext {
    val key: ContextKey
    override fun <R> fold(initial: R, operation: Function2<R, ContextElement, R>): R {
        return operation(initial, this)
    }

    override fun minusKey(key: ContextKey): ScopeContext {
        return if (this.key == key) EmptyContext else this
    }

    override fun get(key: ContextKey): ContextElement? {
        return if (this.key == key) this else null
    }
}
