/*
 * Captures one button-like composable call (a click action, an active flag, a modifier and the
 * Compose flag words) so it can be invoked again with a fresh Composer. invoke switches on variant
 * to pick one target across player controls, account, audio-room, lobby, game table, discovery,
 * feed and battle screens. Restart helpers return their own result, which is passed back as is;
 * composables called directly are followed by an explicit return of Unit.
 */
package live.vync.core.media.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.account.AccountSwitcherComposables;
import live.vync.features.cylara.components.organisms.RoomBottomSheetKt;
import live.vync.features.cylara.game.ui.lobby.LobbyScreenKt;
import live.vync.features.cylara.game.ui.table.GameTableKt;
import live.vync.features.communities.components.discovery.DiscoveryCommon;
import live.vync.features.home.components.organisms.FeedContentCreatorKt;
import live.vync.features.livestream.battle.ui.BattleBarsKt;

public final class ComposableSwitchLambda implements Function2 {
   // selects which composable invoke restarts
   public final int variant;
   public final Function0 action;
   public final Modifier modifier;
   public final boolean active;
   public final int changed;
   public final int defaults;

   /**
    * The three constructors store the same six fields and differ only in the order of action,
    * active flag and modifier, so which one is used changes nothing after construction.
    */
   public ComposableSwitchLambda(Function0 action, boolean active, Modifier modifier, int changed, int defaults, int variant) {
      this.variant = variant;
      this.action = action;
      this.active = active;
      this.modifier = modifier;
      this.changed = changed;
      this.defaults = defaults;
   }

   public ComposableSwitchLambda(boolean active, Function0 action, Modifier modifier, int changed, int defaults, int variant) {
      this.variant = variant;
      this.active = active;
      this.action = action;
      this.modifier = modifier;
      this.changed = changed;
      this.defaults = defaults;
   }

   public ComposableSwitchLambda(Function0 action, Modifier modifier, boolean active, int changed, int defaults, int variant) {
      this.variant = variant;
      this.action = action;
      this.modifier = modifier;
      this.active = active;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      switch (this.variant) {
         case 0:
            return VideoPlayerControlsKt.restartCenterPlayButton(this.modifier, this.action, this.active, this.changed, composer, this.defaults);
         case 1:
            return AccountSwitcherComposables.addAccountRowEntry(this.modifier, this.action, this.active, this.changed, composer, this.defaults);
         case 2:
            return RoomBottomSheetKt.restartSheetButton(this.modifier, this.action, this.active, this.changed, composer, this.defaults);
         case 3:
            LobbyScreenKt.LobbyMicToggle(this.active, this.action, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
            return Unit.INSTANCE;
         case 4:
            return GameTableKt.restartTableButton(this.modifier, this.action, this.active, this.changed, composer, this.defaults);
         case 5:
            DiscoveryCommon.JoinButton(this.active, this.action, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
            return Unit.INSTANCE;
         case 6:
            return FeedContentCreatorKt.restartCreatorButton(this.modifier, this.action, this.active, this.changed, composer, this.defaults);
         case 7:
         case 8:
            // Both variants pass identical fields, so a BattleClock redraw looks the same
            // whichever of the two created it.
            BattleBarsKt.BattleClock(this.action, this.active, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
            return Unit.INSTANCE;
         default:
            BattleBarsKt.BattleScoreBar(this.action, this.modifier, this.active, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
            return Unit.INSTANCE;
      }
   }
}
