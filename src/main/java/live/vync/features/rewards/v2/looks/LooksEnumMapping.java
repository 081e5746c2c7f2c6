/*
 * Fills a lookup table once, when the class loads; its size is the number of BadgeTapEvent values.
 */
package live.vync.features.rewards.v2.looks;

import app.rewards.model.BadgeTapEvent;
import model.BadgeTapEventCompanion;

public abstract class LooksEnumMapping {
  // Maps BadgeTapEvent ordinals to the branch numbers used by switches over it.
  public static final int[] $EnumSwitchMapping$0;

  static {
    // If BadgeTapEvent has more than three values, the extra entries stay 0.
    int[] mapping = new int[BadgeTapEvent.values().length];
    // Each assignment has its own NoSuchFieldError guard, so one failure leaves only that slot at
    // 0.
    try {
      BadgeTapEventCompanion companion = BadgeTapEvent.Companion;
      mapping[0] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      BadgeTapEventCompanion companion = BadgeTapEvent.Companion;
      mapping[1] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      BadgeTapEventCompanion companion = BadgeTapEvent.Companion;
      mapping[2] = 3;
    } catch (NoSuchFieldError e) {}
    $EnumSwitchMapping$0 = mapping;
  }
}
