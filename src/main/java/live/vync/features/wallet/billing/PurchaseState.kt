package live.vync.features.wallet.billing

/** Play purchase state as the wallet sees it: every state but PURCHASED counts as pending. */
enum class PurchaseState { PENDING, PURCHASED }
