/*
 * Holds one shared PlayerHandoffBridge_Factory, created when the class is initialized.
 */
package player;

import live.vync.features.video.bridge.PlayerHandoffBridge_Factory;

public abstract class PlayerBridgeModule {
    public static final PlayerHandoffBridge_Factory handoffBridgeFactory = new PlayerHandoffBridge_Factory();
}
