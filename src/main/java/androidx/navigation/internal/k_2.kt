/*
 * Walks the values of the SparseArrayCompat obtained by casting container.d in position order,
 * returning each one as a NavDestination. It can also remove the value returned last, one removal
 * per next call.
 */
package androidx.navigation.internal

import androidx.collection.SparseArrayCompat
import live.vync.core.network.ExceptionThrower
import androidx.navigation.NavDestination

class k_2(val container: l_2) : MutableIterator<Any?> {

    /**
     * Starts at -1, so the first next reads position 0.
     */
    var pos: Int

    var canRemove: Boolean = false

    init {
        pos = -1
    }

    operator override fun hasNext(): Boolean {
        val list = container.d as SparseArrayCompat<*>
        // The size is read again on each call, so removals shrink the bound.
        return pos + 1 < list.size()
    }

    operator override fun next(): Any? {
        if (!hasNext()) {
            ExceptionThrower.throwNoSuchElement()
        } else {
            canRemove = true
            val pos = this.pos + 1
            this.pos = pos
            val list = container.d as SparseArrayCompat<*>
            return list.valueAt(pos) as NavDestination
        }
        return null
    }

    override fun remove() {
        if (!canRemove) {
            throw IllegalStateException("You must call next() before you can remove an element")
        } else {
            val list = container.d as SparseArrayCompat<*>
            (list.valueAt(pos) as NavDestination).c_3 = null
            list.removeAt(pos)
            // Steps back one position so the following next reads the value that now sits at the
            // removed position. For example, after removing at 2, pos becomes 1 and next reads
            // position 2 again.
            pos--
            canRemove = false
        }
    }
}
