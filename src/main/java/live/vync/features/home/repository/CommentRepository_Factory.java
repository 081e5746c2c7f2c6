/*
 * Dagger factory that builds a CommentRepository from three providers. create stores the
 * providers, and get reads one value from each and passes them to newInstance, which calls the
 * constructor. The scope metadata marks the binding as a singleton, but this factory still builds
 * a new repository on every get call.
 */
package live.vync.features.home.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.database.OwnerScope;
import live.vync.features.home.api.CommentApi;
import live.vync.features.home.database.CommentDao;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CommentRepository_Factory implements Factory<CommentRepository> {
    private final Provider<CommentApi> commentApiProvider;
    private final Provider<CommentDao> commentDaoProvider;
    private final Provider<OwnerScope> ownerScopeProvider;

    private CommentRepository_Factory(Provider<CommentApi> commentApiProvider, Provider<CommentDao> commentDaoProvider, Provider<OwnerScope> ownerScopeProvider) {
        this.commentApiProvider = commentApiProvider;
        this.commentDaoProvider = commentDaoProvider;
        this.ownerScopeProvider = ownerScopeProvider;
    }

    @Override
    public CommentRepository get() {
        // Providers are read in constructor order: api, then dao, then owner scope. Each get call
        // asks every provider again.
        return newInstance(this.commentApiProvider.get(), this.commentDaoProvider.get(), this.ownerScopeProvider.get());
    }

    public static CommentRepository_Factory create(Provider<CommentApi> provider, Provider<CommentDao> provider2, Provider<OwnerScope> provider3) {
        return new CommentRepository_Factory(provider, provider2, provider3);
    }

    /**
     * Builds a repository directly from dependencies that are already at hand and does not go
     * through the providers.
     */
    public static CommentRepository newInstance(CommentApi commentApi, CommentDao commentDao, OwnerScope ownerScope) {
        return new CommentRepository(commentApi, commentDao, ownerScope);
    }
}
