package live.vync.features.settings.repository

/**
 * Signals that the signed-in account changed.
 */
class PrivacyOwnerChanged : Exception("The signed-in account changed")
