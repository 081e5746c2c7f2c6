/*
 * Holds the arguments of one composable call, plus its changed and defaults bitmasks, and replays
 * that call when invoked with a Composer and an Integer. Compose keeps such a restart lambda so
 * that the composable can recompose on its own. Each constructor fixes the case number in a and
 * spreads its arguments over b, c, f and g. The slot order differs between constructors, so invoke
 * must cast each slot back to the parameter type that the callee expects. Cases 0 to 2 forward the
 * flags argument along with both masks. Several other cases return the callee's result and pass
 * only the masks. The remaining cases set the low bit of the changed mask, call the composable and
 * return Unit.
 */
package androidx.compose.foundation.contextmenu;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.layout.LazyLayoutKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.window.PopupPositionProvider;
import androidx.lifecycle.f1;

import java.time.Instant;
import java.util.List;
import java.util.Map;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.core.media.MediaPickerConfig;
import live.vync.core.media.VideoWatermarkKt;
import live.vync.features.cylara.components.molecules.ChatMessageMapper;
import live.vync.features.cylara.components.organisms.RoomBottomSheetKt;
import live.vync.features.cylara.game.ludo.model.LudoGameState;
import live.vync.features.cylara.game.ludo.ui.LudoResultViewKt;
import live.vync.features.cylara.game.ui.table.GameTableKt;
import live.vync.features.cylara.level.RoomLevelLadder;
import live.vync.features.cylara.level.RoomLevelStore;
import live.vync.features.cylara.level.RoomLevelUpBannerKt;
import live.vync.features.cylara.models.CylaRaMessage;
import live.vync.features.cylara.models.RoomWrapUp;
import live.vync.features.cylara.watch.WatchPickerSheetKt;
import live.vync.features.cylara.watch.WatchPickerViewModel;
import live.vync.features.cylara.wrapup.RoomWrapUpSheetKt;
import live.vync.features.auth.AddPhoneViewModel;
import live.vync.features.auth.components.AuthSheetScaffoldKt;
import live.vync.features.auth.models.User;
import live.vync.features.auth.screens.AddPhoneScreenKt;
import live.vync.features.communities.components.discovery.FeaturedCommunityCarouselKt;
import live.vync.features.home.components.atoms.ScheduleDatePickerKt;
import live.vync.features.home.components.bottomsheets.LocationSelectorSheets;
import live.vync.features.home.components.mediapicker.MediaPickerBottomSheetKt;
import live.vync.features.home.components.organisms.FeedContentCreatorKt;
import live.vync.features.home.screens.ThreadScreenKt;
import live.vync.features.home.viewmodel.CommunitySelection;
import live.vync.features.home.viewmodel.FeedViewViewModel;
import live.vync.features.livestream.gift.GifterBenefitsSheetKt;
import live.vync.features.livestream.models.ScheduledRoom;
import live.vync.features.livestream.screens.LiveTabContentKt;
import live.vync.features.location.viewmodel.LocationSelectorViewModel;
import live.vync.features.messaging.components.molecules.CommunityRoomStripKt;
import live.vync.features.messaging.components.organisms.ChatSearchOverlayKt;
import live.social.features.messaging.models.Conversation;
import live.vync.features.messaging.screens.AddGroupMembersScreenKt;
import live.vync.features.messaging.screens.ArchivedConversationsScreenKt;
import live.vync.features.messaging.screens.FullscreenVideoPlayerScreenKt;
import live.vync.features.messaging.screens.MessageRequestsScreenKt;
import live.vync.features.messaging.screens.RoomRestrictionsScreenKt;
import live.vync.features.messaging.viewmodel.AddGroupMembersViewModel;
import live.vync.features.messaging.viewmodel.ConversationListViewModel;
import live.vync.features.messaging.viewmodel.MessageRequestsViewModel;
import live.vync.features.messaging.viewmodel.RoomRestrictionsViewModel;
import live.vync.features.profile.components.ProfilePanelKt;
import live.vync.features.profile.models.Community;
import live.vync.features.profile.screens.EditProfileScreenKt;
import live.vync.features.profile.viewmodel.EditProfileViewModel;
import live.vync.features.wallet.GifterStanding;
import navigation.SettingsNavigator;
import app.settings.ui.BlockedUserItemKt;

