/*
 * Click handlers that open a follow sheet through a five-argument callback, passing the heading,
 * the user's name, two counts and a tab index. Cases 0 and 3 open tab 0, and case 1 and the
 * default open tab 1. These four call openSheet only when both the follower and the following
 * counts are present. Case 2, built by the three-argument constructor, opens tab 2 with a
 * followed-by-you count and a following count, each falling back to 0. Every case passes an empty
 * name when the username is null.
 */
package live.vync.features.profile.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;

import live.vync.features.auth.models.FollowedByYouFollow;
import live.vync.features.auth.models.User;

// Several no-argument lambdas share this class; each opens the follow sheet on a given tab.
public final class UserCountsLambda implements Function0 {
    public final int caseIndex;
    public final Function5 openSheet;
    public final String heading;
    public final User user;

    /**
     * Used for cases 0, 1 and 3 and the default.
     */
    public UserCountsLambda(User user, Function5 openSheet, String heading, int caseIndex) {
        this.caseIndex = caseIndex;
        this.user = user;
        this.openSheet = openSheet;
        this.heading = heading;
    }

    /**
     * Fixes caseIndex to 2, the followed-by-you tab.
     */
    public UserCountsLambda(Function5 openSheet, String heading, User user) {
        this.caseIndex = 2;
        this.openSheet = openSheet;
        this.heading = heading;
        this.user = user;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                {
                    User user = this.user;
                    Number followers_count = user.getFollowers_count();
                    // If either count is null, the sheet is not opened and the click does nothing.
                    if (followers_count != null) {
                        int followersValue = followers_count.intValue();
                        Number following_count = user.getFollowing_count();
                        if (following_count != null) {
                            int followingValue = following_count.intValue();
                            String username = user.getUsername();
                            String name = username == null ? "" : username;
                            Integer tab = 0;
                            // The argument order is heading, name, followers, following, tab. For
                            // example, 12 followers and 5 following send (heading, name, 12, 5,
                            // 0).
                            this.openSheet.invoke(this.heading, name, Integer.valueOf(followersValue),
                                    Integer.valueOf(followingValue), tab);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    User user = this.user;
                    Number followers_count = user.getFollowers_count();
                    if (followers_count != null) {
                        int followersValue = followers_count.intValue();
                        Number following_count = user.getFollowing_count();
                        if (following_count != null) {
                            int followingValue = following_count.intValue();
                            String username = user.getUsername();
                            String name = username == null ? "" : username;
                            Integer tab = 1;
                            this.openSheet.invoke(this.heading, name, Integer.valueOf(followersValue),
                                    Integer.valueOf(followingValue), tab);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    User user = this.user;
                    String username = user.getUsername();
                    String name = username == null ? "" : username;
                    FollowedByYouFollow followedByYouFollow = user.getFollowedByYouFollow();
                    // Unlike the other cases, a missing followed-by-you object counts as 0 instead
                    // of keeping the sheet closed.
                    Integer followedCount = followedByYouFollow != null ? followedByYouFollow.getCount() : 0;
                    Integer following_count = user.getFollowing_count();
                    Integer followingValue = following_count != null ? following_count.intValue() : 0;
                    Integer tab = 2;
                    // The followed-by-you count takes the slot that the other cases use for
                    // followers.
                    this.openSheet.invoke(this.heading, name, followedCount, followingValue, tab);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    User user = this.user;
                    Number followers_count = user.getFollowers_count();
                    if (followers_count != null) {
                        int followersValue = followers_count.intValue();
                        Number following_count = user.getFollowing_count();
                        if (following_count != null) {
                            int followingValue = following_count.intValue();
                            String username = user.getUsername();
                            String name = username == null ? "" : username;
                            // Same as case 0, opening tab 0.
                            Integer tab = 0;
                            this.openSheet.invoke(this.heading, name, Integer.valueOf(followersValue),
                                    Integer.valueOf(followingValue), tab);
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    User user = this.user;
                    Number followers_count = user.getFollowers_count();
                    if (followers_count != null) {
                        int followersValue = followers_count.intValue();
                        Number following_count = user.getFollowing_count();
                        if (following_count != null) {
                            int followingValue = following_count.intValue();
                            String username = user.getUsername();
                            String name = username == null ? "" : username;
                            // Same as case 1: any caseIndex above 3 opens tab 1.
                            Integer tab = 1;
                            this.openSheet.invoke(this.heading, name, Integer.valueOf(followersValue),
                                    Integer.valueOf(followingValue), tab);
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
