/*
 * Wraps one LinkedHashMap, created empty and exposed as a public field; iteration follows
 * insertion order.
 */
package live.vync.features.livestream.gift.combo;

import java.util.LinkedHashMap;

public final class ComboMap {

  public final LinkedHashMap entries;

  public ComboMap() {
    this.entries = new LinkedHashMap();
  }
}
