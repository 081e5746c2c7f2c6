/*
 * Holds progress toward a target, optional points and a paid flag.
 */
package live.vync.features.rewards.viewmodel

data class BringFiveBonus(
    val progress: Int,
    val target: Int,
    val points: Int?,
    val paid: Boolean
) {
    companion object
}
