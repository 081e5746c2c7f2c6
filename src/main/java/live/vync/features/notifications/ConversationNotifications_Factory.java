/*
 * Dagger factory that builds ConversationNotifications from the application context provider:
 * create stores the provider, and get fetches a context and passes it to newInstance. Caching for
 * the Singleton scope is done by the component, so each get call here constructs a new object.
 */
package live.vync.features.notifications;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ConversationNotifications_Factory implements Factory<ConversationNotifications> {
  private final Provider<Context> contextProvider;

  private ConversationNotifications_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConversationNotifications get() {
    return newInstance(contextProvider.get());
  }

  public static ConversationNotifications_Factory create(Provider<Context> contextProvider) {
    return new ConversationNotifications_Factory(contextProvider);
  }

  public static ConversationNotifications newInstance(Context context) {
    return new ConversationNotifications(context);
  }
}
