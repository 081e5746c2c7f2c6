/*
 * Packs several small click actions into one no-argument callback, with the branch fixed by an
 * integer variant at construction. Each branch casts the two untyped captured objects to the types
 * it expects. It then uses the active flag to pick one of two outcomes. The fields never change,
 * so an instance takes the same branch on every click.
 */
package live.vync.features.cylara.components.molecules;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.vync.features.auth.navigation.AuthNavigatorKt;
import live.vync.features.profile.viewmodel.ProfileContentState;
import live.vync.features.profile.viewmodel.ProfileTab;
import live.vync.features.profile.viewmodel.ProfileUiState;
import live.vync.features.profile.viewmodel.ProfileViewModel;
import live.vync.features.profile.viewmodel.UserProfileViewModel;

public final class ActionClickHandler implements Function0 {
    public final int variant;
    public final boolean active;
    /**
     * Typed as Object and cast per branch, so an object of the wrong type for the variant fails
     * with ClassCastException on click, not at construction.
     */
    public final Object second;
    public final Object first;

    public ActionClickHandler(boolean active, Object first, Object second, int variant) {
        this.variant = variant;
        this.active = active;
        this.first = first;
        this.second = second;
    }

    /**
     * Always builds variant 3; the state set when active is taken before the one set when
     * inactive, and each lands in the field of the same name.
     */
    public ActionClickHandler(boolean active, MutableState second, MutableState first) {
        this.variant = 3;
        this.active = active;
        this.second = second;
        this.first = first;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            // Active sets the state to true; inactive leaves it alone and only shows a short
            // toast.
            case 0:
                {
                    Context context = (Context) this.first;
                    MutableState state = (MutableState) this.second;
                    if (this.active) {
                        state.setValue(Boolean.TRUE);
                    } else {
                        Toast.makeText(context, "Messaging is disabled by the host", 0).show();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    SoftwareKeyboardController keyboardController = (SoftwareKeyboardController) this.first;
                    Function0 callback = (Function0) this.second;
                    if (this.active) {
                        // A null controller makes an active click a no-op; the callback runs only
                        // when inactive.
                        if (keyboardController != null) {
                            keyboardController.hide();
                        }
                    } else {
                        callback.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                // Returns whatever handleAuthNavigation returns instead of Unit.
                return AuthNavigatorKt.handleAuthNavigation(this.active, (androidx.navigation.NavHostController) this.first, (Function0) this.second);
            case 3:
                {
                    MutableState activeState = (MutableState) this.second;
                    MutableState inactiveState = (MutableState) this.first;
                    // Exactly one state becomes true per click, and neither is reset to false
                    // here.
                    if (this.active) {
                        activeState.setValue(Boolean.TRUE);
                    } else {
                        inactiveState.setValue(Boolean.TRUE);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    ProfileViewModel viewModel = (ProfileViewModel) this.first;
                    ProfileTab tab = (ProfileTab) this.second;
                    if (this.active) {
                        ProfileUiState value = (ProfileUiState) viewModel.uiState.getValue();
                        String userId = viewModel.userId;
                        // A refresh starts only for a content state that allows refresh, with no
                        // refresh running and a known user id. A loading state, a running refresh
                        // or a null id makes the click a no-op.
                        if (value instanceof ProfileContentState
                                && ((ProfileContentState) value).canRefresh && !viewModel.isRefreshing && userId != null) {
                            viewModel.loadProfile(userId, false, true);
                        }
                    } else {
                        viewModel.selectTab(tab);
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    UserProfileViewModel viewModel = (UserProfileViewModel) this.first;
                    ProfileTab tab = (ProfileTab) this.second;
                    if (this.active) {
                        // Same refresh rule as variant 4, except that the refreshing flag is read
                        // first and the user id is passed without a null check.
                        if (!viewModel.isRefreshing) {
                            ProfileUiState value = (ProfileUiState) viewModel.uiState.getValue();
                            if (value instanceof ProfileContentState
                                    && ((ProfileContentState) value).canRefresh) {
                                viewModel.loadProfile(viewModel.userId, false, true);
                            }
                        }
                    } else {
                        viewModel.selectTab(tab);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Function1 callback = (Function1) this.first;
                    lk.f_2 item = (lk.f_2) this.second;
                    // Passes the item's a value to the callback only when inactive; an active
                    // click does nothing.
                    if (!this.active) {
                        callback.invoke(item.a);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
