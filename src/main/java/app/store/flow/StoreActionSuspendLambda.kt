/*
 * Runs one store operation picked by caseIndex: 0 save, 1 fetch, 2 clear, 3 refresh, and any other
 * value logout, with null arguments where one is taken. Only fetch passes its result back; the
 * others return Unit.
 */
package app.store.flow

internal class StoreActionSuspendLambda(
    private val caseIndex: Int,
    private val holder: StoreHolder
) {

    suspend fun invoke(): Any? = when(caseIndex) {
        0 -> {
            holder.store.save(null)
            Unit
        }
        1 -> holder.store.fetch()
        2 -> {
            holder.store.clear(null)
            Unit
        }
        3 -> {
            holder.store.refresh(null)
            Unit
        }
        else -> {
            holder.store.logout(null)
            Unit
        }
    }
}
