/*
 * Pairs each earning rule with the code the server sends for it, and UNKNOWN stands in for any
 * code not listed.
 */
package app.rewards.model

/** Earning rules by the rule code the server sends; [UNKNOWN] stands for any other code. */
enum class RewardKind(val code: String?) {
    /**
     * Each code here is the constant's name in lower case, so a new rule should follow the same
     * pattern.
     */
    APP_LAUNCH("app_launch"),
    ACTIVE_MINUTES("active_minutes"),
    POST_CREATED("post_created"),
    POST_SHARED("post_shared"),
    COMMENT_ADDED("comment_added"),
    VIDEO_UPLOADED("video_uploaded"),
    LIVE_ATTENDED("live_attended"),
    INVITE_FRIENDS("invite_friends"),
    STREAK_DAILY("streak_daily"),
    STREAK_WEEKLY("streak_weekly"),
    STREAK_MONTHLY("streak_monthly"),
    MISSION("mission"),
    MISSION_COMPLETED("mission_completed"),
    PROMOTION_RECEIVED("promotion_received"),
    GOAL_ADD_PROFILE_PICTURE("goal_add_profile_picture"),
    GOAL_COMPLETE_PROFILE("goal_complete_profile"),
    GOAL_CONNECT_FRIENDS("goal_connect_friends"),
    GOAL_FOLLOW_USERS("goal_follow_users"),
    GOAL_JOIN_COMMUNITY("goal_join_community"),
    GOAL_JOIN_COMMUNITIES("goal_join_communities"),
    GOAL_POST_COUNT("goal_post_count"),
    /**
     * Its null code means no server string equals UNKNOWN's code.
     */
    UNKNOWN(null),
}
