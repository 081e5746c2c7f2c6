package live.vync.features.livestream.viewmodel

data class Error(
    val message: String,
    val exception: Throwable? = null
) : LivestreamUiAction()
