/*
 * Composable for the hidden-feeds settings screen. It resolves a HiddenFeedsViewModel and a
 * FeedViewModel, taking any the caller omitted from Hilt. It then collects the hidden-feeds state
 * and passes it, with localized strings and two remembered HiddenFeedsCallback instances, to the
 * shared FeedListSettingsScreen under the key "hidden_feeds". Change tracking uses three bits per
 * parameter in changed and dirty, and defaults values 2 and 4 mark an omitted view model. After
 * the body it registers SettingsScreenLambda3 so a restart calls this function again with the
 * resolved view models.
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

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.HasDefaultViewModelCreationExtras;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import hiltnav.HiltViewModelFactories;
import keymap.CreationExtras;
import keymap.CreationExtrasDefaults;
import live.social.R;
import live.vync.features.home.viewmodel.FeedEvent;
import live.vync.features.home.viewmodel.FeedViewModel;
import live.vync.features.settings.viewmodel.HiddenFeedsViewModel;
import androidx.navigation.NavController;
import viewmodelcompose.StoreOwnerLocal;
import viewmodelcompose.ViewModelLookup;

public abstract class HiddenFeedsScreenKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1292, key = -895532647, startOffset = 479)
    public static final void HiddenFeedsScreen(NavController navigator, HiddenFeedsViewModel hiddenFeedsViewModel, FeedViewModel feedViewModel, Composer composer, final int changed, final int defaults) {
        HiddenFeedsViewModel resolvedHiddenFeedsViewModel = hiddenFeedsViewModel;
        FeedViewModel resolvedFeedViewModel = feedViewModel;
        Composer restartComposer = composer.startRestartGroup(-895532647);
        int dirty;
        // Slot 0 (value mask 6) belongs to navigator. If the caller left it unreported, the
        // instance is compared and 4 (changed) or 2 (same) is recorded.
        if ((changed & 6) == 0) {
            dirty = changed | (restartComposer.changedInstance(navigator) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // Slot 1 (mask 48) belongs to hiddenFeedsViewModel. An omitted one counts as same (16),
        // and caller bit 64 picks changedInstance over changed.
        if ((changed & 48) == 0) {
            dirty |= (defaults & 2) == 0 && ((changed & 64) == 0 ? restartComposer.changed(hiddenFeedsViewModel) : restartComposer.changedInstance(hiddenFeedsViewModel)) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= (defaults & 4) == 0 && ((changed & 512) == 0 ? restartComposer.changed(feedViewModel) : restartComposer.changedInstance(feedViewModel)) ? 256 : 128;
        }
        // 147 keeps the force bit plus the same-bit of each slot. All three reported same without
        // force gives 2|16|128 = 146, which passes false, so the body may be skipped.
        if (restartComposer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            restartComposer.startDefaults();
            // On a forced re-run with valid defaults, the parameters already hold the view models
            // resolved earlier, so only their dirty slots are cleared and no lookup is repeated.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 2) != 0) {
                    dirty &= ~0x70;
                }
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
            } else {
                // View models not passed in are obtained through Hilt from the current store owner.
                if ((defaults & 2) != 0) {
                    ViewModelStoreOwner owner = StoreOwnerLocal.INSTANCE.getCurrent(restartComposer, 0);
                    if (owner == null) {
                        // The lookup needs a store owner in the composition; without one the
                        // screen fails here.
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    ViewModelProvider.Factory factory = HiltViewModelFactories.createHiltViewModelFactory(owner, restartComposer, 0);
                    CreationExtras extras = owner instanceof HasDefaultViewModelCreationExtras
                            ? ((HasDefaultViewModelCreationExtras) owner).getDefaultViewModelCreationExtras() : CreationExtrasDefaults.EMPTY;
                    resolvedHiddenFeedsViewModel = (HiddenFeedsViewModel) ViewModelLookup.viewModel(Reflection.getOrCreateKotlinClass(HiddenFeedsViewModel.class),
                            owner, null, factory, extras, restartComposer, 0, 0);
                    // Clearing the slot leaves 0, which later makes the callback keys ask the
                    // composer whether the instance changed.
                    dirty &= ~0x70;
                }
                if ((defaults & 4) != 0) {
                    ViewModelStoreOwner owner = StoreOwnerLocal.INSTANCE.getCurrent(restartComposer, 0);
                    if (owner == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    ViewModelProvider.Factory factory = HiltViewModelFactories.createHiltViewModelFactory(owner, restartComposer, 0);
                    CreationExtras extras = owner instanceof HasDefaultViewModelCreationExtras
                            ? ((HasDefaultViewModelCreationExtras) owner).getDefaultViewModelCreationExtras() : CreationExtrasDefaults.EMPTY;
                    resolvedFeedViewModel = (FeedViewModel) ViewModelLookup.viewModel(Reflection.getOrCreateKotlinClass(FeedViewModel.class),
                            owner, null, factory, extras, restartComposer, 0, 0);
                    dirty &= ~0x380;
                }
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-895532647, dirty, -1, "live.vync.features.settings.screens.HiddenFeedsScreen (HiddenFeedsScreen.kt:17)");
            }
            // Every new state value recomposes this screen; only the current FeedEvent is passed
            // down.
            State state = SnapshotStateKt.collectAsState(resolvedHiddenFeedsViewModel.state, null, restartComposer, 0, 1);
            String title = StringResources_androidKt.stringResource(R.string.hidden_feeds_title, restartComposer, 0);
            FeedEvent value = (FeedEvent) state.getValue();
            // Remaps the view-model slot for one combined test: 32 (changed) gives 16, 16 (same)
            // gives 0, and 0 (unknown) gives 48. Results above 32 consult changedInstance.
            int viewModelBits = dirty & 0x70 ^ 0x30;
            boolean loadMoreChanged = viewModelBits > 32 && restartComposer.changedInstance(resolvedHiddenFeedsViewModel) || (dirty & 0x30) == 32;
            Object loadMore = restartComposer.rememberedValue();
            // The load-more callback is rebuilt when the view model changed, or on first
            // composition when the slot holds the empty marker; otherwise the stored instance is
            // reused.
            if (loadMoreChanged || loadMore == Composer.Companion.getEmpty()) {
                loadMore = new HiddenFeedsCallback(resolvedHiddenFeedsViewModel, 0);
                restartComposer.updateRememberedValue(loadMore);
            }
            Function0 function0 = (Function0) loadMore;
            String emptyTitle = StringResources_androidKt.stringResource(R.string.hidden_feeds_empty_title, restartComposer, 0);
            String emptyDescription = StringResources_androidKt.stringResource(R.string.hidden_feeds_empty_description, restartComposer, 0);
            // Same test for the retry callback. The two rememberedValue reads use slots by
            // position, so their order must stay fixed.
            boolean retryChanged = viewModelBits > 32 && restartComposer.changedInstance(resolvedHiddenFeedsViewModel) || (dirty & 0x30) == 32;
            Object retry = restartComposer.rememberedValue();
            if (retryChanged || retry == Composer.Companion.getEmpty()) {
                retry = new HiddenFeedsCallback(resolvedHiddenFeedsViewModel, 1);
                restartComposer.updateRememberedValue(retry);
            }
            // dirty << 3 moves navigator's bits into the callee's second slot, and dirty << 6
            // moves the FeedViewModel bits into its fifth slot. The final 2240 (64 + 128 + 2048)
            // sets bits 6, 7 and 11, the positions of the three null arguments.
            FeedListSettingsScreenKt.FeedListSettingsScreen(title, navigator, value, "hidden_feeds", resolvedFeedViewModel, function0, null, null,
                    emptyTitle, emptyDescription, (Function0) retry, null, restartComposer, dirty << 3 & 0x70 | 0x8e00 | 0xe000 & dirty << 6, 0, 2240);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
        // A null scope means nothing read in the body can restart it, so no lambda is registered.
        if (scopeUpdateScope != null) {
            // The resolved view models are captured here, so a forced restart with valid defaults
            // reuses them instead of looking them up again.
            scopeUpdateScope.updateScope(new SettingsScreenLambda3(changed, defaults, 3, navigator, resolvedHiddenFeedsViewModel, resolvedFeedViewModel));
        }
    }
}
