package live.vync.core.account

/** How a pending add-account flow ended: [Added], [SwitchedToExisting], [Completed], [Finished], [RolledBack] or [Failed]. */
sealed interface AddAccountOutcome
