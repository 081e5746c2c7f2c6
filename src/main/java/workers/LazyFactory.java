/*
 * A Kotlin no-argument function whose result depends on kind. Kind 0 returns WeekLeaderboardDto's
 * top entry serializer, 1 returns a Handler on a newly started background thread, and any other
 * value returns CreateLobbyRequest's list serializer. invoke caches nothing itself, so with kind 1
 * every call starts another thread.
 */
package workers;

import android.os.Handler;
import android.os.HandlerThread;

import kotlin.jvm.functions.Function0;

import live.vync.features.cylara.game.api.CreateLobbyRequest;
import live.vync.features.rewards.v2.api.WeekLeaderboardDto;

public final class LazyFactory implements Function0 {
   // Selects which value invoke() builds.
   public final int kind;

   public LazyFactory(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch(this.kind) {
      case 0:
         result = WeekLeaderboardDto.topEntrySerializer();
         break;
      case 1:
         HandlerThread thread = new HandlerThread("FrescoAnimationWorker");
         // The thread must be started first: getLooper returns null for an unstarted thread, and
         // for a started one it waits until the looper exists.
         thread.start();
         result = new Handler(thread.getLooper());
         break;
      default:
         result = CreateLobbyRequest.listSerializer();
      }

      return result;
   }
}
