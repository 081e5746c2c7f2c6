package live.vync.features.verification.repository

/**
 * Thrown when a picked document exceeds [maxBytes]. The message states the
 * limit in whole megabytes.
 */
class DocumentTooLarge(val maxBytes: Long) : Exception(
    "This file is larger than the " + (maxBytes / (1024 * 1024)) + "MB limit"
)
