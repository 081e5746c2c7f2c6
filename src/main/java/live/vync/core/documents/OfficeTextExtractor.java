/*
 * Pulls plain text out of word-processing, presentation and spreadsheet zip packages by streaming
 * their XML parts through SAX handlers into a BoundedTextWriter. Every part is read through a
 * LimitedInputStream and parsed by parseXml with DTDs and external entities turned off. Slides and
 * sheets are visited in the order of the number in their file names, separated by newlines, and
 * are skipped once the writer reports full. Each extractor returns the writer's text together with
 * a flag that is false when a part failed to open or parse.
 */
package live.vync.core.documents;

import timber.log.Timber;
import reporting.ErrorReporter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class OfficeTextExtractor {
    public static ExtractedText extractDocumentText(ZipFile zipFile) {
        ZipEntry entry = zipFile.getEntry("word/document.xml");
        boolean complete = false;
        // A package without the main body part yields empty text marked incomplete.
        if (entry == null) {
            return new ExtractedText("", false);
        }
        BoundedTextWriter textSink = new BoundedTextWriter();
        try {
            LimitedInputStream limitedInputStream = new LimitedInputStream(zipFile.getInputStream(entry));
            try {
                parseXml(limitedInputStream, new WordTextHandler(textSink, 1));
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable th2) {
                    CloseableKt.closeFinally(limitedInputStream, th);
                    throw th2;
                }
            }
            CloseableKt.closeFinally(limitedInputStream, null);
            // Set only after both the parse and the close succeed; any Exception leaves it false
            // and keeps whatever text was written before the failure.
            complete = true;
        } catch (Exception e2) {
            Timber.tag("OfficeTextExtractor");
            ErrorReporter.reportError();
        }
        return textSink.build(complete);
    }

    public static ExtractedText extractPresentationText(ZipFile zipFile) {
        // The prefix match leaves out files under ppt/slides/_rels, and the suffix match leaves
        // out non-XML entries.
        List entries = SequencesKt.toList(SequencesKt.sortedWith(SequencesKt.filter(SequencesKt.asSequence(CollectionsKt.iterator(zipFile.entries())), (kotlin.jvm.functions.Function1<ZipEntry, Boolean>) it -> it.getName().startsWith("ppt/slides/slide") && it.getName().endsWith(".xml")), byTrailingNumber()));
        BoundedTextWriter textSink = new BoundedTextWriter();
        // Starts true and is cleared by any slide that fails, so a deck with no slides returns
        // empty text marked complete.
        boolean complete = true;
        int index = 0;
        for (Object obj : entries) {
            int next = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            ZipEntry zipEntry = (ZipEntry) obj;
            // Once the writer is full, the remaining slides are neither opened nor counted against
            // completeness.
            if (!textSink.full) {
                // The separator goes before every slide but the first, so slides come out one
                // newline apart.
                if (index > 0) {
                    textSink.append("\n");
                }
                try {
                    LimitedInputStream limitedInputStream = new LimitedInputStream(zipFile.getInputStream(zipEntry));
                    try {
                        parseXml(limitedInputStream, new WordTextHandler(textSink, 0));
                        Unit unit = Unit.INSTANCE;
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } catch (Throwable th2) {
                            CloseableKt.closeFinally(limitedInputStream, th);
                            throw th2;
                        }
                    }
                    CloseableKt.closeFinally(limitedInputStream, null);
                } catch (Exception e2) {
                    Timber.tag("OfficeTextExtractor");
                    ErrorReporter.reportError();
                    complete = false;
                }
            }
            index = next;
        }
        return textSink.build(complete);
    }

    public static ExtractedText extractSpreadsheetText(ZipFile zipFile) {
        BoundedTextWriter textSink = new BoundedTextWriter();
        // Shared strings are parsed before any sheet because the sheet handler receives the
        // finished list.
        SharedStringsHandler sharedStringsHandler = new SharedStringsHandler();
        boolean complete = true;
        ZipEntry entry = zipFile.getEntry("xl/sharedStrings.xml");
        // A package without a shared-strings part does not count as a failure.
        if (entry != null) {
            try {
                LimitedInputStream limitedInputStream = new LimitedInputStream(zipFile.getInputStream(entry));
                try {
                    parseXml(limitedInputStream, sharedStringsHandler);
                    Unit unit = Unit.INSTANCE;
                } catch (Throwable th) {
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        CloseableKt.closeFinally(limitedInputStream, th);
                        throw th2;
                    }
                }
                CloseableKt.closeFinally(limitedInputStream, null);
            } catch (Exception e2) {
                Timber.tag("OfficeTextExtractor");
                ErrorReporter.reportError();
                // The sheets are still parsed, using whatever strings the handler holds after the
                // error.
                complete = false;
            }
        }
        List sharedStrings = sharedStringsHandler.getStrings();
        // Uses the same filter and sort as the slides, applied to worksheet parts; the prefix
        // excludes xl/worksheets/_rels.
        List entries = SequencesKt.toList(SequencesKt.sortedWith(SequencesKt.filter(SequencesKt.asSequence(CollectionsKt.iterator(zipFile.entries())), (kotlin.jvm.functions.Function1<ZipEntry, Boolean>) it -> it.getName().startsWith("xl/worksheets/sheet") && it.getName().endsWith(".xml")), byTrailingNumber()));
        int index = 0;
        for (Object obj : entries) {
            int next = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            ZipEntry zipEntry = (ZipEntry) obj;
            if (!textSink.full) {
                if (index > 0) {
                    textSink.append("\n");
                }
                try {
                    LimitedInputStream limitedInputStream2 = new LimitedInputStream(zipFile.getInputStream(zipEntry));
                    try {
                        parseXml(limitedInputStream2, new SheetRowsHandler(textSink, sharedStrings));
                        Unit unit2 = Unit.INSTANCE;
                    } catch (Throwable th3) {
                        try {
                            throw th3;
                        } catch (Throwable th4) {
                            CloseableKt.closeFinally(limitedInputStream2, th3);
                            throw th4;
                        }
                    }
                    CloseableKt.closeFinally(limitedInputStream2, null);
                } catch (Exception e3) {
                    Timber.tag("OfficeTextExtractor");
                    ErrorReporter.reportError();
                    complete = false;
                }
            }
            index = next;
        }
        return textSink.build(complete);
    }

    /** Orders zip entries by the number in their file name: slide2 before slide10. */
    private static Comparator<Object> byTrailingNumber() {
        // Entries with equal numbers keep their zip order because the sequence sort is stable.
        return Comparator.comparingInt(entry -> parseTrailingNumber(((ZipEntry) entry).getName()));
    }

    /**
     * Collects every digit in the file name, not only the trailing ones, and reads them as one
     * int: slide12.xml gives 12, and sheet1copy2.xml also gives 12.
     */
    public static final int parseTrailingNumber(String path) {
        // The file name is the text after the last '/', or the whole path if there is none.
        String fileName = StringsKt.substringAfterLast(path, '/', path);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < fileName.length(); i++) {
            char c = fileName.charAt(i);
            if (Character.isDigit(c)) {
                sb.append(c);
            }
        }
        Integer number = StringsKt.toIntOrNull(sb.toString());
        // A name with no digits, or with a number too large for an int, maps to Integer.MAX_VALUE,
        // so such entries sort last.
        return number != null ? number.intValue() : Integer.MAX_VALUE;
    }

    /**
     * Builds a fresh namespace-unaware SAX parser on each call, so handlers see element names with
     * their prefixes in the qualified name.
     */
    public static void parseXml(LimitedInputStream input, DefaultHandler handler) throws IOException, ParserConfigurationException, SAXException {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(false);
        // Each feature is set in its own try, so a parser that rejects one still gets the others;
        // a rejected feature is ignored.
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (Exception unused) {
        }
        try {
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        } catch (Exception unused2) {
        }
        try {
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (Exception unused3) {
        }
        try {
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (Exception unused4) {
        }
        // A part longer than the stream cap is cut short in the middle of the document, which the
        // parser reports as an error, so the caller marks the result incomplete.
        factory.newSAXParser().parse(new InputSource(input), handler);
    }
}
