/*
 * Calls one of three create-community screen composables with the given Composer, passing the
 * stored navigator, view model and change flags. $id picks the screen: 0 is the description
 * screen, 1 is the name screen, and anything else is the details screen. The int argument is
 * unboxed, but its value is not used.
 */
package live.vync.features.communities.screens.create;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.communities.viewmodel.CreateCommunityViewModel;

import navigation.SettingsNavigator;

public final class CreateCommunityScreenContent implements Function2 {
    /**
     * Flags captured at construction. Each invocation reuses them rather than the int it receives.
     */
    public final int $$changed;
    public final SettingsNavigator $modifier;
    public final int $id;
    public final CreateCommunityViewModel $viewModel;

    public CreateCommunityScreenContent(SettingsNavigator settingsNavigator, CreateCommunityViewModel createCommunityViewModel, int i, int i2) {
        this.$id = i2;
        this.$modifier = settingsNavigator;
        this.$viewModel = createCommunityViewModel;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.$id) {
            case 0:
                // OR-ing with 1 sets bit 0 before RecomposeScopeImplKt.updateChangedFlags
                // processes the flags. For example, 4 becomes 5, and 5 stays 5.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CreateCommunityViewModel createCommunityViewModel = this.$viewModel;
                CreateCommunityScreensKt.CreateCommunityDescriptionScreen(this.$modifier, createCommunityViewModel, composer, iUpdateChangedFlags);
                break;
            case 1:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CreateCommunityViewModel createCommunityViewModel2 = this.$viewModel;
                CreateCommunityScreensKt.CreateCommunityNameScreen(this.$modifier, createCommunityViewModel2, composer, iUpdateChangedFlags2);
                break;
            default:
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CreateCommunityViewModel createCommunityViewModel3 = this.$viewModel;
                CreateCommunityScreensKt.CreateCommunityDetailsScreen(this.$modifier, createCommunityViewModel3, composer, iUpdateChangedFlags3);
                break;
        }
        return Unit.INSTANCE;
    }
}
