/*
 * Provides the list of promotion apps a user can pick, and turns each app into the string resource
 * id of its display name. shareTargets is built once at class load by filtering
 * PromotionApp.entries. appNameResId looks the app up through PromotionWhenMappings.appMapping
 * before choosing a label.
 */
package live.vync.features.rewards.v2.promote;

import java.util.ArrayList;

import live.social.R;

import app.rewards.model.PromotionApp;

public abstract class SocialAppOptions {
    public static final ArrayList shareTargets;

    static {
        Iterable iterable = PromotionApp.entries;
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            PromotionApp promotionApp = (PromotionApp) obj;
            // UNKNOWN is dropped, and every other entry is kept in declaration order; there are no
            // duplicates because the entries are enum constants.
            if (promotionApp != PromotionApp.UNKNOWN) {
                arrayList.add(obj);
            }
        }
        shareTargets = arrayList;
    }

    public static final Integer appNameResId(PromotionApp promotionApp) {
        // The ordinal is translated through appMapping, so ordinal 2 yields 3 and returns the X
        // label. A null argument fails at ordinal() with a NullPointerException.
        switch (PromotionWhenMappings.appMapping[promotionApp.ordinal()]) {
            case 1:
                return Integer.valueOf(R.string.rewards_v2_promote_app_instagram);
            case 2:
                return Integer.valueOf(R.string.rewards_v2_promote_app_facebook);
            case 3:
                return Integer.valueOf(R.string.rewards_v2_promote_app_x);
            case 4:
                return Integer.valueOf(R.string.rewards_v2_promote_app_youtube);
            case 5:
                return Integer.valueOf(R.string.rewards_v2_promote_app_linkedin);
            case 6:
                return Integer.valueOf(R.string.rewards_v2_promote_app_threads);
            case 7:
                return Integer.valueOf(R.string.rewards_v2_promote_app_snapchat);
            case 8:
                return Integer.valueOf(R.string.rewards_v2_promote_app_whatsapp);
            case 9:
                return Integer.valueOf(R.string.rewards_v2_promote_app_telegram);
            // The app mapped to 10 has no label and gets null, so callers must handle a null
            // result.
            case 10:
                return null;
            // Reached when the table slot holds 0 or any value outside 1 to 10; after the call
            // below, this branch also returns null.
            default:
                androidx.media3.muxer.a_2.n();
                return null;
        }
    }
}
