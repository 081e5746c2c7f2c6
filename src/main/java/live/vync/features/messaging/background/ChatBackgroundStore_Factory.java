/*
 * Dagger factory that builds a ChatBackgroundStore from an application Context and an OwnerScope.
 * create wraps the two providers, and get resolves both and passes them to newInstance. The
 * factory keeps no instance, so each get call builds a new store; the Singleton scope is only
 * recorded here as metadata.
 */
package live.vync.features.messaging.background;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.database.OwnerScope;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata("javax.inject.Singleton")
public final class ChatBackgroundStore_Factory implements Factory<ChatBackgroundStore> {
    /**
     * Supplies the Context that the qualifier metadata marks as the application context.
     */
    private final Provider<Context> contextProvider;
    private final Provider<OwnerScope> ownerScopeProvider;

    private ChatBackgroundStore_Factory(Provider<Context> contextProvider, Provider<OwnerScope> ownerScopeProvider) {
        this.contextProvider = contextProvider;
        this.ownerScopeProvider = ownerScopeProvider;
    }

    public static ChatBackgroundStore_Factory create(Provider<Context> contextProvider, Provider<OwnerScope> ownerScopeProvider) {
        return new ChatBackgroundStore_Factory(contextProvider, ownerScopeProvider);
    }

    public static ChatBackgroundStore newInstance(Context context, OwnerScope ownerScope) {
        return new ChatBackgroundStore(context, ownerScope);
    }

    @Override
    public ChatBackgroundStore get() {
        return newInstance(this.contextProvider.get(), this.ownerScopeProvider.get());
    }
}
