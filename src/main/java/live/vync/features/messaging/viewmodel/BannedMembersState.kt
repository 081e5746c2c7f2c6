package live.vync.features.messaging.viewmodel

data class BannedMembersState(
    val isLoading: Boolean = true,
    val items: List<BannedMember> = emptyList(),
    val errorRes: Int? = null,
    val isActionInProgress: Boolean = false,
    val canRetry: Boolean = false,
)
