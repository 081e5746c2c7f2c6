package live.vync.features.verification.repository

/**
 * Backend refused to accept an application, with a reason [code] and the
 * time [canApplyAt] from which a new application is allowed.
 */
class ApplyRefused(val code: String, val canApplyAt: String?, override val message: String) : Exception(message)
