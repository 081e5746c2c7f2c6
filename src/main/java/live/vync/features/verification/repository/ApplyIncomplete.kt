package live.vync.features.verification.repository

/**
 * Apply response had no usable id.
 */
class ApplyIncomplete : Exception("Verification apply response had no usable id")
