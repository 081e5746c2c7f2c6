/*
 * Two-argument Compose lambda shared by many screens. Each instance holds a label, a boolean, an
 * action and the changed flags, and invoke dispatches on classId to the matching screen's function
 * with the composer. Three branches set a flag bit, call the composable directly and return Unit.
 * The rest pass the raw flags to a restartItem helper and return what it returns. Both
 * constructors fill the same fields; they differ only in whether the string or the boolean comes
 * first.
 */
package live.vync.core.security;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.game.ludo.ui.LudoResultViewKt;
import live.vync.features.editor.ImageEditorScreenKt;
import live.vync.features.editor.cinema.animation.AnimationPresetPickerKt;
import live.vync.features.editor.cinema.panels.MusicPickerSheetKt;
import live.vync.features.home.components.AIComposeSheetKt;
import live.vync.features.livestream.battle.ui.BattleSheetsKt;
import live.vync.features.messaging.components.bottomsheets.MediaPermissionBottomSheetKt;
import live.vync.features.messaging.components.bottomsheets.MuteMemberBottomSheetKt;
import live.vync.features.messaging.components.bottomsheets.NotificationPreferenceBottomSheetKt;
import live.vync.features.messaging.components.bottomsheets.PostPermissionSheets;
import live.vync.features.messaging.components.organisms.ChatSearchOverlayKt;
import live.vync.features.messaging.events.ActiveEventBannerKt;
import live.vync.features.messaging.events.EventCardKt;
import live.vync.features.messaging.shared.SharedContentScreenKt;
import live.vync.features.settings.screens.TwoFactorEnrollWizardScreenKt;

@SuppressWarnings("ALL")
public final class DelegatingComposableLambda implements Function2 {
  public final String label;

  public final Function0 action;

  /**
   * Holds enabled or visible, depending on which constructor built the instance.
   */
  public final boolean flag;

  /**
   * Changed-flags bitmask captured at creation. It goes raw to restartItem helpers and is OR-ed
   * with 1 and updated for direct calls.
   */
  public final int changedFlags;

  /**
   * Chooses the target in invoke: 0 to 14 name specific screens, and any other value falls to the
   * two-factor wizard.
   */
  public final int classId;

  public DelegatingComposableLambda(String label, boolean enabled, Function0 action,
      int changed, int classId) {
    this.classId = classId;
    this.label = label;
    this.flag = enabled;
    this.action = action;
    this.changedFlags = changed;
  }

  /**
   * Fills the same fields as the other constructor with the boolean first, so check which overload
   * a call site uses before reordering arguments.
   */
  public DelegatingComposableLambda(boolean visible, String selectedLabel,
      Function0 onSelect, int changed, int classId) {
    this.classId = classId;
    this.flag = visible;
    this.label = selectedLabel;
    this.action = onSelect;
    this.changedFlags = changed;
  }

  @Override
  public final Object invoke(Object o, Object o1) {
    int classId = this.classId;
    Composer composer = (Composer) o;
    switch (classId) {
      case 0: {
        // OR-ing in 1 sets the lowest bit before Compose's updateChangedFlags runs (for example, 6
        // becomes 7); branches 2 and 6 repeat this step.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // This branch passes the boolean first and the label second, unlike every other branch.
        AppLockGateViewKt.AppLockGateView(flag, label, action, composer, updateChangedFlags);
        return Unit.INSTANCE;
      }
      case 1:
        // The helper's result is returned as is, so the helper itself supplies the lambda's return
        // value.
        return LudoResultViewKt.restartItem(label, flag, action, composer, changedFlags);
      case 2: {
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ImageEditorScreenKt.BackgroundOptionItem(label, flag, action, composer, updateChangedFlags);
        return Unit.INSTANCE;
      }
      case 3:
        return AnimationPresetPickerKt.restartItem(label, flag, action, composer, changedFlags);
      case 4:
        return MusicPickerSheetKt.restartItem(label, flag, action, composer, changedFlags);
      case 5:
        return AIComposeSheetKt.restartItem(label, flag, action, composer, changedFlags);
      case 6: {
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        BattleSheetsKt.LengthChip(label, flag, action, composer, updateChangedFlags);
        return Unit.INSTANCE;
      }
      case 7:
        return MediaPermissionBottomSheetKt.restartItem(label, flag, action, composer, changedFlags);
      case 8:
        return MuteMemberBottomSheetKt.restartItem(label, flag, action, composer, changedFlags);
      case 9:
        return NotificationPreferenceBottomSheetKt.restartItem(label, flag, action, composer, changedFlags);
      case 10:
        return PostPermissionSheets.restartItem(label, flag, action, composer, changedFlags);
      case 11:
        return ChatSearchOverlayKt.restartItem(label, flag, action, composer, changedFlags);
      case 12:
        return ActiveEventBannerKt.restartItem(label, flag, action, composer, changedFlags);
      case 13:
        return EventCardKt.restartItem(label, flag, action, composer, changedFlags);
      case 14:
        return SharedContentScreenKt.restartItem(label, flag, action, composer, changedFlags);
      default:
        // default catches classId 15 and any out-of-range value, so an unknown id renders the
        // two-factor wizard item without error.
        return TwoFactorEnrollWizardScreenKt.restartItem(label, flag, action, composer, changedFlags);
    }
  }
}
