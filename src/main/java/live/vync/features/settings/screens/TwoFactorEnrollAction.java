/*
 * Drives two-factor enrollment through TwoFactorEnrollViewModel, picked by kind: 0 starts setup
 * with beginSetup, 1 moves a QrSetupState back to EnrollStartAction, and any other value moves a
 * BackupCodesState to EnrollCancelAction. Both state moves write the view model's shared
 * setupState flow.
 */
package live.vync.features.settings.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.settings.viewmodel.BackupCodesState;
import live.vync.features.settings.viewmodel.EnrollCancelAction;
import live.vync.features.settings.viewmodel.EnrollStartAction;
import live.vync.features.settings.viewmodel.QrSetupState;
import live.vync.features.settings.viewmodel.TwoFactorEnrollViewModel;

public final class TwoFactorEnrollAction implements Function0 {
    public final int kind;
    public final TwoFactorEnrollViewModel viewModel;

    public TwoFactorEnrollAction(TwoFactorEnrollViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.viewModel.beginSetup();
                return Unit.INSTANCE;
            case 1: {
                kotlinx.coroutines.flow.MutableStateFlow setupState = this.viewModel.setupState;
                // The type check means a tap arriving after the state has moved on leaves
                // setupState unchanged.
                if (setupState.getValue() instanceof QrSetupState) {
                    setupState.setValue(EnrollStartAction.INSTANCE);
                }

                return Unit.INSTANCE;
            }
            default: {
                kotlinx.coroutines.flow.MutableStateFlow setupState = this.viewModel.setupState;
                // Only a BackupCodesState is replaced; from any other state this does nothing.
                if (setupState.getValue() instanceof BackupCodesState) {
                    setupState.setValue(EnrollCancelAction.INSTANCE);
                }

                return Unit.INSTANCE;
            }
        }
    }
}
