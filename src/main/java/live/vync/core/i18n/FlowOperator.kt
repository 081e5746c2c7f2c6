package live.vync.core.i18n

import androidx.room.p_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import live.social.LanguageFlowCollector
import live.vync.core.database.OwnerScope
import live.vync.core.install.PendingInviteStore
import live.vync.core.storage.PrefValueFlow
import live.vync.core.storage.RewardsOnboardingStore
import live.vync.features.auth.MultiStepCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart

// kind 0: language flow mapped through the LanguageManager
// kind 1: upstream mapped through the PendingInviteStore
// kind 2: upstream mapped through the RewardsOnboardingStore
// kind 3: upstream mapped through the OwnerScope (current user id)
// kind 4: runs an action on a safe collector, then collects the upstream
// kind 5: combine
class FlowOperator(
    private val kind: Int,
    private val source: Any,
    private val transform: Any
) : Flow<Any?> {

    /**
     * Kind 5 expects an array of flows and a three-argument suspend lambda.
     */
    constructor(sources: Array<Flow<*>>, transform: suspend (Any?, Any?, Any?) -> Any?) : this(5, sources, transform)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Casts are unchecked, so a kind paired with the wrong source or transform throws
        // ClassCastException here, not in the constructor. Any kind other than 0 to 4 takes the
        // combine branch.
        when (kind) {
            0 -> (source as PrefValueFlow<Any?>).collect(
                LanguageFlowCollector(collector, transform as LanguageManager)
            )
            1 -> (source as Flow<Any?>).collect(
                p_2(1, collector, transform as PendingInviteStore)
            )
            2 -> (source as Flow<Any?>).collect(
                p_2(2, collector, transform as RewardsOnboardingStore)
            )
            3 -> (source as Flow<Any?>).collect(
                MultiStepCollector(0, collector, transform as OwnerScope)
            )
            4 -> (transform as Flow<Any?>).onStart(source as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
            else -> {
                val combined = transform as suspend (Any?, Any?, Any?) -> Any?
                combine(*(source as Array<Flow<Any?>>)) { args -> combined(args[0], args[1], args[2]) }.collect(collector)
            }
        }
    }
}
