package live.vync.features.settings.viewmodel

/** A failed outcome of a form action, with the message the screen shows. */
data class ErrorState2(val message: String) : UiState()
