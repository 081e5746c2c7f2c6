/*
 * Restart callback that maps a variant number to one of eight composable entry functions across
 * profile, rewards, scheduled posts, search, wallet and livestream code. Each branch passes the
 * composer, the captured flags and the captured tab string, in that order, and returns what the
 * entry returns. The changed value handed to invoke is not used.
 */
package live.vync.features.profile.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import live.vync.features.rewards.screens.InviteEarnScreenKt;
import live.vync.features.rewards.screens.RedeemCatalogScreenKt;
import live.vync.features.scheduled.screens.ScheduledPostsScreenKt;
import live.vync.features.search.screens.SearchGlobalScreenKt;
import live.vync.features.wallet.gifts.MyGiftingTabKt;
import livestream.atoms.LivestreamChatAvatarKt;

public final class ProfileTabContentLambda implements Function2 {
   public final int variant;
   public final String $tab;
   public final int $$changed;

   /**
    * The parameters run (tab, flags, variant), while the entry functions take (composer, flags,
    * tab).
    */
   public ProfileTabContentLambda(String tab, int $$changed, int variant) {
      this.variant = variant;
      this.$tab = tab;
      this.$$changed = $$changed;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      return this.invoke((Composer)composer, ((Integer)changed).intValue());
   }

   public final Object invoke(Composer composer, int changed) {
      switch (this.variant) {
         case 0:
            return ProfileAboutTabKt.aboutEntry(composer, this.$$changed, this.$tab);
         case 1:
            return InviteEarnScreenKt.inviteEntry(composer, this.$$changed, this.$tab);
         case 2:
            return RedeemCatalogScreenKt.catalogEntry(composer, this.$$changed, this.$tab);
         case 3:
            return ScheduledPostsScreenKt.scheduledEntry(composer, this.$$changed, this.$tab);
         case 4:
            return SearchGlobalScreenKt.searchResultEntry(composer, this.$$changed, this.$tab);
         case 5:
            return SearchGlobalScreenKt.searchSectionEntry(composer, this.$$changed, this.$tab);
         case 6:
            return MyGiftingTabKt.giftingEntry(composer, this.$$changed, this.$tab);
         // Any variant outside 0 to 6, negatives included, lands here.
         default:
            return LivestreamChatAvatarKt.chatAvatarEntry(composer, this.$$changed, this.$tab);
      }
   }
}
