/*
 * A Kotlin one-argument function that returns a Boolean telling whether its argument is a
 * ProfileReadyState. The two shared instances differ only in variant, and both variants run the
 * same check, so null or any other type gives false.
 */
package live.vync.features.profile.viewmodel;

import kotlin.jvm.functions.Function1;

public final class ProfileTypePredicate implements Function1 {
    public static final ProfileTypePredicate FIRST_READY_CHECK = new ProfileTypePredicate(0);
    public static final ProfileTypePredicate SECOND_READY_CHECK = new ProfileTypePredicate(1);
    public final int variant;

    public ProfileTypePredicate(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object o) {
        switch (variant) {
            case 0:
                return o instanceof ProfileReadyState;
            default:
                return o instanceof ProfileReadyState;
        }
    }
}
