package app.rewards.model

/** Why the shop refuses a purchase: no verified phone, an account too new (until [DatedBlock.date]), or another reason. */
sealed interface ShopBlockState : InviteBonusRules {
    data object Phone : ShopBlockState
    data class DatedBlock(val date: String?) : ShopBlockState
    data object OtherBlock : ShopBlockState
}
