package live.vync.features.messaging.viewmodel

/** Whom a call started from a conversation rings, as [app.common.util.CommonUtils.resolveCallTarget] decides it. */
sealed interface CallTarget {
    /** A one-to-one conversation: the other participant is rung. */
    data class Direct(val targetUserId: String) : CallTarget

    /** A group or community room: everyone in the conversation is rung. */
    data object Group : CallTarget

    /** No call can start from this conversation; [reason] is shown as the failure. */
    data class Blocked(val reason: String) : CallTarget
}
