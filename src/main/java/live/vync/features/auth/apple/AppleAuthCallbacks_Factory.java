/*
 * Dagger factory for the singleton-scoped AppleAuthCallbacks. get builds a new instance on each
 * call. create returns the shared factory held by AppleAuthCallbacksFactoryHolder instead of
 * allocating one.
 */
package live.vync.features.auth.apple;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import auth.result.AppleAuthCallbacksFactoryHolder;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AppleAuthCallbacks_Factory implements Factory<AppleAuthCallbacks> {
    @Override
    public AppleAuthCallbacks get() {
        return newInstance();
    }

    public static AppleAuthCallbacks_Factory create() {
        return AppleAuthCallbacksFactoryHolder.instance;
    }

    public static AppleAuthCallbacks newInstance() {
        return new AppleAuthCallbacks();
    }
}
