package live.vync.features.rewards.v2.shop

/** A purchase key whose buy failed, and the owned id the item had before that buy. */
data class Unsettled(val key: String, val ownedIdBefore: String?)
