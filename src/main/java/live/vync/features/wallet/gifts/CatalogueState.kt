package live.vync.features.wallet.gifts

/**
 * Render state of the gift catalogue: the gifts, the combo presets, the categories and a loading flag.
 */
data class CatalogueState(
    val gifts: List<GiftCatalogueItem>,
    val combo: List<ComboPresetItem>,
    val categories: List<String>,
    val loading: Boolean,
) {
    /**
     * Has the same fields as the generated form, but is labelled "Catalogue" instead of
     * "CatalogueState".
     */
    override fun toString(): String =
        "Catalogue(gifts=$gifts, combo=$combo, categories=$categories, loading=$loading)"
}
