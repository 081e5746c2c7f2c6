/*
 * Composable callback holding three display strings, the boosts view model and change flags.
 * invoke forwards them, with the composer, to one of three MyBoosts screen functions: refresh for
 * variant 0, update for 1, and redraw for any other value. The function's result becomes invoke's
 * result.
 */
package live.vync.features.rewards.screens;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import live.vync.features.rewards.viewmodel.MyBoostsViewModel;

public final class MyBoostsScreenRecomposer implements Function2 {
    /**
     * The stored flags are passed on; the changedArgument of invoke is never read.
     */
    public final int changed;
    public final MyBoostsViewModel $viewModel;
    public final String $vipTier;
    /**
     * Passed first to every target, ahead of the tier and progress strings, so the order here must
     * match the order of the targets' parameters.
     */
    public final String $xpLevel;
    public final String $xpProgress;
    public final int variant;

    public MyBoostsScreenRecomposer(String xpLevel, String vipTier, String xpProgress, MyBoostsViewModel myBoostsViewModel, int changed, int variant) {
        this.variant = variant;
        this.$xpLevel = xpLevel;
        this.$vipTier = vipTier;
        this.$xpProgress = xpProgress;
        this.$viewModel = myBoostsViewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArgument) {
        if (this.variant != 0) {
            if (this.variant != 1) {
                return MyBoostsScreenKt.redrawMyBoostAction(this.$xpLevel, this.$vipTier, this.$xpProgress, this.$viewModel, (Composer) composer, this.changed);
            }
            return MyBoostsScreenKt.updateMyBoostAction(this.$xpLevel, this.$vipTier, this.$xpProgress, this.$viewModel, (Composer) composer, this.changed);
        }
        return MyBoostsScreenKt.refreshMyBoostAction(this.$xpLevel, this.$vipTier, this.$xpProgress, this.$viewModel, (Composer) composer, this.changed);
    }
}