// Shared composable restart lambda; the field a selects which composable is re-invoked.
public final class k_2 implements Function2 {
   /**
    * Case number set by the constructor. Invoke switches on it, and any value outside 0 to 28
    * falls to the default branch, which shows EditProfileScreen.
    */
   public final int a;
   /**
    * Holds the Modifier in most cases. Elsewhere it holds a List, String, Float, Function0,
    * navigator or view model, so its type depends on a.
    */
   public final Object c;
   /**
    * Untyped slot that invoke casts per case. If a case index is paired with arguments of the
    * wrong type, a ClassCastException is thrown only when the lambda runs, not at construction.
    */
   public final Object f;
   public final Object b;
   public final Object g;
   /**
    * Changed bitmask in every case except 22, where this slot instead carries the plain int
    * argument.
    */
   public final int d;
   /**
    * Defaults bitmask, passed to the callee unchanged, except in case 22, where it carries the
    * changed mask.
    */
   public final int e;

   /**
    * Stores the modifier in c and the function in g. For example, case 0 then reads f as the
    * PopupPositionProvider, b as a Function0 and g as a Function1.
    */
   public k_2(int changed, int defaults, int caseIndex, Modifier modifier, Object first, Object second, Function function) {
      this.a = caseIndex;
      this.c = modifier;
      this.f = first;
      this.b = second;
      this.g = function;
      this.d = changed;
      this.e = defaults;
   }

   /**
    * Fills the slots f, b, c, g in argument order, so the third value lands in c and the fourth in
    * g.
    */
   public k_2(Object first, Object second, Object third, Object fourth, int changed, int defaults, int caseIndex) {
      this.a = caseIndex;
      this.f = first;
      this.b = second;
      this.c = third;
      this.g = fourth;
      this.d = changed;
      this.e = defaults;
   }

   /**
    * Differs from the previous constructor only in that the third value goes to g and the fourth
    * to c. The extra boolean only selects this overload and is not stored.
    */
   public k_2(Object first, Object second, Object third, Object fourth, int changed, int defaults, int caseIndex, boolean flag) {
      this.a = caseIndex;
      this.f = first;
      this.b = second;
      this.g = third;
      this.c = fourth;
      this.d = changed;
      this.e = defaults;
   }

   /**
    * Puts the second value in g and the Function in b, swapping those two slots relative to the
    * plain four-object constructor.
    */
   public k_2(Object first, Object second, Function function, Object fourth, int changed, int defaults, int caseIndex) {
      this.a = caseIndex;
      this.f = first;
      this.g = second;
      this.b = function;
      this.c = fourth;
      this.d = changed;
      this.e = defaults;
   }

   /**
    * Puts the second value in c, the Function0 in b and the fourth value in g.
    */
   public k_2(Object first, Object second, Function0 function, Object fourth, int changed, int defaults, int caseIndex) {
      this.a = caseIndex;
      this.f = first;
      this.c = second;
      this.b = function;
      this.g = fourth;
      this.d = changed;
      this.e = defaults;
   }

   /**
    * Fixes the case at 22. The plain int goes to d and the changed mask to e, the reverse of the
    * other constructors, because case 22 passes only one mask to its callee.
    */
   public k_2(List list, String text, int number, String otherText, Function2 content, int changed) {
      this.a = 22;
      this.f = list;
      this.b = text;
      this.d = number;
      this.c = otherText;
      this.g = content;
      this.e = changed;
   }

   /**
    * Fixes case 1 and stores the values in b, c, f and g, the slots that case 1 reads back for
    * LazyLayoutKt.c.
    */
   public k_2(Function0 function, Modifier modifier, LazyLayoutPrefetchState prefetchState, Function2 content, int changed, int defaults) {
      this.a = 1;
      this.b = function;
      this.c = modifier;
      this.f = prefetchState;
      this.g = content;
      this.d = changed;
      this.e = defaults;
   }

