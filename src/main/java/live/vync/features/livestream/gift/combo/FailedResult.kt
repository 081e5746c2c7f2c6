/*
 * A ComboState carrying an optional code and level, printed as Failed(...).
 */
package live.vync.features.livestream.gift.combo

data class FailedResult(
    val code: String?,
    val requiredLevel: Int?,
) : ComboState {
    override fun toString(): String = "Failed(code=$code, requiredLevel=$requiredLevel)"
}
