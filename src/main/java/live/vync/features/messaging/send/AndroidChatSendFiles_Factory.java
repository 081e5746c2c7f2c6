/*
 * Builds AndroidChatSendFiles from the application Context, as the ApplicationContext qualifier
 * marks. create wraps a Context provider, and get reads that provider on every call and passes the
 * result to newInstance, so each get returns a new object.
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
public final class AndroidChatSendFiles_Factory implements Factory<AndroidChatSendFiles> {
  private final Provider<Context> contextProvider;

  /**
   * Private, so instances come only through create.
   */
  private AndroidChatSendFiles_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidChatSendFiles get() {
    return newInstance(contextProvider.get());
  }

  public static AndroidChatSendFiles_Factory create(Provider<Context> contextProvider) {
    return new AndroidChatSendFiles_Factory(contextProvider);
  }

  public static AndroidChatSendFiles newInstance(Context context) {
    return new AndroidChatSendFiles(context);
  }
}
