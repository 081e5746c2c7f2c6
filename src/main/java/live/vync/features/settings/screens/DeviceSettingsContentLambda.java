/*
 * Holds the state objects, view model, context and navigation controller that renderSettingsList
 * needs. When invoked with a composer and a changed value, it unboxes that value and forwards
 * everything in one call.
 */
package live.vync.features.settings.screens;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

import live.vync.features.settings.viewmodel.DeviceSettingsViewModel;
import androidx.navigation.NavController;

public final class DeviceSettingsContentLambda implements Function2 {
    public final State notificationsState;
    public final DeviceSettingsViewModel viewModel;
    public final State stateC;
    public final State stateD;
    public final State stateE;
    public final State stateF;
    public final Context context;
    /**
     * Holds the NavController handed to renderSettingsList just before the composer.
     */
    public final NavController callbacks;

    /**
     * Parameter order differs from the argument order in invoke: context is first here but seventh
     * in renderSettingsList, while the four State values keep their relative order in both.
     */
    public DeviceSettingsContentLambda(Context context, State notificationsState, State stateC, State stateD, State stateE, State stateF, DeviceSettingsViewModel viewModel, NavController callbacks) {
        this.notificationsState = notificationsState;
        this.viewModel = viewModel;
        this.stateC = stateC;
        this.stateD = stateD;
        this.stateE = stateE;
        this.stateF = stateF;
        this.context = context;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // A null changed argument throws NullPointerException while unboxing.
        int intValue = ((Integer) changedArg).intValue();
        return DeviceSettingsScreenKt.renderSettingsList(notificationsState, viewModel, stateC, stateD, stateE, stateF, context, callbacks, composer, intValue);
    }
}
