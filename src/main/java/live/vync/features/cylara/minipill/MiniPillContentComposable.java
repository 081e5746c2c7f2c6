/*
 * Packs the arguments of one of three composable calls into a single Function2, so the call can be
 * made later with a Composer and a changed-flags Integer. Each constructor fixes variant and
 * stores its arguments in shared fields. What most fields hold depends on variant, and invoke
 * casts them back to the types that constructor took. Invoke then renormalises the stored flag
 * ints through RecomposeScopeImplKt.updateChangedFlags. It calls DraggableCylaRaMiniPill_JrCoQdk,
 * ConversationListScreen_seJ8HY0 or SearchGlobalScreen_121YqSk with the stored arguments in their
 * original order.
 */
package live.vync.features.cylara.minipill;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function7;

import live.vync.features.home.viewmodel.FeedViewModel;
import live.vync.features.messaging.screens.ConversationListScreenKt;
import live.vync.features.messaging.viewmodel.ConversationListViewModel;
import live.vync.features.messaging.viewmodel.GroupInvitesViewModel;
import live.vync.features.messaging.viewmodel.MessageRequestsViewModel;
import live.vync.features.search.screens.SearchGlobalScreenKt;
import live.vync.features.search.viewmodel.SearchViewModel;

import navigation.SettingsNavigator;

public final class MiniPillContentComposable implements Function2 {
   // 0: DraggableCylaRaMiniPill, 1: ConversationListScreen, 2: SearchGlobalScreen
   public final int variant;

   /**
    * Object-typed slots shared by all variants; each slot's real type is set by whichever
    * constructor ran, so outside variant 0 a field's name says nothing reliable about what it
    * holds.
    */
   public final Object primary;
   public final Object label;
   public final Object items;
   public final Function0 onAction;
   public final Object modifier;
   public final Function onDismiss;
   public final Object content;
   public final Function onClick;
   public final Object state;
   public final boolean enabled;
   /**
    * weight, enabled and onAction keep one type across all variants, so invoke passes them without
    * a cast.
    */
   public final float weight;
   /**
    * Flag ints captured at construction and forwarded by invoke: the first two go through
    * updateChangedFlags, and extraFlags is passed unchanged.
    */
   public final int changedFlags;
   public final int nextChangedFlags;
   public final int extraFlags;

   /**
    * Variant 1: modifier receives the ConversationListViewModel, content the GroupInvitesViewModel
    * and state the MessageRequestsViewModel, while primary, label and items hold the navigator, a
    * Function7 and a Function1; changing this mapping requires the same change in the
    * ConversationListScreen call in invoke.
    */
   public MiniPillContentComposable(SettingsNavigator primary, Function7 label, Function0 onAction, Function1 items, Function0 onDismiss, boolean enabled, Function0 onClick, float weight, ConversationListViewModel modifier, GroupInvitesViewModel content, MessageRequestsViewModel state, int changedFlags, int nextChangedFlags, int extraFlags) {
      this.variant = 1;

      this.primary = primary;
      this.label = label;
      this.onAction = onAction;
      this.items = items;
      this.onDismiss = onDismiss;
      this.onClick = onClick;
      this.enabled = enabled;
      this.weight = weight;
      this.modifier = modifier;
      this.content = content;
      this.state = state;
      this.changedFlags = changedFlags;
      this.nextChangedFlags = nextChangedFlags;
      this.extraFlags = extraFlags;
   }

   /**
    * Variant 0 takes the arguments of DraggableCylaRaMiniPill_JrCoQdk, with the same casting
    * rule in invoke.
    */
   public MiniPillContentComposable(String primary, List items, float weight, Function0 onAction, Function0 onDismiss, Modifier modifier, String label, boolean enabled, Function0 onClick, Function2 content, MiniPillPrefs state, int changedFlags, int nextChangedFlags, int extraFlags) {
      this.variant = 0;

      this.primary = primary;
      this.items = items;
      this.weight = weight;
      this.onAction = onAction;
      this.onDismiss = onDismiss;
      this.modifier = modifier;
      this.label = label;
      this.enabled = enabled;
      this.onClick = onClick;
      this.content = content;
      this.state = state;
      this.changedFlags = changedFlags;
      this.nextChangedFlags = nextChangedFlags;
      this.extraFlags = extraFlags;
   }

