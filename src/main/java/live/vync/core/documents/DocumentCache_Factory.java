/*
 * Dagger factory producing DocumentCache instances from the application Context provider. get()
 * resolves the Context and builds a new cache on every call; the Singleton scope recorded in the
 * metadata is applied by the enclosing component.
 */
package live.vync.core.documents;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DocumentCache_Factory implements Factory<DocumentCache> {
  private final Provider<Context> contextProvider;

  private DocumentCache_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DocumentCache get() {
    return newInstance(contextProvider.get());
  }

  public static DocumentCache_Factory create(Provider<Context> contextProvider) {
    return new DocumentCache_Factory(contextProvider);
  }

  /**
   * Direct construction path for callers that already hold a Context.
   */
  public static DocumentCache newInstance(Context context) {
    return new DocumentCache(context);
  }
}
