/*
 * Decides whether a title string is acceptable. isValidTitle first canonicalizes the text by NFC
 * normalization, removing format controls and collapsing whitespace, then rejects empty, over-long
 * or joiner-ended results and passes the rest to containsUnsafeText. That method walks the code
 * points and flags Hangul fillers, styled letter blocks, misplaced joiners, suspicious combining
 * marks and other non-letters that are neither whitespace nor word punctuation. A title must also
 * contain at least one code point accepted by a CharPredicate built with this instance. The static
 * sets and ranges are shared by both methods.
 */
package app.text;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import live.vync.core.translation.CharPredicate;

public final class TextValidator {
    /**
     * Single shared validator; it has no instance fields, so one object serves every caller.
     */
    public static final TextValidator INSTANCE = new TextValidator();
    // Apostrophes, hyphens, dots and similar marks allowed between words.
    public static final Set<Integer> wordPunctuation = SetsKt.setOf(new Integer[]{39, 8216, 8217, 45, 8208, 8209, 8211, 46, 183, 12539, 65381, 8231, 1523, 1524, 1470, 3851});
    // Zero-width non-joiner, zero-width joiner and the Mongolian vowel separator.
    public static final Set<Integer> joiners = SetsKt.setOf(new Integer[]{8204, 8205, 6158});
    // Directional marks, embeddings, isolates and the zero-width space; removed before validation.
    public static final Set<Integer> formatControls = SetsKt.setOf(new Integer[]{8206, 8207, 1564, 8234, 8235, 8236, 8237, 8238, 8294, 8295, 8296, 8297, 8203});
    // Hangul filler characters.
    public static final Set<Integer> hangulFillers = SetsKt.setOf(new Integer[]{4447, 4448, 12644, 65440});
    // Styled letter blocks: math alphanumerics, letterlike symbols, fullwidth Latin, phonetic extensions and modifier letters.
    public static final List<IntRange> letterRanges = CollectionsKt.listOf(new IntRange[]{new IntRange(119808, 120831), new IntRange(8448, 8527), new IntRange(65313, 65338), new IntRange(65345, 65370), new IntRange(7424, 7615), new IntRange(42800, 42801), new IntRange(8336, 8348), new IntRange(688, 696), new IntRange(736, 740), new IntRange(8305, 8305), new IntRange(8319, 8319)});
    // Viramas and similar signs after which a joiner is allowed.
    public static final Set<Integer> combiningMarks = SetsKt.setOf(new Integer[]{2381, 2509, 2637, 2765, 2893, 3021, 3149, 3277, 3387, 3388, 3405, 3530, 3642, 3770, 3972, 4153, 4154, 5908, 5909, 5940, 6098, 6752, 6980, 7082, 7083, 7154, 7155, 11647, 43014, 43052, 43204, 43347, 43456, 43766, 44013, 68159, 69702, 69744, 69759, 69817, 69939, 69940, 70080, 70197, 70378, 70477, 70722, 70850, 71103, 71231, 71350, 71467, 71737, 71997, 71998, 72160, 72244, 72263, 72345, 72767, 73028, 73029, 73111, 73537, 73538});

    public final boolean isValidTitle(String raw) {
        // Normalizer.normalize throws NullPointerException on null, so raw must not be null.
        // Normalizing first makes composed and decomposed spellings of the same text strip and
        // measure alike.
        String normalized = Normalizer.normalize(raw, Normalizer.Form.NFC);
        StringBuilder sb = new StringBuilder();
        // Works per UTF-16 char; every formatControls value is below 65536, so a single char
        // comparison is enough to find them.
        for (int i = 0; i < normalized.length(); i++) {
            char ch = normalized.charAt(i);
            if (!formatControls.contains((int) ch)) {
                sb.append(ch);
            }
        }
        String stripped = sb.toString();
        ArrayList<Character> mapped = new ArrayList<>(stripped.length());
        for (int i = 0; i < stripped.length(); i++) {
            char ch = stripped.charAt(i);
            // Every whitespace or space-separator char becomes an ASCII space, so tabs, newlines
            // and no-break spaces all split words in the next step.
            mapped.add(Character.isWhitespace((int) ch) || Character.isSpaceChar((int) ch) ? ' ' : ch);
        }
        // Split on spaces and join the non-empty parts with single spaces.
        List<String> words = StringsKt.split(CollectionsKt.joinToString(mapped, "", "", "", -1, "...", null), new char[]{' '}, false, 0);
        ArrayList<String> nonEmpty = new ArrayList<>();
        for (String word : words) {
            if (word.length() > 0) {
                nonEmpty.add(word);
            }
        }
        // Example: "  a\tb  " becomes "  a b  ", splits into "", "", "a", "b", "", "", and joins
        // back as "a b", so leading, trailing and repeated spaces disappear.
        String normalizedSingle = CollectionsKt.joinToString(nonEmpty, " ", "", "", -1, "...", null);
        // Code points rather than chars, so the second-to-last check below sees a whole character
        // even when it is a surrogate pair, as some combiningMarks values are above 65535.
        int[] codePoints = normalizedSingle.codePoints().toArray();
        // A trailing joiner is only allowed directly after a virama.
        boolean danglingJoiner;
        // lastOrNull gives null for an empty array and the set never contains null, so an empty
        // title skips this branch and fails on length instead.
        if (CollectionsKt.contains(joiners, ArraysKt.lastOrNull(codePoints))) {
            Integer last2 = ArraysKt.getOrNull(codePoints, codePoints.length - 2);
            // A title that is only a joiner has no second-to-last code point and counts as
            // dangling; code point 2381 followed by joiner 8205 at the end is accepted.
            danglingJoiner = last2 == null || !combiningMarks.contains(last2);
        } else {
            danglingJoiner = false;
        }
        // Length is counted in UTF-16 chars after collapsing, so a character outside the BMP uses
        // two of the 100. The cheap checks run first; the code-point scans only run when they
        // pass.
        return normalizedSingle.length() > 0 && !danglingJoiner && normalizedSingle.length() <= 100
                && !containsUnsafeText(normalizedSingle)
                && normalizedSingle.codePoints().anyMatch(new CharPredicate(this));
    }

