/*
 * Carries an error message; toString labels it Error.
 */
package live.vync.features.settings.viewmodel

data class ErrorState(val message: String) : AbstractEffect() {
    override fun toString(): String = "Error(message=$message)"
}
