/*
 * Dagger factory that builds a CylaRaRepository from a CylaRaApi provider. get fetches the api and
 * calls newInstance on every call. The Singleton scope is only recorded as metadata here, and this
 * class itself caches nothing.
 */
package live.vync.features.cylara.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.social.features.cylara.api.CylaRaApi;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class CylaRaRepository_Factory implements Factory<CylaRaRepository> {
    private final Provider<CylaRaApi> cylaRaApiProvider;

    /**
     * The constructor is private, so instances come only from create.
     */
    private CylaRaRepository_Factory(Provider<CylaRaApi> cylaRaApiProvider) {
        this.cylaRaApiProvider = cylaRaApiProvider;
    }

    @Override
    public CylaRaRepository get() {
        return newInstance(cylaRaApiProvider.get());
    }

    public static CylaRaRepository_Factory create(Provider<CylaRaApi> cylaRaApiProvider) {
        return new CylaRaRepository_Factory(cylaRaApiProvider);
    }

    /**
     * This static method lets callers construct the repository from an api they already hold,
     * without going through a provider.
     */
    public static CylaRaRepository newInstance(CylaRaApi cylaRaApi) {
        return new CylaRaRepository(cylaRaApi);
    }
}
