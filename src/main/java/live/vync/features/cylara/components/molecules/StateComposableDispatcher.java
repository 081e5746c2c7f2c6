/*
 * Backs twenty-eight composable bodies and two list callbacks with one MutableState and a variant
 * number. Most variants treat invoke as a composable call: they cast p1 to Composer and p2 to
 * Integer and forward both with the shared state. Variant 25 and the default instead read p1 as a
 * List and p2 as an index. They wrap the pair in an ImageViewer or ImageViewerAction and write it
 * into the state, so the same class also works as a tap handler whose effect reaches whatever
 * reads that state.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.game.ludo.screens.LudoGameScreenKt;
import live.vync.features.cylara.game.ludo.ui.LudoLobbyScreenKt;
import live.vync.features.cylara.game.screens.GameScreenKt;
import live.vync.features.cylara.game.ui.lobby.LobbyScreenKt;
import live.vync.features.cylara.watch.WatchTheatreControlsKt;
import live.vync.features.auth.screens.LoginScreenKt;
import live.vync.features.auth.screens.RegisterScreenKt;
import live.vync.features.auth.screens.ResetPasswordScreenKt;
import live.vync.features.communities.screens.CommunityDetailScreenKt;
import live.vync.features.communities.screens.CommunityModerationScreenKt;
import live.vync.features.communities.screens.CommunityPeopleScreenKt;
import live.vync.features.communities.screens.CommunitySettingsScreenKt;
import live.vync.features.editor.cinema.animation.AnimationPresetPickerKt;
import live.vync.features.home.components.atoms.ExpirationDatePickerKt;
import live.vync.features.home.components.atoms.ScheduleDatePickerKt;
import live.vync.features.home.components.bottomsheets.DiscussionBottomSheetKt;
import live.vync.features.home.edit.EditPostScreenKt;
import live.vync.features.home.screens.FeedViewScreenKt;
import live.vync.features.home.screens.HashtagFeedScreenKt;
import live.vync.features.home.screens.ImageViewer;
import live.vync.features.home.screens.ImageViewerAction;

public final class StateComposableDispatcher implements Function2 {
   // Selects which composable body or state update invoke() performs.
   public final int variant;
   /**
    * Composable variants hand this state to the body unchanged. For 25 and the default it is the
    * write target, so its readers must expect an ImageViewer or ImageViewerAction as the value.
    */
   public final MutableState state;

   /**
    * Arguments arrive as state and then variant. The variant is not range-checked, so any value
    * below 0 or above 28 reaches the default branch.
    */
   public StateComposableDispatcher(final MutableState state, final int variant) {
      this.variant = variant;
      this.state = state;
   }

   @Override
   public final Object invoke(final Object p1, final Object p2) {
      // p1 and p2 mean different things per variant: a Composer and an Integer for composable
      // cases, a List and an Integer index for 25 and the default. Calling with the wrong pair
      // throws ClassCastException.
      switch(this.variant) {
         case 0:
            return CylaRaControlBarKt.createPollDialogContent(this.state, (Composer)p1, (Integer)p2);
         case 1:
            return RoomChatMenuKt.confirmationDialogsContent(this.state, (Composer)p1, (Integer)p2);
         case 2:
            return RoomSettingsBottomSheetKt.settingsSectionContent(this.state, (Composer)p1, (Integer)p2);
         case 3:
            return LudoGameScreenKt.resultViewContent(this.state, (Composer)p1, (Integer)p2);
         case 4:
            return LudoLobbyScreenKt.errorContentBody(this.state, (Composer)p1, (Integer)p2);
         case 5:
            return GameScreenKt.loadingContentBody(this.state, (Composer)p1, (Integer)p2);
         case 6:
            return LobbyScreenKt.errorStateContent(this.state, (Composer)p1, (Integer)p2);
         case 7:
            return WatchTheatreControlsKt.controlsOverlayContent(this.state, (Composer)p1, (Integer)p2);
         case 8:
            return LoginScreenKt.passwordFieldContent(this.state, (Composer)p1, (Integer)p2);
         case 9:
            return RegisterScreenKt.registerFieldLabel(this.state, (Composer)p1, (Integer)p2);
         case 10:
            return RegisterScreenKt.registerFieldTrailing(this.state, (Composer)p1, (Integer)p2);
         case 11:
            return ResetPasswordScreenKt.resetFieldTrailing(this.state, (Composer)p1, (Integer)p2);
         case 12:
            return ResetPasswordScreenKt.resetFieldLabel(this.state, (Composer)p1, (Integer)p2);
         case 13:
            return CommunityDetailScreenKt.detailHeaderContent(this.state, (Composer)p1, (Integer)p2);
         case 14:
            return CommunityModerationScreenKt.moderationContent(this.state, (Composer)p1, (Integer)p2);
         case 15:
            return CommunityPeopleScreenKt.peopleContent(this.state, (Composer)p1, (Integer)p2);
         case 16:
            return CommunitySettingsScreenKt.settingsContent(this.state, (Composer)p1, (Integer)p2);
         case 17:
            return AnimationPresetPickerKt.presetPickerContent(this.state, (Composer)p1, (Integer)p2);
         case 18:
            // Cases 18 to 23 come in confirm and dismiss pairs from the same file. The two members
            // of a pair differ only in the function called, so they need separate variant numbers
            // but can be built over one state.
            return ExpirationDatePickerKt.confirmButton(this.state, (Composer)p1, (Integer)p2);
         case 19:
            return ExpirationDatePickerKt.dismissButton(this.state, (Composer)p1, (Integer)p2);
         case 20:
            return ScheduleDatePickerKt.confirmButton(this.state, (Composer)p1, (Integer)p2);
         case 21:
            return ScheduleDatePickerKt.dismissButton(this.state, (Composer)p1, (Integer)p2);
         case 22:
            return DiscussionBottomSheetKt.confirmButton(this.state, (Composer)p1, (Integer)p2);
         case 23:
            return DiscussionBottomSheetKt.dismissButton(this.state, (Composer)p1, (Integer)p2);
         case 24:
            return EditPostScreenKt.editPostContent(this.state, (Composer)p1, (Integer)p2);
         case 25: {
            // Opens the viewer on the given media list at the tapped index.
            ImageViewer viewer = new ImageViewer((List)p1, (Integer)p2);
            // Writing the value replaces any earlier viewer, and Compose recomposes readers of the
            // state. For example, a three-item list with p2 = 1 stores an ImageViewer built from
            // that list and 1.
            this.state.setValue(viewer);
            // This branch produces no composable result, so it returns Unit like the other
            // callback branch.
            return Unit.INSTANCE;
         }
         case 26:
            return FeedViewScreenKt.loadingContent(this.state, (Composer)p1, (Integer)p2);
         case 27:
            return FeedViewScreenKt.loadingIndicator(this.state, (Composer)p1, (Integer)p2);
         case 28:
            return HashtagFeedScreenKt.errorContent(this.state, (Composer)p1, (Integer)p2);
         default: {
            // Variant 29 and any other unlisted number land here. A new case added as 29 would
            // therefore stop existing callers from getting an ImageViewerAction, with no error.
            ImageViewerAction action = new ImageViewerAction((List)p1, (Integer)p2);
            this.state.setValue(action);
            return Unit.INSTANCE;
         }
      }
   }
}
