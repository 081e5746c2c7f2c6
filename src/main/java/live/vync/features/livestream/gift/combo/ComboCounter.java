/*
 * Pairs a mutable count with a timestamp that is fixed at construction.
 */
package live.vync.features.livestream.gift.combo;

public final class ComboCounter {
  public int count;
  public final long timestamp;

  public ComboCounter(int count, long timestamp) {
    this.count = count;
    this.timestamp = timestamp;
  }
}
