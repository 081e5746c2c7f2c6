/*
 * Captures the arguments of one of two composable bodies and replays them when Compose calls
 * invoke with a Composer and an Int. Each constructor fixes variant (0 for the feed content
 * settings, 1 for the password form) and stores its arguments in the same ten untyped fields, so
 * what a field holds depends on variant. invoke casts the fields back to the types that
 * constructor accepted and forwards them with the composer and Int. The fields are final, so
 * variant and the casts stay consistent for the object's lifetime.
 */
package live.vync.features.home.components.organisms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function10;
import kotlin.jvm.functions.Function2;

import live.social.features.home.models.FeedSettings;
import live.vync.features.settings.screens.ChangePasswordScreenKt;
import live.vync.features.settings.viewmodel.PasswordSecurityViewModel;

/**
 * Composable content with captured arguments: variant 0 renders the feed content settings,
 * variant 1 the change password form.
 */
public final class ComposableBinder implements Function2 {
    /**
     * Only 0 or 1, set by whichever constructor was used, so invoke's default branch is reached
     * only with 1.
     */
    public final int variant;
    public final boolean enabled;
    public final Object model;
    /**
     * Holds a Function10 settings callback under variant 0 and a State under variant 1; the other
     * untyped fields switch types the same way.
     */
    public final Object observer;
    public final MutableState sharedState;
    public final Object input;
    public final Object inputHandler;
    public final Object valueHandler;
    public final Object value;
    public final Object action;

    public ComposableBinder(FeedSettings model, Function10 observer, String input, Function1 inputHandler,
            Long value, Function1 valueHandler, boolean enabled, Function0 action, MutableState sharedState) {
        variant = 0;
        this.model = model;
        this.observer = observer;
        this.input = input;
        this.inputHandler = inputHandler;
        this.value = value;
        this.valueHandler = valueHandler;
        this.enabled = enabled;
        this.action = action;
        this.sharedState = sharedState;
    }

    /**
     * Argument order differs from assignment order. What counts is the field: invoke passes
     * sharedState, input, inputHandler, valueHandler, value and action to the form in that
     * sequence.
     */
    public ComposableBinder(MutableState sharedState, MutableState input, MutableState inputHandler,
            MutableState valueHandler, MutableState value, MutableState action, State observer,
            PasswordSecurityViewModel model, boolean enabled) {
        variant = 1;
        this.enabled = enabled;
        this.model = model;
        this.observer = observer;
        this.sharedState = sharedState;
        this.input = input;
        this.inputHandler = inputHandler;
        this.valueHandler = valueHandler;
        this.value = value;
        this.action = action;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (variant) {
            case 0:
                {
                    FeedSettings settings = (FeedSettings) this.model;
                    Function10 onSettingsChange = (Function10) this.observer;
                    String label = (String) this.input;
                    Function1 onLabelChange = (Function1) this.inputHandler;
                    Long amount = (Long) this.value;
                    Function1 onAmountChange = (Function1) this.valueHandler;
                    Function0 onDismiss = (Function0) this.action;
                    Composer composer = (Composer) p1;
                    // Unboxing throws NullPointerException if Compose passes a null Int; otherwise
                    // the value is forwarded unchanged.
                    int intValue = (Integer) p2;
                    // Returns whatever the settings helper returns rather than Unit, so that
                    // helper decides this lambda's result.
                    return FeedSettingsPanelKt.invokeContentSettings(settings, onSettingsChange, label,
                            onLabelChange, amount, onAmountChange, enabled, onDismiss, sharedState, composer,
                            intValue);
                }
            default:
                {
                    PasswordSecurityViewModel viewModel = (PasswordSecurityViewModel) this.model;
                    State uiState = (State) this.observer;
                    MutableState newPasswordState = (MutableState) this.input;
                    MutableState confirmPasswordState = (MutableState) this.inputHandler;
                    MutableState visibilityState = (MutableState) this.valueHandler;
                    MutableState errorState = (MutableState) this.value;
                    MutableState submittedState = (MutableState) this.action;
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    return ChangePasswordScreenKt.renderFormLazyColumn(enabled, viewModel, uiState, sharedState,
                            newPasswordState, confirmPasswordState, visibilityState, errorState, submittedState,
                            composer, intValue);
                }
        }
    }
}
