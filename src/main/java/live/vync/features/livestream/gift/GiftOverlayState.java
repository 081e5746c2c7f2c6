/*
 * Holds what the gift overlay needs in one object: the queue, the picker controller, the catalog,
 * observable states, remote config, actions and the dismiss callback. All fields are final and set
 * once in the constructor.
 */
package live.vync.features.livestream.gift;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

import live.vync.core.config.RemoteConfigService;

public final class GiftOverlayState {

    public final GiftQueue queue;
    public final GiftPickerViewModel controller;
    public final GiftCatalog catalog;
    public final State giftsState;
    public final State selectedState;
    public final State levelUpState;
    public final RemoteConfigService remoteConfig;
    public final State actions;
    /**
     * A State holding a Function0, read only when dismissal happens.
     */
    public final State onDismiss;

    public GiftOverlayState(GiftQueue queue, GiftPickerViewModel controller, GiftCatalog catalog, State giftsState, State selectedState, State levelUpState, RemoteConfigService remoteConfig, State actions, State onDismiss) {
        this.queue = queue;
        this.controller = controller;
        this.catalog = catalog;
        this.giftsState = giftsState;
        this.selectedState = selectedState;
        this.levelUpState = levelUpState;
        this.remoteConfig = remoteConfig;
        this.actions = actions;
        this.onDismiss = onDismiss;
    }

    public final GiftPickerViewModel getController() {
        return this.controller;
    }

    /**
     * Returns the queue, not any of the State fields.
     */
    public final GiftQueue getState() {
        return this.queue;
    }

    /**
     * Reads the State at call time, so the latest callback is used even if it changed after this
     * object was built.
     */
    public final void invokeOnDismiss() {
        ((Function0) this.onDismiss.getValue()).invoke();
    }
}
