/*
 * Three-argument Compose lambda holding one boolean and a classId. invoke casts the second and
 * third arguments to the composer and changed flags, then routes by classId to one screen's
 * content function, casting the first argument to the scope type that function takes. Most targets
 * take a RowScope but two do not, so the caller must pass the scope that matches the id.
 */
package live.vync.core.security;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import live.vync.features.chat.components.AssistantDrawerContentKt;
import live.vync.features.chat.components.GhostWriterCardKt;
import live.vync.features.communities.components.MessageRoomCardKt;
import live.vync.features.communities.screens.CommunityEditScreenScaffoldKt;
import live.vync.features.home.components.organisms.ReportBottomSheetKt;
import live.vync.features.messaging.events.CreateEventSheetKt;
import live.vync.features.messaging.polls.CreatePollSheetKt;
import live.vync.features.notifications.components.NotificationCardKt;
import live.vync.features.qr.QrScanActivityKt;
import live.vync.features.rewards.v2.home.RewardsHomeScreenKt;
import live.vync.features.settings.screens.ChangePasswordScreenKt;
import live.vync.features.settings.screens.TwoFactorEnrollWizardScreenKt;
import live.vync.features.wallet.gifts.GiftsTabKt;

@SuppressWarnings("ALL")
public final class RowScopeLambda implements Function3 {
  public final boolean flag;

  public final int classId;

  /**
   * z is the boolean passed to every target; i picks the branch and stays fixed for the life of
   * the instance.
   */
  public RowScopeLambda(boolean z, int i) {
    this.flag = z;
    this.classId = i;
  }

  @Override
  public final Object invoke(Object o, Object o1, Object o2) {
    Composer composer = (Composer) o1;
    // Unboxing the changed flags throws NullPointerException if the third argument is null.
    int changed = (Integer) o2;
    switch (classId) {
      case 0:
        return AppLockGateViewKt.rowContent(flag, (RowScope) o, composer, changed);
      case 1:
        return AssistantDrawerContentKt.rowContent(flag, (RowScope) o, composer, changed);
      case 2:
        return GhostWriterCardKt.rowContent(flag, (RowScope) o, composer, changed);
      case 3:
        return MessageRoomCardKt.rowContent(flag, (RowScope) o, composer, changed);
      case 4:
        return CommunityEditScreenScaffoldKt.rowContent(flag, (RowScope) o, composer, changed);
      case 5:
        return ReportBottomSheetKt.rowContent(flag, (RowScope) o, composer, changed);
      case 6:
        return CreateEventSheetKt.rowContent(flag, (RowScope) o, composer, changed);
      case 7:
        return CreatePollSheetKt.rowContent(flag, (RowScope) o, composer, changed);
      case 8:
        return NotificationCardKt.rowContent(flag, (RowScope) o, composer, changed);
      case 9:
        // classId 9 expects a BoxWithConstraintsScope; passing a RowScope here throws
        // ClassCastException.
        return QrScanActivityKt.boxContent(flag, (BoxWithConstraintsScope) o, composer, changed);
      case 10:
        return RewardsHomeScreenKt.rowContent(flag, (RowScope) o, composer, changed);
      case 11:
        // classId 11 expects a LazyItemScope from a lazy list item.
        return ChangePasswordScreenKt.itemContent(flag, (LazyItemScope) o, composer, changed);
      case 12:
        // Ids 12 and 13 both go to the two-factor wizard, for its primary and secondary rows.
        return TwoFactorEnrollWizardScreenKt.primaryRowContent(flag, (RowScope) o, composer, changed);
      case 13:
        return TwoFactorEnrollWizardScreenKt.secondaryRowContent(flag, (RowScope) o, composer, changed);
      // default covers 14 and any unknown id, all of which render the gifts tab row.
      default:
        return GiftsTabKt.rowContent(flag, (RowScope) o, composer, changed);
    }
  }
}
