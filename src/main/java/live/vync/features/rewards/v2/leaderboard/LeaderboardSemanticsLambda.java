/*
 * Holds one string and a selector. When invoked with one argument, it either sets that string as
 * the content description of a semantics receiver, or runs a RewardsDao_Impl query or clear on a
 * SQLiteConnection with the string as input. The selector is fixed at construction, so each
 * instance always performs the same action and expects the same argument type.
 */
package live.vync.features.rewards.v2.leaderboard;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import live.vync.features.rewards.database.RewardsDao_Impl;

public final class LeaderboardSemanticsLambda implements Function1 {
  // Selects which action this shared lambda class performs.
  public final int $switch_field;
  /**
   * Serves as the content description in the semantics cases and as the first argument to the
   * database helpers.
   */
  public final String description;

  public LeaderboardSemanticsLambda(String str, int i) {
    this.$switch_field = i;
    this.description = str;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (this.$switch_field) {
      case 0:
        SemanticsPropertiesKt.setContentDescription((SemanticsPropertyReceiver) obj, this.description);
        return Unit.INSTANCE;
      case 1:
        SemanticsPropertiesKt.setContentDescription((SemanticsPropertyReceiver) obj, this.description);
        return Unit.INSTANCE;
      case 2:
        SemanticsPropertiesKt.setContentDescription((SemanticsPropertyReceiver) obj, this.description);
        return Unit.INSTANCE;
      // Cases 3 to 9 cast the argument to SQLiteConnection, not to a semantics receiver. A caller
      // that passes the wrong type gets a ClassCastException.
      case 3:
        // Database cases return whatever the helper returns, while the semantics cases return
        // Unit.
        return RewardsDao_Impl.clearLeaderboardEntriesForOwner$lambda$5(this.description, (SQLiteConnection) obj);
      case 4:
        return RewardsDao_Impl.clearMyBoostsForOwner$lambda$9(this.description, (SQLiteConnection) obj);
      case 5:
        return RewardsDao_Impl.queryMyBoosts$lambda$8(this.description, (SQLiteConnection) obj);
      case 6:
        return RewardsDao_Impl.clearRewardsSummaryForOwner$lambda$11(this.description, (SQLiteConnection) obj);
      case 7:
        return RewardsDao_Impl.clearLeaderboardsForOwner$lambda$4(this.description, (SQLiteConnection) obj);
      case 8:
        return RewardsDao_Impl.clearCatalogForOwner$lambda$2(this.description, (SQLiteConnection) obj);
      case 9:
        return RewardsDao_Impl.queryRewardsSummary$lambda$10(this.description, (SQLiteConnection) obj);
      // Selectors below 0 or above 9 also set the content description.
      default:
        SemanticsPropertiesKt.setContentDescription((SemanticsPropertyReceiver) obj, this.description);
        return Unit.INSTANCE;
    }
  }
}
