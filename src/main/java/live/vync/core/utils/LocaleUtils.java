/*
 * Language-code helpers: a table from Unicode scripts to the language codes written in them, a set
 * of placeholder codes, and two functions. One normalizes a code; the other tests whether a code
 * names a real language.
 */
package live.vync.core.utils;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

public abstract class LocaleUtils {
    /**
     * Keys are scripts, and a code may appear under several of them: "ja" sits under HAN, HIRAGANA
     * and KATAKANA, and HAN lists both "zh" and "ja".
     */
    public static final Map<Character.UnicodeScript, Set<String>> scriptLanguages = MapsKt.mapOf(TuplesKt.to(Character.UnicodeScript.DEVANAGARI, SetsKt.setOf(new String[]{"hi", "mr", "sa", "ne"})), TuplesKt.to(Character.UnicodeScript.BENGALI, SetsKt.setOf(new String[]{"bn", "as"})), TuplesKt.to(Character.UnicodeScript.GURMUKHI, SetsKt.setOf("pa")), TuplesKt.to(Character.UnicodeScript.GUJARATI, SetsKt.setOf("gu")), TuplesKt.to(Character.UnicodeScript.ORIYA, SetsKt.setOf("or")), TuplesKt.to(Character.UnicodeScript.TAMIL, SetsKt.setOf("ta")), TuplesKt.to(Character.UnicodeScript.TELUGU, SetsKt.setOf("te")), TuplesKt.to(Character.UnicodeScript.KANNADA, SetsKt.setOf("kn")), TuplesKt.to(Character.UnicodeScript.MALAYALAM, SetsKt.setOf("ml")), TuplesKt.to(Character.UnicodeScript.ARABIC, SetsKt.setOf(new String[]{"ar", "ur", "fa", "ps", "sd"})), TuplesKt.to(Character.UnicodeScript.HEBREW, SetsKt.setOf(new String[]{"he", "yi"})), TuplesKt.to(Character.UnicodeScript.CYRILLIC, SetsKt.setOf(new String[]{"ru", "uk", "bg", "sr", "kk", "be", "mk"})), TuplesKt.to(Character.UnicodeScript.GREEK, SetsKt.setOf("el")), TuplesKt.to(Character.UnicodeScript.THAI, SetsKt.setOf("th")), TuplesKt.to(Character.UnicodeScript.HANGUL, SetsKt.setOf("ko")), TuplesKt.to(Character.UnicodeScript.HAN, SetsKt.setOf(new String[]{"zh", "ja"})), TuplesKt.to(Character.UnicodeScript.HIRAGANA, SetsKt.setOf("ja")), TuplesKt.to(Character.UnicodeScript.KATAKANA, SetsKt.setOf("ja")));
    /**
     * isUsableLanguage checks its input against these in lowercase, trimmed form.
     */
    public static final Set<String> unknownCodes = SetsKt.setOf(new String[]{"unknown", "und", "undetermined", "zxx", "n/a", "none", "null"});

    public static final String normalizeLanguageCode(String str) {
        // The root locale keeps lowercasing independent of the device locale.
        String lowerCase = str.toLowerCase(Locale.ROOT);
        String trimmed = StringsKt.trim(lowerCase).toString();
        // Suffixes after '-' or '_' are dropped: " IW_il " becomes "iw" here and "he" below, while
        // "en-GB" becomes "en".
        String beforeDash = StringsKt.substringBefore(trimmed, '-', trimmed);
        String string = StringsKt.substringBefore(beforeDash, '_', beforeDash);
        // Map legacy ISO 639 codes to their current forms.
        int iHashCode = string.hashCode();
        if (iHashCode != 3365) {
            if (iHashCode != 3374) {
                if (iHashCode == 3391 && string.equals("ji")) {
                    return "yi";
                }
            } else if (string.equals("iw")) {
                return "he";
            }
        } else if (string.equals("in")) {
            return "id";
        }
        return string;
    }

    public static final boolean isUsableLanguage(String str) {
        String string;
        String string2;
        // Null input and whitespace-only input both end up as the empty string and give false.
        if (str != null && (string = str.toLowerCase(Locale.ROOT)) != null) {
            string2 = StringsKt.trim(string).toString();
        } else {
            string2 = null;
        }
        if (string2 == null) {
            string2 = "";
        }
        // Only the whole trimmed, lowercased string is checked; no suffix stripping happens here.
        return string2.length() > 0 && !unknownCodes.contains(string2);
    }
}
