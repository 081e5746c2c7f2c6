/*
 * Represents a handler registered on a job that can also stand as the job's whole incomplete
 * state. dispose detaches it in a lock-free retry loop. When the job's state is some other
 * incomplete state holding a node list, it marks this node's next link as removed and repairs the
 * successor's back link. When the state is this node itself, it tries to clear that state.
 */
package app.chat.support

import concurrent.ListNode
import concurrent.ListRemoved
import live.vync.features.cylara.components.molecules.MoleculeHelpers

abstract class SuspendJobNode : ListNode(), DisposableHandle, Incomplete {

    abstract val isCompleted: Boolean

    lateinit var job: Job

    final override fun dispose() {
        // job is lateinit, so dispose may only be called after it is assigned, or reading it
        // throws.
        val job = job
        while (true) {
            val stateUpdater = Job.stateUpdater
            val state = stateUpdater.get(job)
            if (state !is SuspendJobNode) {
                // The job keeps its nodes in a list: unlink this node from it
                if (state is Incomplete && state.childNode() != null) {
                    while (true) {
                        val nextUpdater = ListNode.nextUpdater
                        val next = nextUpdater.get(this)
                        // A removal marker means this node was already unlinked, and a self link
                        // means it sits in no list; either ends the call.
                        if (next is ListRemoved) {
                            return
                        }
                        if (next === this) {
                            return
                        }
                        val nextNode = next as ListNode
                        val removedRefUpdater = ListNode.removedRefUpdater
                        // The marker is created once per successor and stored on it, so later
                        // removals in front of that successor reuse the same one.
                        var removed = removedRefUpdater.get(nextNode) as ListRemoved?
                        if (removed == null) {
                            removed = ListRemoved(nextNode)
                            removedRefUpdater.set(nextNode, removed)
                        }
                        do {
                            // If the swap fails while next is unchanged it tries again; once next
                            // moves, the outer loop rereads it.
                            if (nextUpdater.compareAndSet(this, next, removed)) {
                                nextNode.correctPrev()
                                return
                            }
                        } while (nextUpdater.get(this) === next)
                    }
                }
                return
            }
            // This node is the job's whole state: retry until it is cleared or replaced
            if (state !== this || MoleculeHelpers.compareAndClear(stateUpdater, job, state)) {
                return
            }
        }
    }

    final override val isActive: Boolean get() = true

    final override fun childNode(): NodeList? = null

    open val parent: ParentJob get() = job

    final override fun toString(): String = "${javaClass.simpleName}@${getHexAddress(this)}[job@${getHexAddress(job)}]"

    abstract fun onCancelled(cause: Throwable?)
}
