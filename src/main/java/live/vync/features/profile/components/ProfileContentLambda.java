/*
 * One restart callback class for two unrelated composables, chosen by which constructor ran. The
 * first constructor sets variant 0 and stores a Function0 payload, which invoke renders with
 * BlockedUserPlaceholder_FJfuzF0. The second sets variant 1 and stores a SearchTab payload, which
 * invoke hands to searchTabsContent. The payload field is typed Object, so each branch casts it
 * back to the type its constructor stored.
 */
package live.vync.features.profile.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.search.components.molecules.SearchTabsKt;
import live.vync.features.search.viewmodel.SearchTab;

public final class ProfileContentLambda implements Function2 {
   /**
    * Only the constructors set this, so it is always 0 or 1 and always matches the payload's type.
    */
   public final int variant;
   public final Object $payload;
   public final boolean $isSelected;
   public final Function0 $onBadgesTap;
   public final float $size;
   public final Modifier $modifier;
   public final int $$changed;
   public final int $$default;

   public ProfileContentLambda(boolean isSelected, Function0 onBadgesTap, Function0 payload, Modifier modifier, float size, int $$changed, int $$default) {
      this.variant = 0;
      this.$isSelected = isSelected;
      this.$onBadgesTap = onBadgesTap;
      this.$payload = payload;
      this.$modifier = modifier;
      this.$size = size;
      this.$$changed = $$changed;
      this.$$default = $$default;
   }

   public ProfileContentLambda(SearchTab payload, boolean isSelected, Function0 onBadgesTap, float size, Modifier modifier, int $$changed, int $$default) {
      this.variant = 1;
      this.$payload = payload;
      this.$isSelected = isSelected;
      this.$onBadgesTap = onBadgesTap;
      this.$size = size;
      this.$modifier = modifier;
      this.$$changed = $$changed;
      this.$$default = $$default;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // Returns whatever the chosen branch returns rather than a fixed Unit.
      return this.invoke((Composer)composer, ((Integer)changed).intValue());
   }

   public final Object invoke(Composer composer, int changed) {
      switch (this.variant) {
         case 0:
            BlockedUserPlaceholderKt.BlockedUserPlaceholder_FJfuzF0(this.$isSelected, this.$onBadgesTap, (Function0)this.$payload, this.$modifier, this.$size, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
            return Unit.INSTANCE;
         default:
            // Unlike branch 0, this passes the captured flags as stored, without setting bit 0 or
            // calling updateChangedFlags.
            return SearchTabsKt.searchTabsContent((SearchTab)this.$payload, this.$isSelected, this.$onBadgesTap, this.$size, this.$modifier, composer, this.$$changed, this.$$default);
      }
   }
}
