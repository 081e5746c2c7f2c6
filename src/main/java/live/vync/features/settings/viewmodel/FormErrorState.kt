package live.vync.features.settings.viewmodel

/** A failed outcome of a form action, with the message the screen shows. */
data class FormErrorState(val message: String) : UiState()
