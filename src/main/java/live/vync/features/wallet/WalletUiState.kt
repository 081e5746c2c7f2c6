package live.vync.features.wallet

/** State of the wallet screen. */
data class WalletUiState(
    val loading: Boolean,
    val coins: Long,
    val diamondsPending: Long,
    val diamondsAvailable: Long,
    val diamondPolicy: DiamondPolicy?,
    val conversion: ConversionPolicy?,
    val convert: ConvertUi,
    val packs: List<PackUi>,
    val banner: WalletBanner?,
    val ageGate: AgeGateStatus?,
    /** True while the birthday is being saved. */
    val savingBirthday: Boolean,
    /** True when saving the birthday failed. */
    val birthdayFailed: Boolean,
)