   /**
    * Two Function0 values go to b and f, the callback to g and the view model to c. This is the
    * layout that case 12 and the default branch read back.
    */
   public k_2(Function0 function, Function1 callback, Function0 otherFunction, f1 viewModel, int changed, int defaults, int caseIndex) {
      this.a = caseIndex;
      this.b = function;
      this.g = callback;
      this.f = otherFunction;
      this.c = viewModel;
      this.d = changed;
      this.e = defaults;
   }

   /**
    * Callback in g, function in b, modifier in c and view model in f. This matches what cases 9
    * and 15 read back.
    */
   public k_2(Function1 callback, Function0 function, Modifier modifier, f1 viewModel, int changed, int defaults, int caseIndex) {
      this.a = caseIndex;
      this.g = callback;
      this.b = function;
      this.c = modifier;
      this.f = viewModel;
      this.d = changed;
      this.e = defaults;
   }

   /**
    * Fixes case 3 for BlockedUserItem. The second callback is stored in b, so it reaches the
    * callee as its fourth argument.
    */
   public k_2(User user, Function1 callback, Modifier modifier, Function1 otherCallback, int changed, int defaults) {
      this.a = 3;
      this.f = user;
      this.g = callback;
      this.c = modifier;
      this.b = otherCallback;
      this.d = changed;
      this.e = defaults;
   }

   /**
    * Fixes case 11. Slots f and g hold the two Function3 content lambdas in the order
    * AuthSheetScaffold takes them.
    */
   public k_2(Modifier modifier, Function0 function, Function3 content, Function3 otherContent, int changed, int defaults) {
      this.a = 11;
      this.c = modifier;
      this.b = function;
      this.f = content;
      this.g = otherContent;
      this.d = changed;
      this.e = defaults;
   }

