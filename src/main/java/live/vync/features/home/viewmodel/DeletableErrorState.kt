/*
 * Error result under SettingsAction carrying a message and a deleted flag.
 */
package live.vync.features.home.viewmodel

data class DeletableErrorState(val message: String, val isDeleted: Boolean) : SettingsAction() {
    override fun toString(): String = "Error(message=$message, isDeleted=$isDeleted)"
}
