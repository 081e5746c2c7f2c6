/*
 * Bundles the captured values for one of five composable bodies into a single Function3 object and
 * replays them when Compose calls it. A constructor copies its arguments into eight shared slots
 * and fixes variant. invoke switches on variant, casts each slot back to the type that constructor
 * took, and adds the three call arguments: a layout scope, the Composer and an Integer. Which slot
 * holds which value differs per variant, so a constructor and its switch branch have to change
 * together.
 */
package live.vync.features.cylara.components.molecules;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.compose.ActivityCallback;
import live.vync.core.media.MediaPickerConfig;
import live.vync.features.auth.OtpVerifyViewModel;
import live.vync.features.auth.screens.OtpVerifyScreenKt;
import live.vync.features.communities.screens.EditCommunityOverviewScreenKt;
import live.vync.features.communities.screens.create.CreateCommunityScreensKt;
import live.vync.features.communities.viewmodel.CreateCommunityViewModel;
import live.vync.features.home.components.mediapicker.MediaPickerBottomSheetKt;
import live.vync.features.profile.models.Community;
import kotlinx.coroutines.CoroutineScope;

/**
 * Slots are typed Object or State so that unrelated argument lists can share them. If a
 * constructor and its branch disagree, the error shows only as a ClassCastException when
 * composition runs.
 */
public final class ComposableArgsHolder implements Function3 {
   // Selects which composable body invoke() forwards the captured arguments to.
   public final int variant;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   /**
    * The only slot typed MutableState, so every branch passes it without a cast.
    */
   public final MutableState state;
   /**
    * Variants 0, 2 and 4 store a MutableState here and cast it back. Variants 1 and 3 pass it on
    * as a plain State.
    */
   public final State fifth;
   /**
    * The type depends on the variant: MutableState in 0 and 2, State in 3, ActivityCallback in 4
    * and MutableIntState in 1.
    */
   public final Object sixth;
   /**
    * Variant 4 keeps a String array here, the only array among the slots.
    */
   public final Object seventh;

   /**
    * Each constructor hardcodes its variant. The overload chosen by the first parameter's type
    * (CoroutineScope, FocusRequester, MediaPickerConfig, Community or String) therefore fixes which body
    * invoke runs.
    */
   public ComposableArgsHolder(final CoroutineScope first, final Function2 second, final Context third, final Function0 fourth, final MutableState state, final MutableState fifth, final MutableState sixth, final MutableState seventh) {
      this.variant = 0;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.state = state;
      this.fifth = fifth;
      this.sixth = sixth;
      this.seventh = seventh;
   }

   /**
    * state comes before fourth both here and in the variant 3 call, so the parameter order of
    * detailsScreenContent is kept.
    */
   public ComposableArgsHolder(final FocusRequester first, final CreateCommunityViewModel second, final State third, final MutableState state, final State fourth, final State fifth, final State sixth, final State seventh) {
      this.variant = 3;
      this.first = first;
      this.second = second;
      this.third = third;
      this.state = state;
      this.fourth = fourth;
      this.fifth = fifth;
      this.sixth = sixth;
      this.seventh = seventh;
   }

   /**
    * The Context goes to third and the first ActivityCallback to second. The default branch passes
    * them back in this same parameter order: first, third, second, fourth, sixth, seventh, state,
    * fifth.
    */
   public ComposableArgsHolder(final MediaPickerConfig first, final Context third, final ActivityCallback second, final ActivityCallback fourth, final ActivityCallback sixth, final String[] seventh, final MutableState state, final MutableState fifth) {
      this.variant = 4;
      this.first = first;
      this.third = third;
      this.second = second;
      this.fourth = fourth;
      this.sixth = sixth;
      this.seventh = seventh;
      this.state = state;
      this.fifth = fifth;
   }

   /**
    * seventh sits before state here and in the variant 2 call, even though the slot names are out
    * of sequence.
    */
   public ComposableArgsHolder(final Community first, final ActivityCallback second, final ActivityCallback third, final State fourth, final State seventh, final MutableState state, final MutableState fifth, final MutableState sixth) {
      this.variant = 2;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.seventh = seventh;
      this.state = state;
      this.fifth = fifth;
      this.sixth = sixth;
   }

   public ComposableArgsHolder(final String first, final OtpVerifyViewModel second, final State third, final State fourth, final State fifth, final MutableState state, final MutableIntState sixth, final MutableIntState seventh) {
      this.variant = 1;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.state = state;
      this.sixth = sixth;
      this.seventh = seventh;
   }

   @Override
   public final Object invoke(final Object p1, final Object p2, final Object p3) {
      // Only 0 through 4 can occur, because each constructor assigns a fixed value to this final
      // field, so default serves variant 4.
      switch(this.variant) {
         case 0:
            // Variants 0 to 3 cast p1 to ColumnScope, so the caller has to supply a column
            // receiver.
            return RemovedPeopleSheetKt.removedPeopleSheetContent(
               (CoroutineScope)this.first,
               (Function2)this.second,
               (Context)this.third,
               (Function0)this.fourth,
               this.state,
               (MutableState)this.fifth,
               (MutableState)this.sixth,
               (MutableState)this.seventh,
               (ColumnScope)p1,
               (Composer)p2,
               (Integer)p3
            );
         case 1:
            return OtpVerifyScreenKt.otpVerifySheetContent(
               (String)this.first,
               (OtpVerifyViewModel)this.second,
               (State)this.third,
               (State)this.fourth,
               this.fifth,
               this.state,
               (MutableIntState)this.sixth,
               (MutableIntState)this.seventh,
               (ColumnScope)p1,
               (Composer)p2,
               (Integer)p3
            );
         case 2:
            return EditCommunityOverviewScreenKt.editInfoScreenContent(
               (Community)this.first,
               (ActivityCallback)this.second,
               (ActivityCallback)this.third,
               (State)this.fourth,
               (State)this.seventh,
               this.state,
               (MutableState)this.fifth,
               (MutableState)this.sixth,
               (ColumnScope)p1,
               (Composer)p2,
               (Integer)p3
            );
         case 3:
            return CreateCommunityScreensKt.detailsScreenContent(
               (FocusRequester)this.first,
               (CreateCommunityViewModel)this.second,
               (State)this.third,
               this.state,
               (State)this.fourth,
               this.fifth,
               (State)this.sixth,
               (State)this.seventh,
               (ColumnScope)p1,
               (Composer)p2,
               (Integer)p3
            );
         default:
            // Here p1 is cast to LazyGridItemScope instead, so this holder belongs in a lazy grid
            // item.
            return MediaPickerBottomSheetKt.cameraCardItem(
               (MediaPickerConfig)this.first,
               (Context)this.third,
               (ActivityCallback)this.second,
               (ActivityCallback)this.fourth,
               (ActivityCallback)this.sixth,
               (String[])this.seventh,
               this.state,
               (MutableState)this.fifth,
               (LazyGridItemScope)p1,
               (Composer)p2,
               (Integer)p3
            );
      }
   }
}
