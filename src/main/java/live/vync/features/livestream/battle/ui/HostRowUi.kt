/*
 * Holds one host row for the battle sheet: ids, display name, optional avatar, viewer count,
 * battle flag.
 */
package live.vync.features.livestream.battle.ui

public data class HostRowUi(
  public val roomId: kotlin.String,
  public val userId: kotlin.String,
  public val username: kotlin.String,
  public val avatarUrl: kotlin.String?,
  public val viewerCount: kotlin.Int,
  public val inBattle: kotlin.Boolean,
)
