/*
 * Holds one fixed, ordered list of language entries that settings code reads through a static
 * field. The class is abstract and declares nothing to implement, so it is used only through that
 * field and is never instantiated.
 */
package live.vync.features.settings.screens;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Language options: code, English name and native name. */
public abstract class LanguageOptions {
    /**
     * Built once when the class initializes, through Kotlin's listOf, which returns a read-only
     * List view. English comes first and the other 25 entries follow in ascending order of code,
     * so a screen that renders the list in order shows English at the top. Every code has two
     * letters except "fil". Native names outside the Latin alphabet are written as Unicode
     * escapes, which the Java compiler turns into those characters.
     */
    public static final List<LanguageOption> languages = CollectionsKt.listOf(
        new LanguageOption("en", "English", "English"),
        new LanguageOption("ar", "Arabic", "\u0627\u0644\u0639\u0631\u0628\u064a\u0629"),
        new LanguageOption("as", "Assamese", "\u0985\u09b8\u09ae\u09c0\u09af\u09bc\u09be"),
        new LanguageOption("bn", "Bengali", "\u09ac\u09be\u0982\u09b2\u09be"),
        new LanguageOption("de", "German", "Deutsch"),
        new LanguageOption("es", "Spanish", "Espa\u00f1ol"),
        new LanguageOption("fil", "Filipino", "Filipino"),
        new LanguageOption("fr", "French", "Fran\u00e7ais"),
        new LanguageOption("gu", "Gujarati", "\u0a97\u0ac1\u0a9c\u0ab0\u0abe\u0aa4\u0ac0"),
        new LanguageOption("hi", "Hindi", "\u0939\u093f\u0902\u0926\u0940"),
        new LanguageOption("id", "Indonesian", "Bahasa Indonesia"),
        new LanguageOption("ja", "Japanese", "\u65e5\u672c\u8a9e"),
        new LanguageOption("kn", "Kannada", "\u0c95\u0ca8\u0ccd\u0ca8\u0ca1"),
        new LanguageOption("ko", "Korean", "\ud55c\uad6d\uc5b4"),
        new LanguageOption("ml", "Malayalam", "\u0d2e\u0d32\u0d2f\u0d3e\u0d33\u0d02"),
        new LanguageOption("mr", "Marathi", "\u092e\u0930\u093e\u0920\u0940"),
        new LanguageOption("ms", "Malay", "Bahasa Melayu"),
        new LanguageOption("pa", "Punjabi", "\u0a2a\u0a70\u0a1c\u0a3e\u0a2c\u0a40"),
        new LanguageOption("pt", "Portuguese", "Portugu\u00eas"),
        new LanguageOption("ru", "Russian", "\u0420\u0443\u0441\u0441\u043a\u0438\u0439"),
        new LanguageOption("ta", "Tamil", "\u0ba4\u0bae\u0bbf\u0bb4\u0bcd"),
        new LanguageOption("te", "Telugu", "\u0c24\u0c46\u0c32\u0c41\u0c17\u0c41"),
        new LanguageOption("tl", "Tagalog", "Tagalog"),
        new LanguageOption("ur", "Urdu", "\u0627\u0631\u062f\u0648"),
        new LanguageOption("vi", "Vietnamese", "Ti\u1ebfng Vi\u1ec7t"),
        new LanguageOption("zh", "Chinese", "\u4e2d\u6587")
    );
}
