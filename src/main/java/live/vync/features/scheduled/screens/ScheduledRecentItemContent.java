/*
 * Draws one recent scheduled post as a lazy list item, in the same way as the pending item content
 * but with its own group key and action switchIds. The generic invoke unboxes its arguments. The
 * typed invoke merges scope and index change state into dirty and skips when allowed. Otherwise it
 * builds three remembered Function0 actions for the post and hands them to ScheduledPostCard.
 */
package live.vync.features.scheduled.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.vync.features.scheduled.models.ScheduledPost;
import live.vync.features.scheduled.viewmodel.ScheduledPostsViewModel;

import app.ui.callbacks.ScheduledPostCardKt;

public final class ScheduledRecentItemContent implements Function4 {
   public final List posts;
   public final Function1 onPostClick;
   public final ScheduledPostsViewModel viewModel;

   public ScheduledRecentItemContent(List posts, Function1 onPostClick, ScheduledPostsViewModel viewModel) {
      this.posts = posts;
      this.onPostClick = onPostClick;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object scope, Object index, Object composer, Object changed) {
      invoke((LazyItemScope)scope, ((Number)index).intValue(), (Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   @Composable
   @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
   public final void invoke(LazyItemScope scope, int index, Composer composer, int changed) {
      int dirty;
      // Zero scope bits from the caller mean the composer is asked here: 4 when scope changed, 2
      // when not.
      if ((changed & 6) == 0) {
         dirty = (composer.changed(scope) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      // Index adds 32 when changed and 16 when not; for example scope changed and index unchanged
      // give dirty = 4 | 16 = 20.
      if ((changed & 48) == 0) {
         dirty |= composer.changed(index) ? 32 : 16;
      }

      // 20 & 147 = 20, which is not 146, so the body runs; only the unchanged pattern with bits 2,
      // 16 and 128 set and bit 1 clear can skip.
      if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
         }

         // An index outside posts makes List.get throw.
         ScheduledPost post = (ScheduledPost)this.posts.get(index);
         // Must be closed by the endReplaceGroup below; the remembered slots read next live inside
         // this group.
         composer.startReplaceGroup(-449200798);
         Function1 onPostClick = this.onPostClick;
         boolean primaryChanged = composer.changed(onPostClick) | composer.changedInstance(post);
         // Slots are read in a fixed order (primary, cancel, secondary), and keeping that order is
         // what lets each read return its own action.
         Object primaryAction = composer.rememberedValue();
         if (primaryChanged || primaryAction == Composer.Companion.getEmpty()) {
            // switchId 0, like every switchId, calls onPostClick with the post.
            primaryAction = new ScheduledPostCallbackAction(onPostClick, post, 0);
            composer.updateRememberedValue(primaryAction);
         }
         ScheduledPostsViewModel viewModel = this.viewModel;
         boolean cancelChanged = composer.changedInstance(viewModel) | composer.changedInstance(post);
         Object cancelAction = composer.rememberedValue();
         if (cancelChanged || cancelAction == Composer.Companion.getEmpty()) {
            // Rebuilt only when the viewModel instance or the post changed; it calls cancel on
            // that post.
            cancelAction = new ScheduledPostViewModelAction(viewModel, post, 0);
            composer.updateRememberedValue(cancelAction);
         }
         boolean secondaryChanged = composer.changed(onPostClick) | composer.changedInstance(post);
         Object secondaryAction = composer.rememberedValue();
         if (secondaryChanged || secondaryAction == Composer.Companion.getEmpty()) {
            // switchId 1 gives the same behaviour as the primary action.
            secondaryAction = new ScheduledPostCallbackAction(onPostClick, post, 1);
            composer.updateRememberedValue(secondaryAction);
         }
         ScheduledPostCardKt.ScheduledPostCard(post, (Function0)primaryAction, (Function0)cancelAction, (Function0)secondaryAction, null, composer, ScheduledPost.$stable, 16);
         composer.endReplaceGroup();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // Skipping keeps the card emitted last time for this item.
         composer.skipToGroupEnd();
      }

   }
}
