/*
 * Composable archive-feeds screen wrapping the shared feed list. It builds a dirty mask from the
 * caller's change bits and fills defaulted view models from the current ViewModelStoreOwner. It
 * then either skips, or collects the view model's stateFlow, remembers four callbacks bound to
 * ArchiveFeedsViewModel and passes them to FeedListSettingsScreen under the "archived_feeds" key.
 * Finally it registers a restart lambda with the original masks.
 */
package live.vync.features.settings.screens;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.lifecycle.HasDefaultViewModelCreationExtras;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KFunction;

import live.social.R;
import live.vync.features.home.viewmodel.FeedEvent;
import live.vync.features.home.viewmodel.FeedViewModel;
import live.vync.features.messaging.screens.ViewModelFunctionReference;
import live.vync.features.settings.viewmodel.ArchiveFeedsViewModel;

public abstract class ArchiveFeedsScreenKt {
   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   @FunctionKeyMeta(
      key = -7872157,
      startOffset = 480,
      endOffset = 1591
   )
   public static final void ArchiveFeedsScreen(androidx.navigation.NavController navigator, ArchiveFeedsViewModel viewModel, FeedViewModel feedViewModel, Composer composer, int changed, int defaults) {
      Composer restartComposer = composer.startRestartGroup(-7872157);
      int dirty = changed;
      // Each argument owns three bits after bit 0, the force bit: navigator 14, viewModel 112,
      // feedViewModel 896. If the caller left the state bits at zero, the composer is asked, so
      // navigator becomes 4 (new instance) or 2 (same).
      if ((changed & 6) == 0) {
         dirty = (restartComposer.changedInstance(navigator) ? 4 : 2) | changed;
      }

      if ((changed & 48) == 0) {
         // A defaulted viewModel is recorded as 16, unchanged. Otherwise stability bit 64 picks
         // changedInstance (identity) over changed (equality), and a change gives 32;
         // feedViewModel repeats this one slot up with 4, 512, 256 and 128.
         dirty |= (defaults & 2) == 0 && ((changed & 64) == 0 ? restartComposer.changed(viewModel) : restartComposer.changedInstance(viewModel)) ? 32 : 16;
      }

      if ((changed & 384) == 0) {
         dirty |= (defaults & 4) == 0 && ((changed & 512) == 0 ? restartComposer.changed(feedViewModel) : restartComposer.changedInstance(feedViewModel)) ? 256 : 128;
      }

      ViewModelStoreOwner owner;
      // Mask 147 keeps the force bit and each argument's "same" bit, and only 146 allows a skip.
      // Example: 2|16|128 = 146 skips, while a changed viewModel gives 162 & 147 = 130 and runs.
      if (restartComposer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
         restartComposer.startDefaults();
         // On a forced restart with valid defaults, the defaults group is skipped and the
         // arguments are used as passed.
         if ((changed & 1) == 0 || restartComposer.getDefaultsInvalid()) {
            // Resolve omitted view models through Hilt
            if ((defaults & 2) != 0) {
               owner = i5.a_2.a.getCurrent(restartComposer, 0);
               // Without a store owner no view model can be obtained, so the screen fails with
               // IllegalStateException.
               if (owner == null) {
                  throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
               }

               ViewModelProvider.Factory factory = c5.a_2.createHiltViewModelFactory(owner, restartComposer, 0);
               h5.c_2 extras = owner instanceof HasDefaultViewModelCreationExtras ? ((HasDefaultViewModelCreationExtras) owner).getDefaultViewModelCreationExtras() : h5.a_2.b;
               viewModel = (ArchiveFeedsViewModel) i5.c_2.viewModel(Reflection.getOrCreateKotlinClass(ArchiveFeedsViewModel.class), owner, null, factory, extras, restartComposer, 0, 0);
               // -113 is ~112: the resolved viewModel's slot drops to "uncertain"; -897 does the
               // same for feedViewModel.
               dirty &= -113;
            }

            if ((defaults & 4) != 0) {
               owner = i5.a_2.a.getCurrent(restartComposer, 0);
               if (owner == null) {
                  throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
               }

               ViewModelProvider.Factory factory = c5.a_2.createHiltViewModelFactory(owner, restartComposer, 0);
               h5.c_2 extras = owner instanceof HasDefaultViewModelCreationExtras ? ((HasDefaultViewModelCreationExtras) owner).getDefaultViewModelCreationExtras() : h5.a_2.b;
               feedViewModel = (FeedViewModel) i5.c_2.viewModel(Reflection.getOrCreateKotlinClass(FeedViewModel.class), owner, null, factory, extras, restartComposer, 0, 0);
               dirty &= -897;
            }
         } else {
            restartComposer.skipToGroupEnd();
            if ((defaults & 2) != 0) {
               dirty &= -113;
            }

            if ((defaults & 4) != 0) {
               dirty &= -897;
            }
         }

         restartComposer.endDefaults();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-7872157, dirty, -1, "live.vync.features.settings.screens.ArchiveFeedsScreen (ArchiveFeedsScreen.kt:17)");
         }

