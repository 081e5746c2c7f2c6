/*
 * Maps notification type strings to display categories and icons. categoryKeywords lists the type
 * strings in each NotificationItem category, the static block inverts it into typeByKeyword, and
 * iconByType holds icon overrides for single types. typeOf and filterForVerb look types up in the
 * inverted map, iconFor prefers an override and falls back to the category's icon, and keywordsFor
 * reads the category lists directly.
 */
package live.vync.features.notifications;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import live.social.R;

public abstract class NotificationTypeMappings {
   /**
    * Insertion-ordered category lists; they must be built before the static block inverts them.
    */
   public static final Map<NotificationItem, List<String>> categoryKeywords;
   /**
    * Icon overrides for single types; a type may appear here without belonging to any category,
    * such as rewards_item_expiring.
    */
   public static final Map<String, Integer> iconByType;
   public static final Map<String, NotificationItem> typeByKeyword;

   public static final NotificationItem typeOf(String type) {
      NotificationItem item = typeByKeyword.get(type);
      // Unmapped types, including null, fall back to GENERAL rather than null.
      return item == null ? NotificationItem.GENERAL : item;
   }

   public static final int iconFor(String type) {
      Integer icon = iconByType.get(type);
      // Example: shared_your_post returns ic_share directly, while liked_your_post has no
      // override, maps to REACTION and uses REACTION's getIconRes.
      if (icon != null) {
         return icon;
      }

      return typeOf(type).getIconRes();
   }

   /** The filter chip a verb belongs to, or null for a verb that is in no category. */
   public static final NotificationItem filterForVerb(String verb) {
      // Unlike typeOf, no GENERAL fallback is applied here.
      return typeByKeyword.get(verb);
   }

   public static final List<String> keywordsFor(NotificationItem type) {
      List<String> keywords = categoryKeywords.get(type);
      // GENERAL has no entry in categoryKeywords, so it yields an empty list, as does any other
      // category without one.
      return keywords == null ? CollectionsKt.<String>emptyList() : keywords;
   }

   static {
      categoryKeywords = MapsKt.mapOf(new Pair[]{TuplesKt.to(NotificationItem.MESSAGE, CollectionsKt.listOf(new String[]{"sent_you_a_message", "mentioned_you_in_message"})), TuplesKt.to(NotificationItem.REACTION, CollectionsKt.listOf(new String[]{"liked_your_post", "liked_your_comment", "shared_your_post", "mentioned_you"})), TuplesKt.to(NotificationItem.COMMENT, CollectionsKt.listOf(new String[]{"commented_on_your_post", "replied_to_comment", "commented_on_post"})), TuplesKt.to(NotificationItem.FOLLOW, CollectionsKt.listOf(new String[]{"followed_you", "started_following_you", "follow_request"})), TuplesKt.to(NotificationItem.COMMUNITY, CollectionsKt.listOf(new String[]{"joined_your_community", "invited_you_to_community", "new_community_post", "community_role_granted"})), TuplesKt.to(NotificationItem.LIVE, CollectionsKt.listOf("live_room_started")), TuplesKt.to(NotificationItem.GIFT, CollectionsKt.listOf("gifted_your_post"))});
      iconByType = MapsKt.mapOf(new Pair[]{TuplesKt.to("shared_your_post", R.drawable.ic_share), TuplesKt.to("mentioned_you", R.drawable.ic_notif_mention), TuplesKt.to("mentioned_you_in_message", R.drawable.ic_notif_mention), TuplesKt.to("replied_to_comment", R.drawable.ic_notif_reply), TuplesKt.to("follow_request", R.drawable.ic_notif_follow_request), TuplesKt.to("invited_you_to_community", R.drawable.ic_settings_invite), TuplesKt.to("new_community_post", R.drawable.ic_community_fill), TuplesKt.to("community_role_granted", R.drawable.ic_shield), TuplesKt.to("rewards_promotion_approved", R.drawable.ic_settings_gift), TuplesKt.to("rewards_promotion_rejected", R.drawable.ic_settings_gift), TuplesKt.to("rewards_item_expiring", R.drawable.ic_settings_gift)});

      // Invert the category lists into a keyword -> category lookup.
      ArrayList<Pair<String, NotificationItem>> keywordPairs = new ArrayList<>();
      for (Map.Entry<NotificationItem, List<String>> entry : categoryKeywords.entrySet()) {
         NotificationItem category = entry.getKey();
         List<String> keywords = entry.getValue();
         // Presized to the list's size; 10 is used only when the keywords are not a Collection.
         ArrayList<Pair<String, NotificationItem>> categoryPairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(keywords, 10));
         for (String keyword : keywords) {
            categoryPairs.add(TuplesKt.to(keyword, category));
         }

         CollectionsKt.addAll(keywordPairs, categoryPairs);
      }

      // toMap keeps the last pair for a repeated key, so a keyword listed under two categories
      // would map to the later one in categoryKeywords order; today each keyword appears once.
      typeByKeyword = MapsKt.toMap(keywordPairs);
   }
}
