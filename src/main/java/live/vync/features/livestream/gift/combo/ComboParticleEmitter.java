/*
 * Keeps a snapshot-observable list of live coin particles, capped at maxCount, and gives each new
 * particle a sequential id.
 */
package live.vync.features.livestream.gift.combo;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class ComboParticleEmitter {
  public final int maxCount;
  public final SnapshotStateList particles;
  public long nextId;

  public ComboParticleEmitter(int maxCount) {
    this.maxCount = maxCount;
    this.particles = SnapshotStateKt.mutableStateListOf();
  }

  // Adds up to count particles, stopping once maxCount are alive.
  public final void emit(int count, int step) {
    for (int i = 0; i < count; i++) {
      SnapshotStateList snapshotStateList = this.particles;
      if (snapshotStateList.size() >= this.maxCount)
        return;
      // The id doubles as the seed and picks the angle by cycling through jitterOffsets. For
      // example, with 1 of maxCount 3 alive, emit(5, 2) adds particles with indices 0 and 2 and
      // then stops, leaving nextId two higher.
      long id = this.nextId;
      this.nextId = id + 1;
      snapshotStateList
          .add(new ComboParticle(ComboLayerKt.jitterOffsets[(int) (id % ComboLayerKt.jitterOffsets.length)],
              i * step, id));
    }
  }
}
