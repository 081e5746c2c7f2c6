package live.social.features.rewards.models

/** Which sub-tab a boost row belongs in. */
enum class MyBoostSection { ACTIVE_NOW, AVAILABLE }
