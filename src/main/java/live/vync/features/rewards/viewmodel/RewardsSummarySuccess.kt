/*
 * Wraps a loaded RewardsSummary as the success value published on the summary flow.
 */
package live.vync.features.rewards.viewmodel

import live.social.features.rewards.models.RewardsSummary

data class RewardsSummarySuccess(val summary: RewardsSummary) : MarkerBase() {
    override fun toString(): String = "Success(summary=$summary)"
}
