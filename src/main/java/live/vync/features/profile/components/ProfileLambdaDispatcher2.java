/*
 * Bundles two captured values with an id and, when invoked with a receiver, a Composer and a
 * changed mask, forwards them to one of five composable content functions. The id decides how
 * first and second are cast: 0 is a user and a callback, 1 a coroutine scope and list state, 2 two
 * strings, 3 a list and a callback, and any other id a string and an image request.
 */
package live.vync.features.profile.components;

import kotlinx.coroutines.CoroutineScope;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.Dp;

import coil.request.ImageRequest;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import live.vync.features.auth.models.User;

public final class ProfileLambdaDispatcher2 implements Function3 {

    public final int id;
    /**
     * These captures are untyped, and their real types depend on id. A mismatch shows up as a
     * ClassCastException when invoke casts them.
     */
    public final Object first;
    public final Object second;

    public ProfileLambdaDispatcher2(int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.id) {
            case 0:
                return ProfileAboutTabKt.aboutContent((User) this.first, (Function1) this.second, (ColumnScope) obj,
                        (Composer) obj2, (Integer) obj3);
            case 1:
                return ProfileFeedListKt.scrollToTopContent((CoroutineScope) this.first, (LazyListState) this.second,
                        (AnimatedVisibilityScope) obj, (Composer) obj2, (Integer) obj3);
            case 2:
                return ProfileFeedListKt.emptyStateContent((String) this.first, (String) this.second,
                        (ColumnScope) obj, (Composer) obj2, (Integer) obj3);
            case 3:
                return ProfileGroupListKt.communityRowContent((List) this.first, (Function1) this.second,
                        (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            // Every id above 3 reaches the avatar branch, where the third argument is a Dp rather
            // than a scope.
            default:
                return ProfileHeaderCardKt.avatarContent((String) this.first, (ImageRequest) this.second, (Dp) obj,
                        (Composer) obj2, (Integer) obj3);
        }
    }
}
