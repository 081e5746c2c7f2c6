/*
 * A singleton predicate that returns Boolean true for FeedsSuccess events and false for anything
 * else, including null.
 */
package live.vync.features.profile.screens;

import kotlin.jvm.functions.Function1;

import live.vync.features.profile.viewmodel.FeedsSuccess;

public final class ProfileEventFilter implements Function1 {
    public static final ProfileEventFilter INSTANCE = new ProfileEventFilter();

    @Override
    public final Object invoke(Object event) {
        return event instanceof FeedsSuccess;
    }
}
