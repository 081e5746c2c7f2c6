/*
 * Runs one of two TrustedDevicesViewModel actions chosen by kind: kinds 0 and 2 call loadDevices,
 * while kind 1 and any other value clear the error state by setting it to null. Every invoke acts
 * on the one view model captured at construction.
 */
package live.vync.features.settings.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.settings.viewmodel.TrustedDevicesViewModel;

public final class TrustedDevicesClickAction implements Function0 {
    public final int kind;
    public final TrustedDevicesViewModel viewModel;

    public TrustedDevicesClickAction(TrustedDevicesViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.viewModel.loadDevices();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.error.setValue(null);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.loadDevices();
                return Unit.INSTANCE;
            default:
                this.viewModel.error.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
