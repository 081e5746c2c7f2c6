/*
 * Supplies ChatNotificationStore instances for Dagger. Each get reads a Context from the provider
 * and calls newInstance, which only runs the constructor. The factory keeps no instance itself, so
 * the singleton scope and the application-context qualifier appear here only as annotation
 * metadata.
 */
package live.vync.features.notifications.chat;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ChatNotificationStore_Factory implements Factory<ChatNotificationStore> {
  private final Provider<Context> contextProvider;

  private ChatNotificationStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ChatNotificationStore get() {
    return newInstance(contextProvider.get());
  }

  public static ChatNotificationStore_Factory create(Provider<Context> contextProvider) {
    return new ChatNotificationStore_Factory(contextProvider);
  }

  public static ChatNotificationStore newInstance(Context context) {
    return new ChatNotificationStore(context);
  }
}
