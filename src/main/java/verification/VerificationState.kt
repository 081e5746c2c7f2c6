package verification

/**
 * What the verification screen offers, derived from the server status: apply, finish an unfinished request,
 * wait for review, act on a request for more information, see a rejection, or hold the badge.
 */
enum class VerificationState {
    APPLY,
    UNFINISHED,
    IN_REVIEW,
    ACTION_NEEDED,
    REJECTED,
    VERIFIED,
}
