/*
 * Replays a NewsCarousel call as a function of a Composer and an int, using the stored modifier,
 * view model and flags. Both branches of invoke make the same call, so kind does not change the
 * result.
 */
package live.vync.features.explore.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.explore.viewmodel.NewsViewModel;

public final class NewsCarouselLambda implements Function2 {
    public final int changed;
    public final int defaultFlags;
    // Selects which branch of invoke runs
    public final int kind;
    public final Modifier modifier;
    public final NewsViewModel viewModel;

    public NewsCarouselLambda(Modifier modifier, NewsViewModel newsViewModel, int i, int i2, int i3) {
        this.kind = i3;
        this.modifier = modifier;
        this.viewModel = newsViewModel;
        this.changed = i;
        // defaultFlags is passed to NewsCarousel as it is; only changed is adjusted before the
        // call.
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                NewsViewModel newsViewModel = this.viewModel;
                ((Integer) obj2).intValue();
                // ORing 1 into changed sets the low bit before updateChangedFlags; for example, 0
                // becomes 1. The Integer argument is cast but not read.
                NewsCarouselKt.NewsCarousel(this.modifier, newsViewModel, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            // Any kind other than 0 lands here and makes the same call with the same arguments.
            default:
                NewsViewModel newsViewModel2 = this.viewModel;
                ((Integer) obj2).intValue();
                NewsCarouselKt.NewsCarousel(this.modifier, newsViewModel2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
