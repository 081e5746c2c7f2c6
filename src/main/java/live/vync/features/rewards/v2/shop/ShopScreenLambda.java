/*
 * A single Function2 holds a ShopItem, an enabled flag, an action callback and dirty flags, and on
 * invoke forwards them to ShopItemCard or BuyButton.
 */
package live.vync.features.rewards.v2.shop;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.rewards.model.ShopItem;

/**
 * Shared body of two ShopScreen lambdas; {@code $item} selects which one runs.
 */
public final class ShopScreenLambda implements Function2 {
   public final int $item;
   public final ShopItem $state;
   public final boolean $enabled;
   public final Function0 $onAction;
   /**
    * Dirty flags are captured at creation and passed unchanged to the target; the changed argument
    * given to invoke is ignored.
    */
   public final int $$dirty;

   public ShopScreenLambda(ShopItem state, boolean enabled, Function0 onAction, int dirty, int item) {
      this.$item = item;
      this.$state = state;
      this.$enabled = enabled;
      this.$onAction = onAction;
      this.$$dirty = dirty;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // Only 0 selects ShopItemCard; every other value, for example 1 or -1, falls through to
      // BuyButton.
      switch (this.$item) {
         case 0:
            return ShopScreenKt.ShopItemCard(this.$state, this.$enabled, this.$onAction, (Composer)composer, this.$$dirty);
         default:
            return ShopScreenKt.BuyButton(this.$state, this.$enabled, this.$onAction, (Composer)composer, this.$$dirty);
      }
   }
}