         // Reading the value in this group makes each new stateFlow emission recompose it with a
         // fresh FeedEvent.
         State state = SnapshotStateKt.collectAsState(viewModel.stateFlow, null, restartComposer, 0, 1);
         String title = StringResources_androidKt.stringResource(R.string.archive_feeds_title, restartComposer, 0);
         FeedEvent feedState = (FeedEvent) state.getValue();
         // XOR with 48 maps the viewModel slot to a test value: uncertain 0 gives 48, unchanged 16
         // gives 32, static 48 gives 0, and any state with stability bit 64 gives 64 or more.
         int viewModelDirty = dirty & 112 ^ 48;
         // Callbacks are rebuilt when viewModel is flagged changed (32), or when the test value
         // exceeds 32 and the composer sees a new instance.
         boolean invalid = viewModelDirty > 32 && restartComposer.changedInstance(viewModel) || (dirty & 48) == 32;
         // Remembered slots are matched by call order, so these four blocks must keep their
         // sequence and must not become conditional.
         Object remembered = restartComposer.rememberedValue();
         if (invalid || remembered == Composer.Companion.getEmpty()) {
            remembered = new ArchiveFeedsRefreshAction(viewModel, 0);
            restartComposer.updateRememberedValue(remembered);
         }

         Function0 onLoadMore = (Function0) remembered;
         invalid = viewModelDirty > 32 && restartComposer.changedInstance(viewModel) || (dirty & 48) == 32;
         remembered = restartComposer.rememberedValue();
         if (invalid || remembered == Composer.Companion.getEmpty()) {
            // Bound reference to viewModel.unarchive(String), cast to Function1 for per-item use.
            remembered = new ViewModelFunctionReference(1, viewModel, ArchiveFeedsViewModel.class, "unarchive", "unarchive(Ljava/lang/String;)V", 0, 14);
            restartComposer.updateRememberedValue(remembered);
         }

         Function1 onUnarchive = (Function1) ((KFunction) remembered);
         invalid = viewModelDirty > 32 && restartComposer.changedInstance(viewModel) || (dirty & 48) == 32;
         remembered = restartComposer.rememberedValue();
         if (invalid || remembered == Composer.Companion.getEmpty()) {
            remembered = new ViewModelFunctionReference(1, viewModel, ArchiveFeedsViewModel.class, "permanentlyDelete", "permanentlyDelete(Ljava/lang/String;)V", 0, 15);
            restartComposer.updateRememberedValue(remembered);
         }

         Function1 onPermanentlyDelete = (Function1) ((KFunction) remembered);
         String emptyTitle = StringResources_androidKt.stringResource(R.string.archive_feeds_empty_title, restartComposer, 0);
         String emptyDescription = StringResources_androidKt.stringResource(R.string.archive_feeds_empty_description, restartComposer, 0);
         invalid = viewModelDirty > 32 && restartComposer.changedInstance(viewModel) || (dirty & 48) == 32;
         remembered = restartComposer.rememberedValue();
         if (invalid || remembered == Composer.Companion.getEmpty()) {
            remembered = new ArchiveFeedsRefreshAction(viewModel, 1);
            restartComposer.updateRememberedValue(remembered);
         }

         // The change mask built for this call moves navigator's bits left 3 into the second
         // argument's slot (112) and feedViewModel's bits left 6 into the fifth argument's slot
         // (57344). The constant 0x8e00 supplies fixed bits for other arguments.
         FeedListSettingsScreenKt.FeedListSettingsScreen(
            title,
            navigator,
            feedState,
            "archived_feeds",
            feedViewModel,
            onLoadMore,
            onUnarchive,
            onPermanentlyDelete,
            emptyTitle,
            emptyDescription,
            (Function0) remembered,
            null,
            restartComposer,
            dirty << 3 & 112 | 0x8e00 | 57344 & dirty << 6,
            0,
            2048
         );
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         restartComposer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         // The restart lambda gets the caller's original changed and defaults values, not dirty.
         scope.updateScope(new RestartScopeLambda(changed, defaults, 1, navigator, viewModel, feedViewModel));
      }
   }
}
