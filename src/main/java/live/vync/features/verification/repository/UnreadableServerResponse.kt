package live.vync.features.verification.repository

/**
 * Thrown when a server response could not be read.
 */
class UnreadableServerResponse : Exception("The server response could not be read")
