package live.vync.features.rewards.v2.home

/** The rewards guide sheet's text: a title and intro, then sections of ways to earn points. */
data class RewardsGuide(
    val title: String,
    val intro: String,
    val sections: List<RewardsGuideSection>,
)

/** One titled group of the guide. */
data class RewardsGuideSection(
    val title: String,
    val items: List<RewardsGuideItem>,
)

/**
 * One way to earn: its label, the points pill text (see guidePoints), the terms beside it and a
 * line of explanation; the last three are optional.
 */
data class RewardsGuideItem(
    val label: String,
    val pill: String? = null,
    val terms: String? = null,
    val body: String? = null,
)