   /**
    * Variant 2: primary, label, items, onDismiss, onClick and modifier each hold a Function1,
    * content holds the SearchViewModel and state the FeedViewModel; the default branch of invoke
    * relies on exactly this layout.
    */
   public MiniPillContentComposable(Function0 onAction, Function1 primary, Function1 label, Function1 items, Function1 onDismiss, boolean enabled, float weight, Function1 onClick, Function1 modifier, SearchViewModel content, FeedViewModel state, int changedFlags, int nextChangedFlags, int extraFlags) {
      this.variant = 2;

      this.onAction = onAction;
      this.primary = primary;
      this.label = label;
      this.items = items;
      this.onDismiss = onDismiss;
      this.enabled = enabled;
      this.weight = weight;
      this.onClick = onClick;
      this.modifier = modifier;
      this.content = content;
      this.state = state;
      this.changedFlags = changedFlags;
      this.nextChangedFlags = nextChangedFlags;
      this.extraFlags = extraFlags;
   }

   /**
    * Every path casts composerArg to Composer and the fields to the types of the constructor that
    * set variant, so a field holding another type would throw ClassCastException; each path
    * returns Unit.INSTANCE.
    */
   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
       switch(this.variant) {
           case 0: {
               Composer composer = (Composer) composerArg;
               ((Integer) changedArg).intValue();
               // Bit 0 is ORed into changedFlags before normalising, so stored flags of 6 go in as
               // 7; nextChangedFlags is normalised without that bit, and extraFlags is passed as
               // is.
               int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
               int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.nextChangedFlags);
               DraggableCylaRaMiniPillKt.DraggableCylaRaMiniPill_JrCoQdk((String) this.primary, (List) this.items, this.weight, this.onAction, (Function0) this.onDismiss, (Modifier) this.modifier, (String) this.label, this.enabled, (Function0) this.onClick, (Function2) this.content, (MiniPillPrefs) this.state, composer, updateChangedFlags, updateChangedFlags1, this.extraFlags);
               return Unit.INSTANCE;
           }
           // Variant 1 breaks out of the switch and runs the ConversationListScreen call that
           // follows it.
           case 1:
               break;
           // Any variant other than 0 and 1 lands here, which is how variant 2 reaches
           // SearchGlobalScreen.
           default: {
               Composer composer = (Composer) composerArg;
               ((Integer) changedArg).intValue();
               int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
               int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.nextChangedFlags);
               SearchGlobalScreenKt.SearchGlobalScreen_121YqSk(this.onAction, (Function1) this.primary, (Function1) this.label, (Function1) this.items, (Function1) this.onDismiss, this.enabled, this.weight, (Function1) this.onClick, (Function1) this.modifier, (SearchViewModel) this.content, (FeedViewModel) this.state, composer, updateChangedFlags, updateChangedFlags1, this.extraFlags);
               return Unit.INSTANCE;
           }
       }
       Composer composer = (Composer) composerArg;
       ((Integer) changedArg).intValue();
       int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
       int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.nextChangedFlags);
       ConversationListScreenKt.ConversationListScreen_seJ8HY0((SettingsNavigator) this.primary, (Function7) this.label, this.onAction, (Function1) this.items, (Function0) this.onDismiss, this.enabled, (Function0) this.onClick, this.weight, (ConversationListViewModel) this.modifier, (GroupInvitesViewModel) this.content, (MessageRequestsViewModel) this.state, composer, updateChangedFlags, updateChangedFlags1, this.extraFlags);
       return Unit.INSTANCE;
   }
}
