/*
 * Refused send outcome with an optional code and required level.
 */
package live.vync.features.livestream.gift.combo

data class SendRefused(val code: String?, val requiredLevel: Int?, ) : ComboSink {
    override fun toString(): String = "Refused(code=$code, requiredLevel=$requiredLevel)"
}
