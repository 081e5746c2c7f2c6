package androidx.navigation.internal

import a1.c2_2
import a1.h0_2
import live.vync.core.network.ExceptionThrower
import androidx.navigation.NavDestination

/**
 * Iterates container.d by position. pos starts at -1, before the first element.
 */
class k_2(val container: l_2) : MutableIterator<Any?> {

    var pos: Int

    var canRemove: Boolean = false

    init {
        pos = -1
    }

    operator override fun hasNext(): Boolean {
        val list = container.d as c2_2
        return pos + 1 < list.e()
    }

    operator override fun next(): Any? {
        if (!hasNext()) {
            ExceptionThrower.throwNoSuchElement()
        } else {
            canRemove = true
            val pos = this.pos + 1
            this.pos = pos
            val list = container.d as c2_2
            return list.f(pos) as NavDestination
        }
        return null
    }

    override fun remove() {
        if (!canRemove) {
            throw IllegalStateException("You must call next() before you can remove an element")
        } else {
            val list = container.d as c2_2
            (list.f(pos) as NavDestination).c_3 = null
            val i = pos
            val array = list.c
            val obj = array[i]
            // Replace the slot with the deleted marker and flag the array for compaction.
            val deleted = h0_2.c
            // The slot is marked and the compaction flag set only when the slot is not already
            // marked deleted.
            if (obj != deleted) {
                array[i] = deleted
                list.a = true
            }
            // canRemove is cleared, so a second remove() needs another next().
            pos--
            canRemove = false
        }
    }
}
