/*
 * Exposes a ComboGiftDto as a GiftItem, and each property getter reads the dto directly.
 */
package live.vync.features.livestream.gift

data class ComboGiftItem(val dto: ComboGiftDto) : GiftItem {
    override val id get() = dto.giftId
    override val name get() = dto.name
    override val coins get() = dto.points
    override val iconUrl get() = dto.thumbUrl
    /**
     * Tier is read from the dto's minLevel.
     */
    override val tier get() = dto.minLevel

    override fun toString() = "Combo(gift=$dto)"
}
