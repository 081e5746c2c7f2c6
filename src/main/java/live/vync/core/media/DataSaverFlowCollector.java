/*
 * Collector that unpacks each emitted pair into an int preset and a boolean flag. For each pair it
 * suspends emit until the DataSaverManager update for the stored player has finished inside
 * withContext.
 */
package live.vync.core.media;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;


/**
 * Applies each emitted (preset, safe mode) pair to the player through the manager,
 * running the update in the context held by vh.q_2.
 */
public final class DataSaverFlowCollector implements kotlinx.coroutines.flow.FlowCollector {
   public final DataSaverManager manager;
   public final ExoPlayer player;

   public DataSaverFlowCollector(DataSaverManager manager, ExoPlayer player) {
      this.manager = manager;
      this.player = player;
   }

   @Override
   public final Object emit(Object value, Continuation $completion) {
      Pair pair = (Pair) value;
      // The first component must be a Number and the second a Boolean; any other type throws
      // ClassCastException, and a null second component throws NullPointerException on unboxing.
      final int preset = ((Number) pair.component1()).intValue();
      final boolean safeMode = (Boolean) pair.component2();
      CoroutineDispatcher dispatcher = Dispatchers.getDefault();
      qh.e_2 context = vh.q_2.a;
      ExoPlayer player = this.player;
      DataSaverManager manager = this.manager;
      Object result = BuildersKt.withContext(context, new DataSaverManager$attachToPlayer$job$1$1$1(manager, player, preset, safeMode, null), $completion);
      // If withContext suspends, the marker is passed up so the caller resumes later; otherwise
      // the update has already completed and emit returns Unit.
      if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         return result;
      }
      return Unit.INSTANCE;
   }
}
