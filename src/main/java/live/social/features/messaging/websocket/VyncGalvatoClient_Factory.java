/*
 * Builds VyncGalvatoClient instances for Dagger from three providers: the messaging API, the
 * application context and the user session service. create wraps the providers, and get resolves
 * each one and passes the results to newInstance, which calls the constructor in the same argument
 * order. The Singleton scope metadata is read by the generated component, which does the caching,
 * so this factory builds a new client on every get call.
 */
package live.social.features.messaging.websocket;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.session.UserSessionService;
import live.vync.features.messaging.api.MessagingApi;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class VyncGalvatoClient_Factory implements Factory<VyncGalvatoClient> {
  private final Provider<MessagingApi> messagingApiProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<UserSessionService> userSessionServiceProvider;

  /**
   * Private, so instances come only from create.
   */
  private VyncGalvatoClient_Factory(Provider<MessagingApi> messagingApiProvider,
      Provider<Context> appContextProvider,
      Provider<UserSessionService> userSessionServiceProvider) {
    this.messagingApiProvider = messagingApiProvider;
    this.appContextProvider = appContextProvider;
    this.userSessionServiceProvider = userSessionServiceProvider;
  }

  @Override
  public VyncGalvatoClient get() {
    return newInstance(messagingApiProvider.get(), appContextProvider.get(), userSessionServiceProvider.get());
  }

  public static VyncGalvatoClient_Factory create(Provider<MessagingApi> messagingApiProvider,
      Provider<Context> appContextProvider,
      Provider<UserSessionService> userSessionServiceProvider) {
    return new VyncGalvatoClient_Factory(messagingApiProvider, appContextProvider, userSessionServiceProvider);
  }

  public static VyncGalvatoClient newInstance(MessagingApi messagingApi, Context appContext,
      UserSessionService userSessionService) {
    return new VyncGalvatoClient(messagingApi, appContext, userSessionService);
  }
}
