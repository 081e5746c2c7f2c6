package live.vync.features.settings.repository

/**
 * The privacy save was accepted, but confirming it failed.
 */
class PrivacySavedUnconfirmed(cause: Throwable) :
    Exception("Privacy save accepted but not confirmed", cause)
