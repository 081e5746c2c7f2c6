/*
 * Wraps a ConvertResponse as a ConvertOutcome whose toString reads Converted(result=...).
 */
package live.vync.features.wallet.data

import live.vync.features.wallet.api.ConvertResponse

internal data class ConvertedResult(val result: ConvertResponse) : ConvertOutcome {
    override fun toString(): String = "Converted(result=$result)"
}
