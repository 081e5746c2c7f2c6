package app.feed.reports;

/**
 * The role of a user within a community, as the server's my_role / community_role strings name it.
 */
public enum CommunityRole {
    OWNER,
    MODERATOR,
    MEMBER;

    public static final RoleParser Companion = new RoleParser();

    /** The role a role string names, or null for none; see {@link RoleParser#parse}. */
    public static CommunityRole parseRole(String role) {
        return RoleParser.parse(role);
    }
}
