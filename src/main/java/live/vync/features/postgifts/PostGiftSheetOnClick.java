/*
 * Handles the gift sheet's action by branching on the ordinal of the captured LockReason. Ordinal
 * 0 launches a coroutine on the captured scope with the offered gift, controller, gift id and the
 * sending, sheet and visible states, so the send work runs after invoke returns. Ordinal 1 moves
 * the sheet state to GoToWallet with the current coin count, and ordinal 2 moves it to
 * AlreadyGifted. All reads and writes go through the captured Compose state holders, so the sheet
 * recomposes when they change.
 */
package live.vync.features.postgifts;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.State;

import chatui.ScopeHandle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PostGiftSheetOnClick implements Function0 {
   public final LockReason $action;
   public final ScopeHandle $scope;
   public final State $uiState$delegate;
   public final MutableState $sheetState$delegate;
   public final OfferedGift $offered;
   public final PostGiftsController $controller;
   public final String $giftId;
   public final MutableState $sending$delegate;
   public final MutableState $visible$delegate;

   /**
    * The state holders are kept by reference, so writes made here are seen by whoever passed them
    * in.
    */
   public PostGiftSheetOnClick(LockReason action, ScopeHandle scope, State uiState, MutableState sheetState, OfferedGift offered, PostGiftsController controller, String giftId, MutableState sending, MutableState visible) {
      this.$action = action;
      this.$scope = scope;
      this.$uiState$delegate = uiState;
      this.$sheetState$delegate = sheetState;
      this.$offered = offered;
      this.$controller = controller;
      this.$giftId = giftId;
      this.$sending$delegate = sending;
      this.$visible$delegate = visible;
   }

   @Override
   public final Object invoke() {
      int ordinal = this.$action.ordinal();
      if (ordinal != 0) {
         MutableState sheetState = this.$sheetState$delegate;
         if (ordinal != 1) {
            if (ordinal != 2) {
               androidx.media3.muxer.a_2.n();
               return null;
            }
            ProvidableCompositionLocal sheetLocal = PostGiftSheetKt.LocalPostGiftSheet;
            sheetState.setValue(AlreadyGifted.INSTANCE);
         } else {
            ProvidableCompositionLocal sheetLocal = PostGiftSheetKt.LocalPostGiftSheet;
            // Coins are read from the UI state when the action fires, not at construction, so
            // GoToWallet gets the latest count; the Integer is passed on without a null check.
            Integer coins = ((PostGiftsUiState) this.$uiState$delegate.getValue()).coins;
            sheetState.setValue(new GoToWallet(coins));
         }
      } else {
         PostGiftSheetKt$PostGiftSheet$2$1$2$1$2$1$1$1 block = new PostGiftSheetKt$PostGiftSheet$2$1$2$1$2$1$1$1(
            this.$offered, this.$controller, this.$giftId, this.$sending$delegate, this.$sheetState$delegate, this.$visible$delegate, null
         );
         // Adds nothing to the scope's own context and uses default start, and invoke does not
         // wait for the coroutine.
         BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
      }

      return Unit.INSTANCE;
   }
}
