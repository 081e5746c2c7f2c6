/*
 * Click action bound to one badge id that calls a view model method chosen by variant. Variant 0
 * turns the badge off, 1 removes the badge, 2 removes a cosmetic, and any other value applies a
 * cosmetic.
 */
package live.vync.features.rewards.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.rewards.viewmodel.MyBoostsViewModel;

public final class MyBoostsAction implements Function0 {
    /**
     * The same id goes to whichever method variant selects, with no check of its value here.
     */
    public final String $badgeId;
    public final MyBoostsViewModel $viewModel;
    public final int variant;

    public MyBoostsAction(MyBoostsViewModel myBoostsViewModel, String badgeId, int variant) {
        this.variant = variant;
        this.$viewModel = myBoostsViewModel;
        this.$badgeId = badgeId;
    }

    @Override
    public final Object invoke() {
        if (this.variant != 0) {
            if (this.variant != 1) {
                if (this.variant != 2) {
                    this.$viewModel.applyCosmetic(this.$badgeId);
                } else {
                    this.$viewModel.removeCosmetic(this.$badgeId);
                }
            } else {
                this.$viewModel.removeBadge(this.$badgeId);
            }
        } else {
            this.$viewModel.turnOff(this.$badgeId);
        }
        return Unit.INSTANCE;
    }
}
