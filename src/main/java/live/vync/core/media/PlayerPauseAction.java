package live.vync.core.media;

import androidx.media3.common.Player;

import kotlin.jvm.functions.Function0;

/**
 * Pauses the player from [playerProvider] if it is set to play and, when
 * [enabledDataSaver] yields true, returns an action built for that player.
 */
public final class PlayerPauseAction implements PauseProvider {
   public final androidx.compose.foundation.lazy.staggeredgrid.f_2 playerProvider;
   public final androidx.compose.foundation.lazy.staggeredgrid.f_2 enabledDataSaver;

   public PlayerPauseAction(androidx.compose.foundation.lazy.staggeredgrid.f_2 playerProvider,
            androidx.compose.foundation.lazy.staggeredgrid.f_2 enabledDataSaver) {
      this.playerProvider = playerProvider;
      this.enabledDataSaver = enabledDataSaver;
   }

   @Override
   public final Function0 createPauseAction() {
      // The provider may give null when no player is attached; the result is then null.
      Player player = (Player) this.playerProvider.invoke();
      a6.f_2 action = null;
      if (player != null) {
         // A player not set to play gets no action. The stop observer therefore stores nothing for
         // it.
         if (!player.getPlayWhenReady()) {
            player = null;
         }

         if (player != null) {
            // Pausing happens whatever the flag says; only the returned action depends on it.
            player.pause();
            if ((Boolean) this.enabledDataSaver.invoke()) {
               action = new a6.f_2(player, 22);
            }
         }
      }

      return action;
   }
}
