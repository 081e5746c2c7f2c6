/*
 * Builds ChatSendServiceStarter from the application Context, as the ApplicationContext qualifier
 * marks. create wraps a Context provider, and get reads that provider on every call and passes the
 * result to newInstance, so each get returns a new starter.
 */
package live.vync.features.messaging.send;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ChatSendServiceStarter_Factory implements Factory<ChatSendServiceStarter> {
  private final Provider<Context> contextProvider;

  /**
   * Private, so instances come only through create.
   */
  private ChatSendServiceStarter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ChatSendServiceStarter get() {
    return newInstance(contextProvider.get());
  }

  public static ChatSendServiceStarter_Factory create(Provider<Context> contextProvider) {
    return new ChatSendServiceStarter_Factory(contextProvider);
  }

  public static ChatSendServiceStarter newInstance(Context context) {
    return new ChatSendServiceStarter(context);
  }
}
