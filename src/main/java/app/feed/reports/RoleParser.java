/*
 * Turns free text into a CommunityRole, ignoring surrounding whitespace and letter case, and
 * returns null for null or unrecognised input.
 */
package app.feed.reports;

import java.util.Locale;

import kotlin.text.StringsKt;

public final class RoleParser {

    public static CommunityRole parse(String str) {
        String lowerCase;
        if (str != null) {
            lowerCase = StringsKt.trim(str).toString();
        } else {
            lowerCase = null;
        }
        if (lowerCase != null) {
            // Locale.ROOT keeps the lowering independent of the device language.
            lowerCase = lowerCase.toLowerCase(Locale.ROOT);
        }
        if (lowerCase != null) {
            // The hashCode switch narrows to one candidate and equals confirms it, so another
            // string with the same hash falls through to null; e.g. " Owner " becomes "owner" and
            // yields OWNER.
            switch (lowerCase.hashCode()) {
                case -2004703995:
                    if (lowerCase.equals("moderator")) {
                        return CommunityRole.MODERATOR;
                    }
                    break;
                case -1077769574:
                    if (lowerCase.equals("member")) {
                        return CommunityRole.MEMBER;
                    }
                    break;
                case 106164915:
                    if (lowerCase.equals("owner")) {
                        return CommunityRole.OWNER;
                    }
                    break;
            }
        }
        return null;
    }
}
