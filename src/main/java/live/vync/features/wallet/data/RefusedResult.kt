/*
 * Carries a refusal code as a ConvertOutcome, printed as Refused(code=...).
 */
package live.vync.features.wallet.data

internal data class RefusedResult(val code: String) : ConvertOutcome {
    override fun toString(): String = "Refused(code=$code)"
}
