/*
 * One no-argument action type shared by several rewards screen callbacks, with variant choosing
 * what the captured target does with the captured argument. Variant 0 confirms redeeming an item.
 * Variants 1 and 2 pass a catalog or history filter chip to a callback. Any other value toggles a
 * category in the preferences view model. Because target and argument are untyped, each variant
 * casts them to what it expects.
 */
package live.vync.features.rewards.screens;

import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.social.features.rewards.models.CatalogFilterChip;
import live.social.features.rewards.models.HistoryFilterChip;
import live.social.features.rewards.models.RewardCategory;
import live.social.features.rewards.models.RewardItemDto;
import live.vync.features.rewards.viewmodel.ConfirmRedemptionViewModel;
import live.vync.features.rewards.viewmodel.RewardsPreferencesViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class RewardsScreenAction implements Function0 {
    public final int variant;
    /**
     * Type is set by variant: a ConfirmRedemptionViewModel, a Function1, or a
     * RewardsPreferencesViewModel. A wrong pairing fails with ClassCastException when invoked.
     */
    public final Object target;
    /**
     * The item, filter chip or category that the chosen target acts on.
     */
    public final Object argument;

    public RewardsScreenAction(int variant, Object target, Object argument) {
        this.variant = variant;
        this.target = target;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((ConfirmRedemptionViewModel) this.target).confirmRedemption((RewardItemDto) this.argument);
                return Unit.INSTANCE;
            case 1:
                ((Function1) this.target).invoke((CatalogFilterChip) this.argument);
                return Unit.INSTANCE;
            case 2:
                ((Function1) this.target).invoke((HistoryFilterChip) this.argument);
                return Unit.INSTANCE;
            default: {
                RewardsPreferencesViewModel viewModel = (RewardsPreferencesViewModel) this.target;
                RewardCategory category = (RewardCategory) this.argument;
                MutableStateFlow selectedCategories = viewModel.selectedCategories;
                Set selected = (Set) selectedCategories.getValue();
                // Membership is tested on the wire string, not the enum, so the set holds wire
                // strings. For example, with the set {a} and a category whose wire is a, the
                // result is the empty set; a category with wire b gives {a, b}.
                boolean contains = selected.contains(category.getWire());
                // SetsKt.minus and plus build new sets rather than changing the one just read, so
                // the flow receives a new value.
                String wire = category.getWire();
                // Toggles the category's wire value in the selected set.
                selectedCategories.setValue(contains ? SetsKt.minus(selected, wire) : SetsKt.plus(selected, wire));
                return Unit.INSTANCE;
            }
        }
    }
}