    /**
     * Returns true at the first code point that breaks a rule and false only after the whole
     * filtered sequence passes. sawSensitive records that a letter has appeared since the last
     * separator, and combiningRun counts combining marks since the last letter or separator.
     */
    public static boolean containsUnsafeText(String text) {
        String normalized = Normalizer.normalize(text, Normalizer.Form.NFC);
        // Only code points accepted by CharPredicate(1) are checked, and the prev and next lookups
        // below index this filtered array, so removed code points never count as neighbours.
        int[] codePoints = normalized.codePoints().filter(new CharPredicate(1)).toArray();
        int combiningRun = 0;
        boolean sawSensitive = false;
        int length = codePoints.length;
        for (int index = 0; index < length; index++) {
            int cp = codePoints[index];
            // These rejections come before the isLetter test because some of these code points are
            // letters and that branch would otherwise accept them.
            if (hangulFillers.contains(cp)) {
                return true;
            }
            for (IntRange range : letterRanges) {
                if (range.getFirst() <= cp && cp <= range.getLast()) {
                    return true;
                }
            }
            if (Character.isLetter(cp)) {
                // A letter ends any mark run and opens a word in which marks and joiners are
                // allowed.
                combiningRun = 0;
                sawSensitive = true;
            } else {
                // Types 6, 7 and 8 are non-spacing, enclosing and spacing combining marks.
                byte type = (byte) Character.getType(cp);
                if (type != 6 && type != 8 && type != 7) {
                    // A joiner changes neither counter, so the word and the mark run continue
                    // across it.
                    if (joiners.contains(cp)) {
                        Integer next = ArraysKt.getOrNull(codePoints, index + 1);
                        Integer prev = ArraysKt.getOrNull(codePoints, index - 1);
                        boolean restoresJoinerRun = prev != null && combiningMarks.contains(prev);
                        boolean joinerAtEdge = next == null || Character.isWhitespace(next.intValue()) || Character.isSpaceChar(next.intValue()) || wordPunctuation.contains(next);
                        // Rejected when no letter has appeared in the current word or when two
                        // joiners are adjacent.
                        if (!sawSensitive || (next != null && joiners.contains(next))) {
                            return true;
                        }
                        // A letter or combining mark may follow a joiner. Anything else passes
                        // only when the previous code point is in combiningMarks and the next is
                        // whitespace or word punctuation; a joiner at the very end skips this
                        // check.
                        if (next != null && !Character.isLetter(next.intValue())) {
                            byte nextType = (byte) Character.getType(next.intValue());
                            if (nextType != 6 && nextType != 8 && nextType != 7 && (!restoresJoinerRun || !joinerAtEdge)) {
                                return true;
                            }
                        }
                    } else {
                        // Any other non-mark must be whitespace or word punctuation; such a
                        // separator resets both counters, so a mark right after it is rejected
                        // below.
                        if (!Character.isWhitespace(cp) && !Character.isSpaceChar(cp) && !wordPunctuation.contains(cp)) {
                            return true;
                        }
                        combiningRun = 0;
                        sawSensitive = false;
                    }
                } else {
                    // Joiners do not reset this count, so marks on both sides of a joiner add up.
                    combiningRun++;
                    // The check below accepts a variation selector only right after an ideograph
                    // and rejects it anywhere else. Other marks are rejected when no letter opened
                    // the word, when they are the fifth in a row, when enclosing (type 7), or when
                    // in the fixed ranges or single value listed. Example: a letter and five
                    // type-6 marks outside those ranges pass four and fail at the fifth, where
                    // combiningRun is 5.
                    Integer prev = ArraysKt.getOrNull(codePoints, index - 1);
                    // Variation selectors are fine after an ideograph; other marks need a preceding letter and a short run.
                    if (((65024 > cp || cp >= 65040) && (917760 > cp || cp >= 918000) || prev == null
                            || !Character.isIdeographic(prev.intValue())) && (!sawSensitive || combiningRun > 4
                            || (byte) Character.getType(cp) == 7 || 820 <= cp && cp < 825 || 8400 <= cp && cp < 8448
                            || 65024 <= cp && cp < 65040 || 917760 <= cp && cp < 918000 || cp == 847)) {
                        return true;
                    }
                }
            }
        }
        // Also reached for an empty or fully filtered sequence, which counts as not unsafe.
        return false;
    }
}
