/*
 * Dagger factory for a singleton-scoped holder. create returns one shared factory, and both get
 * and newInstance build a new holder with its no-argument constructor.
 */
package live.vync.features.rewards.navigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class RewardsRedeemHolder_Factory implements Factory<RewardsRedeemHolder> {

    /**
     * Holder-class idiom: the JVM initialises INSTANCE on first access to this class, so the
     * shared factory is built once, on the first create call.
     */
    public static final class InstanceHolder {

        static final RewardsRedeemHolder_Factory INSTANCE = new RewardsRedeemHolder_Factory();

        private InstanceHolder() {
            super();
        }
    }

    public RewardsRedeemHolder_Factory() {
        super();
    }

    public static RewardsRedeemHolder_Factory create() {
        return RewardsRedeemHolder_Factory.InstanceHolder.INSTANCE;
    }

    public static RewardsRedeemHolder newInstance() {
        RewardsRedeemHolder rewardsRedeemHolder = new RewardsRedeemHolder();
        return rewardsRedeemHolder;
    }

    @Override
    public RewardsRedeemHolder get() {
        return RewardsRedeemHolder_Factory.newInstance();
    }
}
