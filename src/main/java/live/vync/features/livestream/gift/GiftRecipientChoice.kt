/*
 * Gift recipient list together with the selected entry.
 */
package live.vync.features.livestream.gift

data class GiftRecipientChoice(
    val recipients: List<GiftRecipient>,
    val selected: String,
) {
    /**
     * The range is inclusive, so 2 and 20 recipients pass and 1 fails.
     */
    val hasValidRecipientCount: Boolean get() = recipients.size in 2..20
}
