package sync

/**
 * A generation counter and the lock that guards it: work started for an older generation checks
 * [generation] under [lock] and drops itself once a newer one was begun.
 */
class GenerationGuard {
    val lock = Any()

    @Volatile
    var generation: Int = 0
}
