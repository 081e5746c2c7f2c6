/*
 * Builds PinnedMessageService with no dependencies. get calls newInstance, which constructs a new
 * service on every call.
 */
package live.vync.features.messaging.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.messaging.pin.PinnedMessageServiceFactories;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PinnedMessageService_Factory implements Factory<PinnedMessageService> {
  @Override
  public PinnedMessageService get() {
    return newInstance();
  }

  public static PinnedMessageService_Factory create() {
    // Returns the one shared factory held by PinnedMessageServiceFactories instead of constructing
    // a new one, since the factory holds no state.
    return PinnedMessageServiceFactories.pinnedMessageServiceFactory;
  }

  public static PinnedMessageService newInstance() {
    return new PinnedMessageService();
  }
}
