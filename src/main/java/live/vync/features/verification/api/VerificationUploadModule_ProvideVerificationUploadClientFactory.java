/*
 * Supplies the OkHttpClient carrying the VerificationUploadClient qualifier, with singleton scope
 * recorded in its metadata. The factory keeps no state. create always returns the one shared
 * instance held in InstanceHolder, which the JVM initialises on first access to that nested class.
 * get delegates to the static provideVerificationUploadClient. That method calls the module object
 * and passes the result through checkNotNullFromProvides, so a null client causes an exception
 * instead of being returned.
 */
package live.vync.features.verification.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("live.vync.features.verification.api.VerificationUploadClient")
@DaggerGenerated
public final class VerificationUploadModule_ProvideVerificationUploadClientFactory implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    return provideVerificationUploadClient();
  }

  public static VerificationUploadModule_ProvideVerificationUploadClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClient provideVerificationUploadClient() {
    return Preconditions.checkNotNullFromProvides(VerificationUploadModule.INSTANCE.provideVerificationUploadClient());
  }

  public static final class InstanceHolder {
    /**
     * Created during class initialisation of InstanceHolder, so concurrent first calls to create
     * still see one instance.
     */
    static final VerificationUploadModule_ProvideVerificationUploadClientFactory INSTANCE = new VerificationUploadModule_ProvideVerificationUploadClientFactory();

    private InstanceHolder() {
    }
  }
}
