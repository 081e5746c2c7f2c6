/*
 * Dagger factory that builds CallRepository from a CallingApi provider. get() pulls an API
 * instance and passes it to newInstance, which calls the constructor directly. The constructor is
 * private, so factories come only from create.
 */
package live.vync.features.calling.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.calling.api.CallingApi;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class CallRepository_Factory implements Factory<CallRepository> {
    private final Provider<CallingApi> apiProvider;

    private CallRepository_Factory(Provider<CallingApi> provider) {
        this.apiProvider = provider;
    }

    @Override
    public CallRepository get() {
        // Each call builds a new repository. This factory does not cache, whatever the Singleton
        // scope metadata says.
        return newInstance((CallingApi) this.apiProvider.get());
    }

    public static CallRepository_Factory create(Provider<CallingApi> provider) {
        return new CallRepository_Factory(provider);
    }

    public static CallRepository newInstance(CallingApi callingApi) {
        return new CallRepository(callingApi);
    }
}