   /**
    * Replays the stored call on the given Composer. Only cases 0 to 2 forward the second argument;
    * every other case ignores it and relies on the stored masks.
    */
   @Override
   public final Object invoke(Object composer, Object flags) {
      switch (this.a) {
         case 0:
            // Returns whatever the callee returns, passing both masks and the raw flags for it to
            // apply.
            return ContextMenuUiKt.b(
               (PopupPositionProvider)this.f, (Function0)this.b, (Modifier)this.c, (Function1)this.g, this.d, this.e, (Composer)composer, (Integer)flags
            );
         case 1:
            return LazyLayoutKt.c(
               (Function0)this.b, (Modifier)this.c, (LazyLayoutPrefetchState)this.f, (Function2)this.g, this.d, this.e, (Composer)composer, (Integer)flags
            );
         case 2:
            // Unlike case 0, the Painter sits in f, the ColorProducer in b and the String in g.
            return IconKt.f(
               (Painter)this.f,
               (ColorProducer)this.b,
               (String)this.g,
               (Modifier)this.c,
               this.d,
               this.e,
               (Composer)composer,
               (Integer)flags
            );
         case 3:
            // Bit 0 of the changed mask is set before updateChangedFlags, as Compose does for
            // restarts. For example, d = 6 becomes updateChangedFlags(7). The callee returns
            // nothing useful, so Unit is returned to fit the Function2 contract.
            BlockedUserItemKt.BlockedUserItem(
               (User)this.f, (Function1)this.g, (Modifier)this.c, (Function1)this.b, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e
            );
            return Unit.INSTANCE;
         case 4:
            // The BoxScope kept in f is passed first as the receiver, so the watermark is placed
            // in the same box as the original call.
            VideoWatermarkKt.VideoWatermark(
               (BoxScope)this.f, (String)this.b, (Modifier)this.c, (Alignment)this.g, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e
            );
            return Unit.INSTANCE;
         case 5:
            // Returns the callee's result directly and passes d and e as they are, without the low
            // bit being set here.
            return RoomBottomSheetKt.chatMessageItem(
               (CylaRaMessage)this.f,
               (Function0)this.b,
               (ChatMessageMapper)this.g,
               (Modifier)this.c,
               (Composer)composer,
               this.d,
               this.e
            );
         case 6:
            return LudoResultViewKt.recomposePodium(
               (List)this.f,
               (Map)this.b,
               (LudoGameState)this.g,
               (Modifier)this.c,
               (Composer)composer,
               this.d,
               this.e
            );
         case 7:
            // Here the modifier comes first, from c, followed by the three Function2 lambdas from
            // f, b and g in that order.
            return GameTableKt.updatePileBiasedStack(
               (Modifier)this.c, (Function2)this.f, (Function2)this.b, (Function2)this.g, (Composer)composer, this.d, this.e
            );
         case 8:
            // The ladder is read from g and the Function0 from b, so the constructor used must
            // have stored them in those slots.
            RoomLevelUpBannerKt.RoomLevelUpBanner(
               (RoomLevelStore)this.f,
               (RoomLevelLadder)this.g,
               (Function0)this.b,
               (Modifier)this.c,
               (Composer)composer,
               RecomposeScopeImplKt.updateChangedFlags(this.d | 1),
               this.e
            );
            return Unit.INSTANCE;
         case 9:
            WatchPickerSheetKt.WatchPickerSheet(
               (Function1)this.g,
               (Function0)this.b,
               (Modifier)this.c,
               (WatchPickerViewModel)this.f,
               (Composer)composer,
               RecomposeScopeImplKt.updateChangedFlags(this.d | 1),
               this.e
            );
            return Unit.INSTANCE;
         case 10:
            RoomWrapUpSheetKt.RoomWrapUpSheet(
               (RoomWrapUp)this.f,
               (Function0)this.b,
               (Function0)this.g,
               (Modifier)this.c,
               (Composer)composer,
               RecomposeScopeImplKt.updateChangedFlags(this.d | 1),
               this.e
            );
            return Unit.INSTANCE;
         case 11:
            AuthSheetScaffoldKt.AuthSheetScaffold(
               (Modifier)this.c, (Function0)this.b, (Function3)this.f, (Function3)this.g, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e
            );
            return Unit.INSTANCE;
         case 12:
            AddPhoneScreenKt.AddPhoneScreen(
               (Function0)this.b,
               (Function1)this.g,
               (Function0)this.f,
               (AddPhoneViewModel)this.c,
               (Composer)composer,
               RecomposeScopeImplKt.updateChangedFlags(this.d | 1),
               this.e
            );
            return Unit.INSTANCE;
         case 13:
            return FeaturedCommunityCarouselKt.featuredHeroSlideUpdate(
               (Community)this.f,
               (Function0)this.b,
               (Modifier)this.c,
               (Function0)this.g,
               (Composer)composer,
               this.d,
               this.e
            );
         case 14:
            // Slot f is cast to Long. A null stored there passes through as a null Long instead of
            // failing the cast.
            ScheduleDatePickerKt.ScheduleDatePicker(
               (Long)this.f,
               (Function1)this.g,
               (Function1)this.b,
               (Modifier)this.c,
               (Composer)composer,
               RecomposeScopeImplKt.updateChangedFlags(this.d | 1),
               this.e
            );
            return Unit.INSTANCE;
         case 15:
            LocationSelectorSheets.LocationSelectorBottomSheet(
               (Function1)this.g,
               (Function0)this.b,
               (Modifier)this.c,
               (LocationSelectorViewModel)this.f,
               (Composer)composer,
               RecomposeScopeImplKt.updateChangedFlags(this.d | 1),
               this.e
            );
            return Unit.INSTANCE;
         case 16:
            // The list is read from c rather than f, because f already holds the
            // MediaPickerConfig.
            MediaPickerBottomSheetKt.MediaPickerBottomSheet(
               (MediaPickerConfig)this.f,
               (List)this.c,
               (Function0)this.b,
               (Function1)this.g,
               (Composer)composer,
               RecomposeScopeImplKt.updateChangedFlags(this.d | 1),
               this.e
            );
            return Unit.INSTANCE;
         case 17:
            return FeedContentCreatorKt.callCommunitySelectorButton(
               (CommunitySelection)this.f,
               (String)this.g,
               (Function0)this.b,
               (Modifier)this.c,
               (Composer)composer,
               this.d,
               this.e
            );
         case 18:
            // Both strings come from f and b, the navigator from c and the view model from g.
            ThreadScreenKt.ThreadScreen(
               (String)this.f,
               (String)this.b,
               (SettingsNavigator)this.c,
               (FeedViewViewModel)this.g,
               (Composer)composer,
               RecomposeScopeImplKt.updateChangedFlags(this.d | 1),
               this.e
            );
            return Unit.INSTANCE;
         case 19:
            GifterBenefitsSheetKt.GifterBenefitsSheet(
               (GifterStanding)this.f,
               (Function0)this.b,
               (Modifier)this.c,
               (Function0)this.g,
               (Composer)composer,
               RecomposeScopeImplKt.updateChangedFlags(this.d | 1),
               this.e
            );
            return Unit.INSTANCE;
         case 20:
            return LiveTabContentKt.renderScheduledRoomCard(
               (ScheduledRoom)this.f,
               (Instant)this.g,
               (Function0)this.b,
               (Modifier)this.c,
               (Composer)composer,
               this.d,
               this.e
            );
         case 21:
            return CommunityRoomStripKt.renderCommunityRoomTile(
               (Conversation)this.f,
               (String)this.g,
               (Function0)this.b,
               (Modifier)this.c,
               (Composer)composer,
               this.d,
               this.e
            );
         case 22:
            // Unlike every other case, d is passed as an ordinary int between the two strings, and
            // e serves as the only mask.
            return ChatSearchOverlayKt.renderSearchResultList(
               (List)this.f, (String)this.b, this.d, (String)this.c, (Function2)this.g, (Composer)composer, this.e
            );
         case 23:
            AddGroupMembersScreenKt.AddGroupMembersScreen(
               (String)this.f,
               (Function0)this.b,
               (Function0)this.c,
               (AddGroupMembersViewModel)this.g,
               (Composer)composer,
               RecomposeScopeImplKt.updateChangedFlags(this.d | 1),
               this.e
            );
            return Unit.INSTANCE;
         case 24:
            ArchivedConversationsScreenKt.ArchivedConversationsScreen(
               (SettingsNavigator)this.f,
               (Function1)this.g,
               (Function1)this.b,
               (ConversationListViewModel)this.c,
               (Composer)composer,
               RecomposeScopeImplKt.updateChangedFlags(this.d | 1),
               this.e
            );
            return Unit.INSTANCE;
         case 25:
            // Slot c is cast to Float, so a value of any other boxed number type stored there,
            // such as a Double or Integer, would fail the cast.
            FullscreenVideoPlayerScreenKt.FullscreenVideoPlayerScreen(
               (String)this.f,
               (Float)this.c,
               (Function0)this.b,
               (Function1)this.g,
               (Composer)composer,
               RecomposeScopeImplKt.updateChangedFlags(this.d | 1),
               this.e
            );
            return Unit.INSTANCE;
         case 26:
            MessageRequestsScreenKt.MessageRequestsScreen(
               (String)this.f,
               (Function0)this.b,
               (Function1)this.g,
               (MessageRequestsViewModel)this.c,
               (Composer)composer,
               RecomposeScopeImplKt.updateChangedFlags(this.d | 1),
               this.e
            );
            return Unit.INSTANCE;
         case 27:
            RoomRestrictionsScreenKt.RoomRestrictionsScreen(
               (String)this.f,
               (String)this.c,
               (Function0)this.b,
               (RoomRestrictionsViewModel)this.g,
               (Composer)composer,
               RecomposeScopeImplKt.updateChangedFlags(this.d | 1),
               this.e
            );
            return Unit.INSTANCE;
         case 28:
            // Padding comes from f, the vertical arrangement from b and the Function3 content from
            // g, after the modifier from c.
            ProfilePanelKt.ProfilePanel(
               (Modifier)this.c,
               (PaddingValues)this.f,
               (Arrangement.Vertical)this.b,
               (Function3)this.g,
               (Composer)composer,
               RecomposeScopeImplKt.updateChangedFlags(this.d | 1),
               this.e
            );
            return Unit.INSTANCE;
         default:
            // Reached for case 29 and any other unlisted index. It reads the same slot layout as
            // case 12 but calls EditProfileScreen.
            EditProfileScreenKt.EditProfileScreen(
               (Function0)this.b,
               (Function1)this.g,
               (Function0)this.f,
               (EditProfileViewModel)this.c,
               (Composer)composer,
               RecomposeScopeImplKt.updateChangedFlags(this.d | 1),
               this.e
            );
            return Unit.INSTANCE;
      }
   }
}
