/*
 * Dagger factory for PhoneRegisterContextHolder, which takes no dependencies. The Singleton scope
 * metadata tells the component to reuse one instance, while get itself always calls newInstance
 * and so returns a new object.
 */
package live.vync.features.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PhoneRegisterContextHolder_Factory implements Factory<PhoneRegisterContextHolder> {
    @Override // javax.inject.Provider
    public PhoneRegisterContextHolder get() {
        return newInstance();
    }

    public static PhoneRegisterContextHolder_Factory create() {
        // Returns the shared factory held in PhoneRegisterFactoryHolder.factory instead of
        // allocating a new one.
        return PhoneRegisterFactoryHolder.factory;
    }

    public static PhoneRegisterContextHolder newInstance() {
        return new PhoneRegisterContextHolder();
    }
}
