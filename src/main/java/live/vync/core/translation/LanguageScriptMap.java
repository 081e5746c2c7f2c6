/*
 * Read-only lookup from lowercase two-letter language codes to the set of Unicode scripts text in
 * that language is expected to use; a code with no entry has no script set.
 */
package live.vync.core.translation;

import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

/** Unicode scripts expected for each language code. */
public abstract class LanguageScriptMap {
    /**
     * Some languages share a script: hi and mr both map to DEVANAGARI, bn and as to BENGALI, and
     * ar and ur to ARABIC. Only ja maps to more than one script (HAN, HIRAGANA and KATAKANA),
     * while zh has HAN alone. Keys are matched exactly, so "HI" or "hi-IN" finds no entry.
     */
    public static final Map<String,Set<Character.UnicodeScript>> scriptsByLanguage = MapsKt.mapOf(new Pair("hi", SetsKt.setOf(Character.UnicodeScript.DEVANAGARI)), new Pair("mr", SetsKt.setOf(Character.UnicodeScript.DEVANAGARI)), new Pair("bn", SetsKt.setOf(Character.UnicodeScript.BENGALI)), new Pair("as", SetsKt.setOf(Character.UnicodeScript.BENGALI)), new Pair("ta", SetsKt.setOf(Character.UnicodeScript.TAMIL)), new Pair("te", SetsKt.setOf(Character.UnicodeScript.TELUGU)), new Pair("kn", SetsKt.setOf(Character.UnicodeScript.KANNADA)), new Pair("ml", SetsKt.setOf(Character.UnicodeScript.MALAYALAM)), new Pair("gu", SetsKt.setOf(Character.UnicodeScript.GUJARATI)), new Pair("pa", SetsKt.setOf(Character.UnicodeScript.GURMUKHI)), new Pair("ar", SetsKt.setOf(Character.UnicodeScript.ARABIC)), new Pair("ur", SetsKt.setOf(Character.UnicodeScript.ARABIC)), new Pair("ru", SetsKt.setOf(Character.UnicodeScript.CYRILLIC)), new Pair("ko", SetsKt.setOf(Character.UnicodeScript.HANGUL)), new Pair("zh", SetsKt.setOf(Character.UnicodeScript.HAN)), new Pair("ja", SetsKt.setOf(new Character.UnicodeScript[]{Character.UnicodeScript.HAN, Character.UnicodeScript.HIRAGANA, Character.UnicodeScript.KATAKANA})));
}
