/*
 * An immutable particle record of a seed, an index and an angle, all fixed at construction.
 * ComboParticleEmitter fills them from its id counter.
 */
package live.vync.features.livestream.gift.combo;

public final class ComboParticle {
  public final long seed;
  public final int index;
  public final float angle;

  public ComboParticle(float angle, int index, long seed) {
    this.seed = seed;
    this.index = index;
    this.angle = angle;
  }
}
