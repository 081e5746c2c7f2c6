/*
 * Restart callback for ProfileHeader: it stores every argument of one call and, when invoked with
 * a Composer, repeats the call with those values. Fields are declared in no particular order, but
 * the constructor takes them and invoke passes them in ProfileHeader's parameter order. Four
 * changed words and two default words travel with the arguments. The first changed word gets bit 0
 * set, all four pass through updateChangedFlags, and the default words are passed as captured. The
 * incoming changed value plays no part.
 */
package live.vync.features.profile.components;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.auth.models.User;

public final class ProfileHeaderScreenLambda implements Function2 {
   /**
    * Field declaration order differs from parameter order; nothing reads the fields by position,
    * so they can be rearranged freely.
    */
   public final Function0 $onLongPress;
   public final Modifier $modifier;
   public final Function0 $onRetry;
   public final Function0 $onShareClick;
   public final Function0 $onCoverClick;
   /**
    * A raw List, so its element type is not checked here; ProfileHeader receives it as stored.
    */
   public final List $tabs;
   public final Function1 $onGiftSelected;
   public final Function0 $onLoadMore;
   public final boolean $isFollowing;
   public final Function0 $onSettingsClick;
   public final Function0 $onEditClick;
   public final Function0 $onBlockClick;
   public final User $user;
   public final Function1 $onTabClick;
   public final Function0 $onDismiss;
   public final Function0 $onFollowingClick;
   public final boolean $showBadges;
   public final boolean $showGifts;
   public final Function0 $onMessageClick;
   public final Function0 $onRefresh;
   public final boolean $showLinks;
   public final Function0 $onAvatarClick;
   public final Function1 $onVisibilityChange;
   /**
    * $$changed1 to $$changed3 only pass through updateChangedFlags, unlike $$changed, which also
    * gets bit 0.
    */
   public final int $$changed1;
   public final Function1 $onPageChange;
   public final int $$changed3;
   public final boolean $isVerified;
   public final int $$changed;
   public final Function0 $onFollowClick;
   public final boolean $isPrivate;
   public final boolean $isLoading;
   public final Function0 $onGiftsClick;
   public final int $$changed2;
   public final boolean $showWallet;
   /**
    * Every field is final, so the index and the other values are captured once; a later change
    * needs a new instance of this callback.
    */
   public final int $tabIndex;
   public final Function0 $onScrollEnd;
   public final Function1 $onTabChange;
   public final Function0 $onBackClick;
   public final Function0 $onFollowersClick;
   public final PagerState $pagerState;
   public final boolean $showAbout;
   public final boolean $showStats;
   public final boolean $isOwnProfile;
   /**
    * $$default and $$default1 are the last two arguments to ProfileHeader and are never adjusted.
    */
   public final int $$default;
   public final int $$default1;

   /**
    * Many neighbouring parameters share a type, such as runs of Function0 callbacks and booleans
    * like showBadges, showStats and showGifts. Swapping two of them here or in the call still
    * compiles but misroutes values, so both must stay in ProfileHeader's order.
    */
   public ProfileHeaderScreenLambda(User user, int tabIndex, Function1 onTabChange, PagerState pagerState, Function0 onBackClick, Function0 onSettingsClick, boolean isOwnProfile, boolean isFollowing, boolean isLoading, List tabs, Function0 onFollowClick, Function0 onMessageClick, Function0 onShareClick, Function0 onEditClick, Function0 onGiftsClick, Function0 onBlockClick, boolean isVerified, boolean showWallet, boolean showAbout, boolean showLinks, Function0 onRetry, boolean showBadges, boolean showStats, boolean showGifts, boolean isPrivate, Function0 onFollowersClick, Function0 onFollowingClick, Function0 onAvatarClick, Function0 onCoverClick, Function1 onPageChange, Function1 onTabClick, Function1 onVisibilityChange, Function0 onLongPress, Function0 onDismiss, Function0 onLoadMore, Function0 onRefresh, Function0 onScrollEnd, Function1 onGiftSelected, Modifier modifier, int $$changed, int $$changed1, int $$changed2, int $$changed3, int $$default, int $$default1) {
      this.$user = user;
      this.$tabIndex = tabIndex;
      this.$onTabChange = onTabChange;
      this.$pagerState = pagerState;
      this.$onBackClick = onBackClick;
      this.$onSettingsClick = onSettingsClick;
      this.$isOwnProfile = isOwnProfile;
      this.$isFollowing = isFollowing;
      this.$isLoading = isLoading;
      this.$tabs = tabs;
      this.$onFollowClick = onFollowClick;
      this.$onMessageClick = onMessageClick;
      this.$onShareClick = onShareClick;
      this.$onEditClick = onEditClick;
      this.$onGiftsClick = onGiftsClick;
      this.$onBlockClick = onBlockClick;
      this.$isVerified = isVerified;
      this.$showWallet = showWallet;
      this.$showAbout = showAbout;
      this.$showLinks = showLinks;
      this.$onRetry = onRetry;
      this.$showBadges = showBadges;
      this.$showStats = showStats;
      this.$showGifts = showGifts;
      this.$isPrivate = isPrivate;
      this.$onFollowersClick = onFollowersClick;
      this.$onFollowingClick = onFollowingClick;
      this.$onAvatarClick = onAvatarClick;
      this.$onCoverClick = onCoverClick;
      this.$onPageChange = onPageChange;
      this.$onTabClick = onTabClick;
      this.$onVisibilityChange = onVisibilityChange;
      this.$onLongPress = onLongPress;
      this.$onDismiss = onDismiss;
      this.$onLoadMore = onLoadMore;
      this.$onRefresh = onRefresh;
      this.$onScrollEnd = onScrollEnd;
      this.$onGiftSelected = onGiftSelected;
      this.$modifier = modifier;
      this.$$changed = $$changed;
      this.$$changed1 = $$changed1;
      this.$$changed2 = $$changed2;
      this.$$changed3 = $$changed3;
      this.$$default = $$default;
      this.$$default1 = $$default1;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // The second argument must be an Integer, even though its value is then ignored: another
      // type throws ClassCastException and null throws NullPointerException on unboxing.
      this.invoke((Composer)composer, ((Integer)changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(Composer composer, int changed) {
      // For example, a captured $$changed of 4 is sent as updateChangedFlags(5), while $$changed1
      // goes to updateChangedFlags unmodified.
      ProfileHeaderKt.ProfileHeader(this.$user, this.$tabIndex, this.$onTabChange, this.$pagerState, this.$onBackClick, this.$onSettingsClick, this.$isOwnProfile, this.$isFollowing, this.$isLoading, this.$tabs, this.$onFollowClick, this.$onMessageClick, this.$onShareClick, this.$onEditClick, this.$onGiftsClick, this.$onBlockClick, this.$isVerified, this.$showWallet, this.$showAbout, this.$showLinks, this.$onRetry, this.$showBadges, this.$showStats, this.$showGifts, this.$isPrivate, this.$onFollowersClick, this.$onFollowingClick, this.$onAvatarClick, this.$onCoverClick, this.$onPageChange, this.$onTabClick, this.$onVisibilityChange, this.$onLongPress, this.$onDismiss, this.$onLoadMore, this.$onRefresh, this.$onScrollEnd, this.$onGiftSelected, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed2), RecomposeScopeImplKt.updateChangedFlags(this.$$changed3), this.$$default, this.$$default1);
   }
}
