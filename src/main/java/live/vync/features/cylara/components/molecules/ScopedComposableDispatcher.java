/*
 * Routes a single Function0 callback into one of twenty-three small composable bodies, chosen by
 * an integer given at construction, so one class can stand in for many one-callback content
 * lambdas. invoke passes the callback first. It then casts p1 to the receiver that body expects,
 * p2 to Composer and p3 to Integer, and returns whatever the body returns. Because the receiver
 * type changes from case to case, the variant number and the object the caller passes as p1 must
 * agree.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import live.vync.features.cylara.components.organisms.RoomBottomSheetKt;
import live.vync.features.auth.screens.RegisterScreenKt;
import live.vync.features.auth.screens.ResetSuccessScreenKt;
import live.vync.features.communities.components.CommunitiesDiscoveryTemplateKt;
import live.vync.features.communities.components.CommunityCollapsingBarComponents;
import live.vync.features.editor.cinema.CinemaVisibilityScreens;
import live.vync.features.home.components.bottomsheets.ShareBottomSheetKt;
import live.vync.features.home.components.organisms.FeedContentCreatorKt;
import live.vync.features.messaging.components.organisms.ChatAttachmentTrayKt;
import live.vync.features.messaging.screens.ConversationListScreenKt;
import live.vync.features.rewards.screens.RedeemCatalogScreenKt;
import live.vync.features.rewards.v2.home.RewardsHomeScreenKt;
import live.vync.features.settings.screens.AccountPrivacyScreenKt;
import live.vync.features.settings.screens.SettingsScreenKt;
import live.vync.features.video.components.VideoFeedControlsKt;

/**
 * variant is not validated. Any value outside 0 to 21 falls through to the default branch instead
 * of failing at construction.
 */
public final class ScopedComposableDispatcher implements Function3 {
   // Selects which composable body invoke() forwards to.
   public final int variant;
   public final Function0 callback;

   /**
    * Nothing ties variant to the p1 type. For example, a dispatcher built with variant 0 and
    * handed a ColumnScope fails with ClassCastException inside invoke, because case 0 casts to
    * RowScope.
    */
   public ScopedComposableDispatcher(final int variant, final Function0 callback) {
      this.variant = variant;
      this.callback = callback;
   }

   @Override
   public final Object invoke(final Object p1, final Object p2, final Object p3) {
      switch(this.variant) {
         case 0:
            // Cases 0, 3 and 8 take a RowScope receiver. Cases 1, 2, 5, 6 and 17 take a
            // ColumnScope.
            return RoomPeopleSheetKt.raisePrimaryButtonContent(this.callback, (RowScope)p1, (Composer)p2, (Integer)p3);
         case 1:
            return RoomPeopleSheetKt.actionColumnContent(this.callback, (ColumnScope)p1, (Composer)p2, (Integer)p3);
         case 2:
            return RoomPeopleSheetKt.secondaryColumnContent(this.callback, (ColumnScope)p1, (Composer)p2, (Integer)p3);
         case 3:
            return RoomPeopleSheetKt.actionRowContent(this.callback, (RowScope)p1, (Composer)p2, (Integer)p3);
         case 4:
            // Cases 4 and 11 get a Modifier as p1 instead of a scope, so their callers pass a
            // modifier through the same first slot.
            return RoomBottomSheetKt.holdToTalkBarContent(this.callback, (Modifier)p1, (Composer)p2, (Integer)p3);
         case 5:
            return RegisterScreenKt.loginPromptContent(this.callback, (ColumnScope)p1, (Composer)p2, (Integer)p3);
         case 6:
            return ResetSuccessScreenKt.resetSuccessContent(this.callback, (ColumnScope)p1, (Composer)p2, (Integer)p3);
         case 7:
            // Cases 7, 10, 12, 13, 16 and 18 to 21 are lazy-list items receiving LazyItemScope.
            // Cases 14 and 15 receive LazyGridItemScope.
            return CommunitiesDiscoveryTemplateKt.titleItemContent(this.callback, (LazyItemScope)p1, (Composer)p2, (Integer)p3);
         case 8:
            return CommunityCollapsingBarComponents.backBarControlContent(this.callback, (RowScope)p1, (Composer)p2, (Integer)p3);
         case 9:
            // Case 9 and the default both take an AnimatedVisibilityScope.
            return CinemaVisibilityScreens.cinemaEditorTopBarContent(this.callback, (AnimatedVisibilityScope)p1, (Composer)p2, (Integer)p3);
         case 10:
            return ShareBottomSheetKt.shareBottomSheetItem(this.callback, (LazyItemScope)p1, (Composer)p2, (Integer)p3);
         case 11:
            return FeedContentCreatorKt.creatorHeaderContent(this.callback, (Modifier)p1, (Composer)p2, (Integer)p3);
         case 12:
            return ChatAttachmentTrayKt.chatAttachmentTrayItem(this.callback, (LazyItemScope)p1, (Composer)p2, (Integer)p3);
         case 13:
            return ConversationListScreenKt.conversationListItem(this.callback, (LazyItemScope)p1, (Composer)p2, (Integer)p3);
         case 14:
            return RedeemCatalogScreenKt.catalogGridItem(this.callback, (LazyGridItemScope)p1, (Composer)p2, (Integer)p3);
         case 15:
            return RedeemCatalogScreenKt.catalogGridHeader(this.callback, (LazyGridItemScope)p1, (Composer)p2, (Integer)p3);
         case 16:
            return RewardsHomeScreenKt.rewardsHomeItem(this.callback, (LazyItemScope)p1, (Composer)p2, (Integer)p3);
         case 17:
            return RewardsHomeScreenKt.homeActionColumn(this.callback, (ColumnScope)p1, (Composer)p2, (Integer)p3);
         case 18:
            return AccountPrivacyScreenKt.accountPrivacyHeaderItem(this.callback, (LazyItemScope)p1, (Composer)p2, (Integer)p3);
         case 19:
            return AccountPrivacyScreenKt.accountPrivacyFooterItem(this.callback, (LazyItemScope)p1, (Composer)p2, (Integer)p3);
         case 20:
            return SettingsScreenKt.profileListHeaderItem(this.callback, (LazyItemScope)p1, (Composer)p2, (Integer)p3);
         case 21:
            return SettingsScreenKt.profileListFooterItem(this.callback, (LazyItemScope)p1, (Composer)p2, (Integer)p3);
         default:
            // Variant 22 lands here, and so does any unlisted value. A new case numbered 22 would
            // therefore take over every existing caller of followButtonContent.
            return VideoFeedControlsKt.followButtonContent(this.callback, (AnimatedVisibilityScope)p1, (Composer)p2, (Integer)p3);
      }
   }
}
