/*
 * Restart callback that calls FeedViewScreen again with the captured title, navigator, view model
 * and flags when Compose recomposes that scope. Both kinds make the same call.
 */
package live.vync.features.home.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.home.viewmodel.FeedViewViewModel;

import navigation.SettingsNavigator;

public final class FeedViewScreenContent implements Function2 {
    public final int kind;
    public final String title;
    public final SettingsNavigator navigator;
    public final FeedViewViewModel viewModel;
    /**
     * Changed bits captured from the original call and reused on every restart.
     */
    public final int changed;
    /**
     * Passed through unchanged as the default-parameter mask.
     */
    public final int defaultFlags;

    public FeedViewScreenContent(
        String title,
        SettingsNavigator navigator,
        FeedViewViewModel viewModel,
        int changed,
        int defaultFlags,
        int kind) {
        this.kind = kind;
        this.title = title;
        this.navigator = navigator;
        this.viewModel = viewModel;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();
                // OR-ing in 1 sets the lowest bit, which Compose reads as a forced recomposition;
                // e.g. a stored value of 6 becomes 7 before updateChangedFlags adjusts it.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FeedViewScreenKt.FeedViewScreen(
                    this.title,
                    this.navigator,
                    this.viewModel,
                    composer,
                    updateChangedFlags,
                    this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FeedViewScreenKt.FeedViewScreen(
                    this.title,
                    this.navigator,
                    this.viewModel,
                    composer,
                    updateChangedFlags,
                    this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
