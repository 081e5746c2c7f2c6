/*
 * Pairs a combo lane with a visible flag, both fixed at construction.
 */
package live.vync.features.livestream.gift.combo;

public final class ComboEntry {
  public final ComboLane item;
  public final boolean visible;

  public ComboEntry(ComboLane item, boolean visible) {
    this.item = item;
    this.visible = visible;
  }
}
