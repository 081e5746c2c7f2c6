/*
 * Restart callback for ProfileHeaderCard_WoebZNQ: it captures every argument of one call and
 * replays that call when invoked with a new Composer. Twenty-nine values are stored as fields
 * alongside four flag words. invoke passes the values back in the same order, followed by the
 * composer and the flags. Adding, removing or reordering a parameter of the card therefore means
 * changing the field, the constructor and the call together.
 */
package live.vync.features.profile.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.auth.models.User;

public final class ProfileHeaderCardLambda implements Function2 {
  public final User user;

  public final boolean isOwnProfile;

  public final Function0 onBackClick;

  public final Function0 onSettingsClick;

  public final Function0 onShareClick;

  public final Function0 onEditClick;

  public final Function0 onMessageClick;

  public final boolean isFollowing;

  public final Function0 onFollowClick;

  public final Function0 onFollowersClick;

  public final Function0 onFollowingClick;

  public final boolean isVerified;

  public final boolean showBadges;

  public final boolean showStats;

  public final boolean showGifts;

  public final Function0 onAvatarClick;

  public final boolean isPrivate;

  public final boolean isLoading;

  public final boolean isEditing;

  public final boolean showLinks;

  public final Function1 onBioChange;

  public final Function1 onLinkClick;

  public final Function1 onDoneClick;

  public final Function0 onCoverClick;

  public final Function0 onGiftsClick;

  /**
   * The only float parameter; it is passed through with no range check.
   */
  public final float collapseFraction;

  public final Function0 onBlockClick;

  public final boolean showWallet;

  public final Modifier modifier;

  /**
   * invoke adjusts $changed2 through $changed4 before use, while $changed5 reaches the card
   * exactly as captured.
   */
  public final int $changed2;

  public final int $changed3;

  public final int $changed4;

  public final int $changed5;

  /**
   * Many neighbouring parameters share a type, such as runs of Function0 callbacks, booleans like
   * showBadges, showStats and showGifts, and the three Function1 callbacks. Swapping two of them
   * here or in the call still compiles but sends a value to the wrong parameter, so both must keep
   * the card's order.
   */
  public ProfileHeaderCardLambda(User user, boolean isOwnProfile, Function0 onBackClick, Function0 onSettingsClick, Function0 onShareClick, Function0 onEditClick, Function0 onMessageClick, boolean isFollowing, Function0 onFollowClick, Function0 onFollowersClick, Function0 onFollowingClick, boolean isVerified, boolean showBadges, boolean showStats, boolean showGifts, Function0 onAvatarClick, boolean isPrivate, boolean isLoading, boolean isEditing, boolean showLinks, Function1 onBioChange, Function1 onLinkClick, Function1 onDoneClick, Function0 onCoverClick, Function0 onGiftsClick, float collapseFraction, Function0 onBlockClick, boolean showWallet, Modifier modifier, int $changed2, int $changed3, int $changed4, int $changed5) {
    this.user = user;
    this.isOwnProfile = isOwnProfile;
    this.onBackClick = onBackClick;
    this.onSettingsClick = onSettingsClick;
    this.onShareClick = onShareClick;
    this.onEditClick = onEditClick;
    this.onMessageClick = onMessageClick;
    this.isFollowing = isFollowing;
    this.onFollowClick = onFollowClick;
    this.onFollowersClick = onFollowersClick;
    this.onFollowingClick = onFollowingClick;
    this.isVerified = isVerified;
    this.showBadges = showBadges;
    this.showStats = showStats;
    this.showGifts = showGifts;
    this.onAvatarClick = onAvatarClick;
    this.isPrivate = isPrivate;
    this.isLoading = isLoading;
    this.isEditing = isEditing;
    this.showLinks = showLinks;
    this.onBioChange = onBioChange;
    this.onLinkClick = onLinkClick;
    this.onDoneClick = onDoneClick;
    this.onCoverClick = onCoverClick;
    this.onGiftsClick = onGiftsClick;
    this.collapseFraction = collapseFraction;
    this.onBlockClick = onBlockClick;
    this.showWallet = showWallet;
    this.modifier = modifier;
    this.$changed2 = $changed2;
    this.$changed3 = $changed3;
    this.$changed4 = $changed4;
    this.$changed5 = $changed5;
  }

  @Override
  public final Object invoke(Object param0, Object param1) {
    Composer composer = (Composer) param0;
    // Only the first flag word gets bit 0 set before updateChangedFlags; for example, a captured 0
    // becomes 1 first.
    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($changed2 | 1);
    int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags($changed3);
    int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags($changed4);
    ProfileHeaderCard.ProfileHeaderCard_WoebZNQ(user, isOwnProfile, onBackClick, onSettingsClick, onShareClick, onEditClick,
        onMessageClick, isFollowing, onFollowClick, onFollowersClick, onFollowingClick, isVerified, showBadges, showStats,
        showGifts, onAvatarClick, isPrivate, isLoading, isEditing, showLinks, onBioChange, onLinkClick, onDoneClick,
        onCoverClick, onGiftsClick, collapseFraction, onBlockClick, showWallet, modifier, composer, updateChangedFlags,
        updateChangedFlags1, updateChangedFlags2, $changed5);
    // Returns Unit after the card call.
    return Unit.INSTANCE;
  }
}
