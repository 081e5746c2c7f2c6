/*
 * Returns a copy of the first list with the second appended, or the second list itself when the
 * first is null.
 */
package app.semantics

object ListMerger : (MutableList<Any?>?, MutableList<Any?>) -> MutableList<Any?> {
    override fun invoke(
        first: MutableList<Any?>?,
        second: MutableList<Any?>
    ): MutableList<Any?> {
        val list = first?.toMutableList() ?: return second
        list.addAll(second)
        return list
    }
}
