/*
 * Renders the saved-feeds settings page by delegating to FeedListSettingsScreen under the list key
 * "saved_feeds". View models the caller leaves out are looked up from the current
 * ViewModelStoreOwner. The feed state is collected from SavedFeedsViewModel.feedsState, and two
 * remembered actions built around that view model are passed along with three localized strings.
 * Per-argument change bits kept in `dirty` let the body be skipped, and a restart callback lets
 * the page re-run with the same arguments.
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
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import live.social.R;
import live.vync.features.home.viewmodel.FeedState;
import live.vync.features.home.viewmodel.FeedViewModel;
import live.vync.features.settings.viewmodel.SavedFeedsViewModel;
import androidx.navigation.NavController;

public abstract class SavedFeedsScreenKt {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1270, key = 1143620104, startOffset = 527)
    public static final void SavedFeedsScreen(NavController navigator, SavedFeedsViewModel viewModel,
            FeedViewModel feedViewModel, Composer composer, int changed, int defaults) {
        composer = composer.startRestartGroup(1143620104);
        int dirty;
        // Each argument owns a three-bit slot in `changed`: 0x6 for navigator, 0x30 for viewModel
        // and 0x180 for feedViewModel. An empty slot means the caller did not know, so the
        // composer is asked and either 4 (changed) or 2 (same) is stored.
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(navigator) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // A defaulted viewModel is never compared and counts as same (16). Bit 0x40 switches the
        // comparison from equality to identity.
        if ((changed & 0x30) == 0) {
            dirty |= (defaults & 2) == 0
                    && ((changed & 0x40) == 0 ? composer.changed(viewModel) : composer.changedInstance(viewModel))
                    ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= (defaults & 4) == 0
                    && ((changed & 0x200) == 0 ? composer.changed(feedViewModel) : composer.changedInstance(feedViewModel))
                    ? 256 : 128;
        }
        // 0x93 keeps the force bit and each slot's "same" bit. 146 is 2|16|128, meaning all three
        // arguments are unchanged, and that is the only pattern that allows the body to be
        // skipped.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            composer.startDefaults();
            // On a restart with defaults still valid, the view models passed back in are kept.
            // Their slots are cleared so the later checks ask the composer again.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((defaults & 2) != 0) {
                    dirty &= ~0x70;
                }
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
            } else {
                // Omitted view models are resolved through Hilt from the current ViewModelStoreOwner.
                if ((defaults & 2) != 0) {
                    ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0);
                    if (owner == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    ViewModelProvider.Factory defaultFactory = c5.a_2.createHiltViewModelFactory(owner, composer, 0);
                    // Owners without default creation extras get CreationExtras.Empty.
                    CreationExtras defaultExtras = owner instanceof HasDefaultViewModelCreationExtras
                            ? ((HasDefaultViewModelCreationExtras) owner).getDefaultViewModelCreationExtras()
                            : CreationExtras.Empty.INSTANCE;
                    viewModel = (SavedFeedsViewModel) ViewModelKt.viewModel(Reflection.getOrCreateKotlinClass(SavedFeedsViewModel.class),
                            owner, null, defaultFactory, defaultExtras, composer, 0, 0);
                    // Slot 0 marks viewModel as uncertain, which forces changedInstance in the
                    // remember checks below.
                    dirty &= ~0x70;
                }
                if ((defaults & 4) != 0) {
                    ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0);
                    if (owner == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    ViewModelProvider.Factory defaultFactory2 = c5.a_2.createHiltViewModelFactory(owner, composer, 0);
                    CreationExtras defaultExtras2 = owner instanceof HasDefaultViewModelCreationExtras
                            ? ((HasDefaultViewModelCreationExtras) owner).getDefaultViewModelCreationExtras()
                            : CreationExtras.Empty.INSTANCE;
                    feedViewModel = (FeedViewModel) ViewModelKt.viewModel(Reflection.getOrCreateKotlinClass(FeedViewModel.class),
                            owner, null, defaultFactory2, defaultExtras2, composer, 0, 0);
                    dirty &= ~0x380;
                }
            }
            composer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1143620104, dirty, -1, "live.vync.features.settings.screens.SavedFeedsScreen (SavedFeedsScreen.kt:18)");
            }
            // Reading state.getValue below subscribes this scope, so each new FeedState from
            // feedsState recomposes the page.
            State state = SnapshotStateKt.collectAsState(viewModel.feedsState, null, composer, 0, 1);
            String title = StringResources_androidKt.stringResource(R.string.saved_feeds_title, composer, 0);
            FeedState feedState = (FeedState) state.getValue();
            // XOR with 0x30 folds the slot into one test. Slot 0 gives 48 and slot 0x50 gives 96,
            // both above 32, so the composer is asked. Slot 32 (changed) gives 16 and slot 16
            // (same) gives 32; those cases are settled by the second clause.
            int viewModelBits = dirty & 0x70 ^ 0x30;
            boolean invalid = viewModelBits > 32 && composer.changedInstance(viewModel) || (dirty & 0x30) == 32;
            Object remembered = composer.rememberedValue();
            // The action is rebuilt only on first composition or when viewModel changed, so the
            // callee receives a stable lambda.
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new SavedFeedsAction(viewModel, 0);
                composer.updateRememberedValue(remembered);
            }
            Function0 function0 = (Function0) remembered;
            String stringResource = StringResources_androidKt.stringResource(R.string.saved_feeds_empty_title, composer, 0);
            String stringResource2 = StringResources_androidKt.stringResource(R.string.saved_feeds_empty_description, composer, 0);
            // This is the same test for the second action, which has its own remembered slot.
            // Remember calls are matched by position, so their order must stay fixed.
            boolean invalid2 = viewModelBits > 32 && composer.changedInstance(viewModel) || (dirty & 0x30) == 32;
            Object remembered2 = composer.rememberedValue();
            if (invalid2 || remembered2 == Composer.Companion.getEmpty()) {
                remembered2 = new SavedFeedsAction(viewModel, 1);
                composer.updateRememberedValue(remembered2);
            }
            Function0 function02 = (Function0) remembered2;
            // navigator's bits shift left 3 into the callee's argument-1 slot, and feedViewModel's
            // bits shift left 6 into argument 4 (0xe000). The defaults mask 2240 is 64+128+2048,
            // which sets bits 6, 7 and 11 for the three null arguments.
            FeedListSettingsScreenKt.FeedListSettingsScreen(title, navigator, feedState, "saved_feeds", feedViewModel, function0, null, null,
                    stringResource, stringResource2, function02, null, composer, dirty << 3 & 0x70 | 0x8e00 | 0xe000 & dirty << 6, 0, 2240);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // A non-null scope can be invalidated later. The lambda then re-invokes this screen with
        // the original changed and defaults values and the resolved view models.
        ScopeUpdateScope scopeUpdateScope = composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope(new ScreenRecomposeLambda(changed, defaults, 4, navigator, viewModel, feedViewModel));
        }
    }
}
