/*
 * Builds ConversationReadService with no dependencies. get calls newInstance, which constructs a
 * new service on every call.
 */
package live.vync.features.messaging.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.messaging.pin.ConversationReadServiceFactories;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ConversationReadService_Factory implements Factory<ConversationReadService> {
  @Override
  public ConversationReadService get() {
    return newInstance();
  }

  public static ConversationReadService_Factory create() {
    // Returns the one shared factory held by ConversationReadServiceFactories instead of
    // constructing a new one, since the factory holds no state.
    return ConversationReadServiceFactories.conversationReadServiceFactory;
  }

  public static ConversationReadService newInstance() {
    return new ConversationReadService();
  }
}
