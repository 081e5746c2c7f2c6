package live.vync.features.livestream.viewmodel

data class LivestreamUiActionError(
    val message: String,
    val exception: Throwable? = null
) : LivestreamUiAction()
