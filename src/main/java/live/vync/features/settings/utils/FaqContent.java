/*
 * Holds fixed help data, built once when the class is first initialized: seven help categories
 * with their question entries, and two contact options. Entries point at drawable and string
 * resources rather than literal text, so the wording lives in the resource files and the string
 * ids here act as stable keys. Both lists are assembled in the static block and exposed as public
 * static final fields that no other code in the class touches.
 */
package live.vync.features.settings.utils;

import java.util.List;

import kotlin.collections.CollectionsKt;

import live.social.R;

public abstract class FaqContent {
    /**
     * Seven HelpCategory objects, in the order they are listed at the end of the static block,
     * from getting-started to community; the list is a raw type, so its element type is not
     * checked by the compiler.
     */
    public static final List categories;

    /**
     * Two ContactMethod entries, email first and phone second.
     */
    public static final List contactOptions;

    static {
        // Each HelpCategory takes an id string, an icon drawable, a name string resource, its
        // matching _desc resource and a list of FAQ entries. Each FAQ takes its own id, a _q and
        // an _a string resource, the id of its category and two tag strings; the category id
        // always repeats the enclosing HelpCategory's id, so keep the two in step when moving an
        // entry. This category holds seven entries.
        HelpCategory gettingStartedCategory = new HelpCategory("getting-started", R.drawable.ic_play_alt, R.string.faq_category_getting_started, R.string.faq_category_getting_started_desc, CollectionsKt.listOf(new FAQ[]{new FAQ("what-is-vync", R.string.faq_what_is_vync_q, R.string.faq_what_is_vync_a, "getting-started", CollectionsKt.listOf(new String[]{"basics", "introduction"})), new FAQ("how-to-sign-up", R.string.faq_how_to_sign_up_q, R.string.faq_how_to_sign_up_a, "getting-started", CollectionsKt.listOf(new String[]{"account", "registration"})), new FAQ("create-profile", R.string.faq_create_profile_q, R.string.faq_create_profile_a, "getting-started", CollectionsKt.listOf(new String[]{"profile", "setup"})), new FAQ("find-friends", R.string.faq_find_friends_q, R.string.faq_find_friends_a, "getting-started", CollectionsKt.listOf(new String[]{"friends", "search"})), new FAQ("upload-first-video", R.string.faq_upload_first_video_q, R.string.faq_upload_first_video_a, "getting-started", CollectionsKt.listOf(new String[]{"upload", "video"})), new FAQ("follow-accounts", R.string.faq_follow_accounts_q, R.string.faq_follow_accounts_a, "getting-started", CollectionsKt.listOf(new String[]{"follow", "social"})), new FAQ("like-and-comment", R.string.faq_like_and_comment_q, R.string.faq_like_and_comment_a, "getting-started", CollectionsKt.listOf(new String[]{"like", "comment"}))}));
        // Eight entries. Tags are not unique keys: security appears twice in this category and
        // upload is used in two others, while the FAQ ids stay distinct across all seven
        // categories.
        HelpCategory accountCategory = new HelpCategory("account-settings", R.drawable.ic_person, R.string.faq_category_account_settings, R.string.faq_category_account_settings_desc, CollectionsKt.listOf(new FAQ[]{new FAQ("change-password", R.string.faq_change_password_q, R.string.faq_change_password_a, "account-settings", CollectionsKt.listOf(new String[]{"password", "security"})), new FAQ("privacy-settings", R.string.faq_privacy_settings_q, R.string.faq_privacy_settings_a, "account-settings", CollectionsKt.listOf(new String[]{"privacy", "settings"})), new FAQ("edit-profile", R.string.faq_edit_profile_q, R.string.faq_edit_profile_a, "account-settings", CollectionsKt.listOf(new String[]{"profile", "edit"})), new FAQ("notification-settings", R.string.faq_notification_settings_q, R.string.faq_notification_settings_a, "account-settings", CollectionsKt.listOf(new String[]{"notifications", "alerts"})), new FAQ("block-user", R.string.faq_block_user_q, R.string.faq_block_user_a, "account-settings", CollectionsKt.listOf(new String[]{"block", "safety"})), new FAQ("delete-account", R.string.faq_delete_account_q, R.string.faq_delete_account_a, "account-settings", CollectionsKt.listOf(new String[]{"delete", "account"})), new FAQ("two-factor-auth", R.string.faq_two_factor_auth_q, R.string.faq_two_factor_auth_a, "account-settings", CollectionsKt.listOf(new String[]{"security", "2fa"})), new FAQ("language-settings", R.string.faq_language_settings_q, R.string.faq_language_settings_a, "account-settings", CollectionsKt.listOf(new String[]{"language", "localization"}))}));

        // The content-creation entries go through a fixed-size array instead of being built
        // inline; its length must equal the number of slots filled below, since an unfilled slot
        // would stay null and be carried into the list.
        FAQ[] contentFaqs = new FAQ[7];
        contentFaqs[0] = new FAQ("upload-video", R.string.faq_upload_video_q, R.string.faq_upload_video_a, "content-creation", CollectionsKt.listOf(new String[]{"upload", "video"}));
        contentFaqs[1] = new FAQ("video-editing", R.string.faq_video_editing_q, R.string.faq_video_editing_a, "content-creation", CollectionsKt.listOf(new String[]{"editing", "filters"}));
        contentFaqs[2] = new FAQ("video-length", R.string.faq_video_length_q, R.string.faq_video_length_a, "content-creation", CollectionsKt.listOf(new String[]{"length", "duration"}));
        contentFaqs[3] = new FAQ("add-music", R.string.faq_add_music_q, R.string.faq_add_music_a, "content-creation", CollectionsKt.listOf(new String[]{"music", "audio"}));
        contentFaqs[4] = new FAQ("use-hashtags", R.string.faq_use_hashtags_q, R.string.faq_use_hashtags_a, "content-creation", CollectionsKt.listOf(new String[]{"hashtags", "discovery"}));
        contentFaqs[5] = new FAQ("live-streaming", R.string.faq_live_streaming_q, R.string.faq_live_streaming_a, "content-creation", CollectionsKt.listOf(new String[]{"live", "streaming"}));
        contentFaqs[6] = new FAQ("save-drafts", R.string.faq_save_drafts_q, R.string.faq_save_drafts_a, "content-creation", CollectionsKt.listOf(new String[]{"drafts", "save"}));
        // Built from the filled array and passed as the entry list of the category below.
        List contentList = CollectionsKt.listOf(contentFaqs);
        // Uses the same category id string as the fourth argument of every entry in contentFaqs.
        HelpCategory contentCategory = new HelpCategory("content-creation", R.drawable.ic_compose, R.string.faq_category_content_creation, R.string.faq_category_content_creation_desc, contentList);

        // Six troubleshooting entries whose tags reuse words from other categories, such as
        // upload, password and notifications.
        HelpCategory troubleshootingCategory = new HelpCategory("troubleshooting", R.drawable.ic_question_circle, R.string.faq_category_troubleshooting, R.string.faq_category_troubleshooting_desc, CollectionsKt.listOf(new FAQ[]{new FAQ("app-crashes", R.string.faq_app_crashes_q, R.string.faq_app_crashes_a, "troubleshooting", CollectionsKt.listOf(new String[]{"crashes", "bugs"})), new FAQ("video-wont-play", R.string.faq_video_wont_play_q, R.string.faq_video_wont_play_a, "troubleshooting", CollectionsKt.listOf(new String[]{"video", "playback"})), new FAQ("upload-failed", R.string.faq_upload_failed_q, R.string.faq_upload_failed_a, "troubleshooting", CollectionsKt.listOf(new String[]{"upload", "failed"})), new FAQ("login-issues", R.string.faq_login_issues_q, R.string.faq_login_issues_a, "troubleshooting", CollectionsKt.listOf(new String[]{"login", "password"})), new FAQ("notifications-not-working", R.string.faq_notifications_not_working_q, R.string.faq_notifications_not_working_a, "troubleshooting", CollectionsKt.listOf(new String[]{"notifications", "settings"})), new FAQ("slow-loading", R.string.faq_slow_loading_q, R.string.faq_slow_loading_a, "troubleshooting", CollectionsKt.listOf(new String[]{"slow", "performance"}))}));
        // Four safety entries; the report tag appears on two of them.
        HelpCategory safetyCategory = new HelpCategory("safety", R.drawable.ic_flag, R.string.faq_category_safety, R.string.faq_category_safety_desc, CollectionsKt.listOf(new FAQ[]{new FAQ("how-to-report", R.string.faq_how_to_report_q, R.string.faq_how_to_report_a, "safety", CollectionsKt.listOf(new String[]{"report", "safety"})), new FAQ("report-user", R.string.faq_report_user_q, R.string.faq_report_user_a, "safety", CollectionsKt.listOf(new String[]{"report", "user"})), new FAQ("block-harassment", R.string.faq_block_harassment_q, R.string.faq_block_harassment_a, "safety", CollectionsKt.listOf(new String[]{"harassment", "block"})), new FAQ("inappropriate-content", R.string.faq_inappropriate_content_q, R.string.faq_inappropriate_content_a, "safety", CollectionsKt.listOf(new String[]{"content", "guidelines"}))}));
        // Four privacy entries. The category id privacy also occurs as a tag on privacy-guide and
        // is distinct from the privacy-settings entry in account-settings.
        HelpCategory privacyCategory = new HelpCategory("privacy", R.drawable.ic_shield, R.string.faq_category_privacy, R.string.faq_category_privacy_desc, CollectionsKt.listOf(new FAQ[]{new FAQ("privacy-guide", R.string.faq_privacy_guide_q, R.string.faq_privacy_guide_a, "privacy", CollectionsKt.listOf(new String[]{"privacy", "data"})), new FAQ("data-collection", R.string.faq_data_collection_q, R.string.faq_data_collection_a, "privacy", CollectionsKt.listOf(new String[]{"data", "collection"})), new FAQ("data-deletion", R.string.faq_data_deletion_q, R.string.faq_data_deletion_a, "privacy", CollectionsKt.listOf(new String[]{"delete", "data"})), new FAQ("third-party-sharing", R.string.faq_third_party_sharing_q, R.string.faq_third_party_sharing_a, "privacy", CollectionsKt.listOf(new String[]{"sharing", "third-party"}))}));
        // Three community entries, the smallest category.
        HelpCategory communityCategory = new HelpCategory("community", R.drawable.ic_community, R.string.faq_category_community, R.string.faq_category_community_desc, CollectionsKt.listOf(new FAQ[]{new FAQ("content-guidelines", R.string.faq_content_guidelines_q, R.string.faq_content_guidelines_a, "community", CollectionsKt.listOf(new String[]{"guidelines", "rules"})), new FAQ("respectful-interaction", R.string.faq_respectful_interaction_q, R.string.faq_respectful_interaction_a, "community", CollectionsKt.listOf(new String[]{"respect", "kindness"})), new FAQ("spam-policy", R.string.faq_spam_policy_q, R.string.faq_spam_policy_a, "community", CollectionsKt.listOf(new String[]{"spam", "policy"}))}));

        // The order here sets list order; with 7, 8, 7, 6, 4, 4 and 3 entries, the categories hold
        // 39 FAQ items in all.
        categories = CollectionsKt.listOf(new HelpCategory[]{gettingStartedCategory, accountCategory, contentCategory, troubleshootingCategory, safetyCategory, privacyCategory, communityCategory});

        // A ContactMethod takes an id, an icon, a title resource, a subtitle resource, a URI and its enabled flag.
        // The URIs use the mailto: and tel: schemes.
        contactOptions = CollectionsKt.listOf(new ContactMethod[]{new ContactMethod("email-support", R.drawable.ic_envelope, R.string.contact_email_title, R.string.contact_email_subtitle, "mailto:support@contact.example", true), new ContactMethod("phone-support", R.drawable.ic_phone, R.string.contact_phone_title, R.string.contact_phone_subtitle, "tel:+10000000000", true)});
    }

}
