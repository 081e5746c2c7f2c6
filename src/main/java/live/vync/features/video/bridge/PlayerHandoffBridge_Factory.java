package live.vync.features.video.bridge;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import player.PlayerBridgeModule;

/**
 * The component applies the singleton scope. newInstance itself always builds a fresh bridge.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PlayerHandoffBridge_Factory implements Factory<PlayerHandoffBridge> {
  @Override
  public PlayerHandoffBridge get() {
    return newInstance();
  }

  public static PlayerHandoffBridge_Factory create() {
    // Returns the shared factory from PlayerBridgeModule instead of allocating a new
    // one on each call.
    return PlayerBridgeModule.handoffBridgeFactory;
  }

  public static PlayerHandoffBridge newInstance() {
    return new PlayerHandoffBridge();
  }
}
