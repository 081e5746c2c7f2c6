/*
 * Holds one untyped value and a kind code, so that a single class can serve many unrelated
 * callbacks by casting that value to whatever the called method needs. Each constructor fixes the
 * kind and builds the value: kind 1 is a JSONObject of player options, 11 a SparseArray of frames
 * parsed from JSON, 14 a user, 16 the root element of parsed XML, and 17 an identity set of
 * bitmaps. The layout methods read the value as a Layout, get and b as that bitmap set, the
 * mapping loaders as an XML element, the future callbacks as a runner or completer, and p as
 * Sentry Android options. The cast throws when the value holds another type.
 */
package camera.output;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;

import androidx.core.view.y2_2;

import app.galvato.PresenceInfo;
import app.util.PendingInvitesState;
import common.SettingsBuilder;
import core.ResultValue;
import frames.FrameData;
import futures.OnReleaseListener;
import live.vync.core.network.ExceptionThrower;
import media.MediaRequest;
import processing.Runner;

import com.giphy.sdk.core.models.User;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.g5_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.IdentityHashMap;
import java.util.Objects;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Holds a single value whose meaning depends on {@code kind}; each kind backs a different callback.
 */
public final class DataHolder implements OnReleaseListener, io.sentry.m1, io.sentry.android.replay.util.k_2,
        ub.f_2, androidx.core.view.c0_2, va.f_2 {
    /**
     * Chooses behaviour in onSuccess, onFailure and toString, and each constructor fixes it to
     * match the type it stores in value.
     */
    public final int kind;
    /**
     * Its runtime type depends on which constructor ran, and it is not final because setListener
     * replaces it.
     */
    public Object value;

    public DataHolder(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Stores only the user under kind 14 and does not keep the context.
     */
    public DataHolder(Context context, User user) {
        this.kind = 14;
        this.value = user;
    }

    public DataHolder() {
        this.kind = 17;
        // An identity-based set, so bitmaps are tracked by reference rather than by equals, and a
        // bitmap added by get is found again by b.
        this.value = Collections.newSetFromMap(new IdentityHashMap());
    }

    public DataHolder(int kind) {
        this.kind = kind;
    }

    public DataHolder(JSONObject json) throws JSONException {
        this.kind = 11;
        this.value = new SparseArray();
        JSONArray frames = json.getJSONArray("frame");
        // A missing "frame" key makes getJSONArray throw JSONException, and an empty array leaves
        // an empty SparseArray.
        int count = frames != null ? frames.length() : 0;

        for (int index = 0; index < count; ++index) {
            if (frames != null) {
                JSONObject frameJson = frames.getJSONObject(index);
                if (frameJson != null) {
                    // Frames are keyed by their own index, so two frames with the same index keep
                    // only the later one.
                    FrameData frame = new FrameData(frameJson);
                    ((SparseArray) this.value).put(frame.index, frame);
                }
            }
        }
    }

    public DataHolder(InputStream stream, String resourceName) {
        this.kind = 16;

        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setIgnoringElementContentWhitespace(true);
            factory.setIgnoringComments(true);
            this.value = factory.newDocumentBuilder().parse(stream).getDocumentElement();
            return;
        } catch (Exception error) {
            // Any parser configuration or parse failure is rethrown with the resource name
            // attached, so the caller learns which resource failed.
            throw new PendingInvitesState(resourceName, error);
        }
    }

    public DataHolder(Context context) {
        this.kind = 1;
        JSONObject options = new JSONObject();
        this.value = options;
        // Every option starts as an integer: autoplay, mute, controls and fs start at 0 and
        // enablejsapi at 1, and enableControls and enableMute later overwrite two of these.
        this.putOption(0, "autoplay");
        this.putOption(0, "mute");
        this.putOption(0, "controls");
        this.putOption(1, "enablejsapi");
        this.putOption(0, "fs");
        String origin = "https://" + context.getPackageName();

        try {
            options.put("origin", origin);
        } catch (JSONException error) {
            ExceptionThrower.throwRuntime("Illegal JSON value origin: " + origin);
            throw null;
        }

        this.putOption(0, "rel");
        this.putOption(3, "iv_load_policy");
        this.putOption(0, "cc_load_policy");
    }

    private final void ignoreError(Throwable error) {
    }

    /**
     * Returns the opaque color of the foreground span that covers the most characters, or null.
     */
    @Override
    public Integer a() {
        Layout layout = (Layout) this.value;
        if (layout.getText() instanceof Spanned) {
            CharSequence text = layout.getText();
            ForegroundColorSpan[] spans = ((Spanned) text).getSpans(0, layout.getText().length(), ForegroundColorSpan.class);
            Integer color = null;
            // Starting below any real length lets the first span with valid bounds win, even an
            // empty one, and the strict comparison keeps the earlier span on ties.
            int longest = Integer.MIN_VALUE;

            for (ForegroundColorSpan span : spans) {
                CharSequence spanText = layout.getText();
                int start = ((Spanned) spanText).getSpanStart(span);
                spanText = layout.getText();
                int end = ((Spanned) spanText).getSpanEnd(span);
                // getSpanStart and getSpanEnd return -1 for a span no longer attached to the text,
                // so such spans are skipped.
                if (start != -1 && end != -1) {
                    int length = end - start;
                    if (length > longest) {
                        color = span.getForegroundColor();
                        longest = length;
                    }
                }
            }

            if (color != null) {
                // ORing sets the alpha byte to 0xFF, so a half-transparent 0x80FF0000 becomes the
                // opaque 0xFFFF0000.
                return color | -16777216;
            }
        }

        // Null also covers text that is not Spanned or has no foreground spans.
        return null;
    }

    @Override
    public void b(Object item) {
        Bitmap bitmap = (Bitmap) item;
        ((Set) this.value).remove(bitmap);
        // The bitmap leaves the tracking set before it is recycled, so the set keeps no bitmap
        // recycled here.
        bitmap.recycle();
    }

    /**
     * Adds or overwrites one integer option, since JSONObject.put replaces an existing key, and a
     * JSONException becomes an unchecked exception naming the key and value.
     */
    public void putOption(int optionValue, String name) {
        try {
            ((JSONObject) this.value).put(name, optionValue);
        } catch (JSONException error) {
            throw new RuntimeException("Illegal JSON value " + name + ": " + optionValue);
        }
    }

    public MediaRequest createRequest() {
        return new MediaRequest((Uri) this.value, null, null, 10);
    }

    public SettingsBuilder createSettings() {
        // Valid only when value holds a JSONObject, such as the one built by the options
        // constructor.
        return new SettingsBuilder((JSONObject) this.value, 29);
    }

    public void enableControls() {
        // Flips the constructor's default of 0 to 1 by overwriting the key.
        this.putOption(1, "controls");
    }

    public void enableMute() {
        this.putOption(1, "mute");
    }

    // An RGB_565 pixel takes two bytes, so a 1-pixel-wide bitmap of this height holds the requested size.
    @Override
    public Object get(int size) {
        // Example: size 5 gives ceil(2.5) = 3 rows, which is 6 bytes and enough for 5. Size must
        // be positive, because createBitmap rejects a height of 0. The bitmap stays tracked until
        // b removes it.
        Bitmap bitmap = Bitmap.createBitmap(1, (int) Math.ceil((double) size / 2.0), Bitmap.Config.RGB_565);
        ((Set) this.value).add(bitmap);
        return bitmap;
    }

    @Override
    public int getLineBottom(int line) {
        return ((Layout) this.value).getLineBottom(line);
    }

    @Override
    public int getLineCount() {
        return ((Layout) this.value).getLineCount();
    }

    @Override
    public float getLineLeft(int line) {
        Layout layout = (Layout) this.value;
        float left;
        // When the layout is ellipsized to a width narrower than its full width, every line is
        // reported as starting at 0 rather than at its own left edge.
        if (layout.getEllipsizedWidth() > 0 && layout.getEllipsizedWidth() < layout.getWidth()) {
            left = 0.0F;
        } else {
            left = layout.getLineLeft(line);
        }

        return left;
    }

    @Override
    public float getLineRight(int line) {
        Layout layout = (Layout) this.value;
        float right;
        if (layout.getEllipsizedWidth() > 0 && layout.getEllipsizedWidth() < layout.getWidth()) {
            // Same ellipsis test as getLineLeft: with width 300 and ellipsized width 200, every
            // line spans 0 to 200.
            right = (float) layout.getEllipsizedWidth();
        } else {
            right = layout.getLineRight(line);
        }

        return right;
    }

    @Override
    public int getLineTop(int line) {
        return ((Layout) this.value).getLineTop(line);
    }

    public void loadSymbolMappings(String[] symbols, String[] texts) {
        // Only the first CharacterToSymbolMappings element is read, and if there is none both
        // arrays are left untouched.
        Element mappings = (Element) ((Element) this.value).getElementsByTagName("CharacterToSymbolMappings").item(0);
        if (mappings != null) {
            NodeList maps = mappings.getElementsByTagName("Map");

            for (int index = 0; index < maps.getLength(); ++index) {
                Element map = (Element) maps.item(index);
                String character = map.getAttribute("char");
                String symbol = map.getAttribute("symbol");
                String text = map.getAttribute("text");
                // Each Map needs a non-empty char and symbol and a char of exactly one character;
                // the first bad entry throws and stops loading, leaving the entries before it
                // already written.
                if (character.equals("")) {
                    throw new PendingInvitesState("TeXFormulaSettings.xml", map.getTagName(), "char", null);
                }

                if (symbol.equals("")) {
                    throw new PendingInvitesState("TeXFormulaSettings.xml", map.getTagName(), "symbol", null);
                }

                if (character.length() != 1) {
                    throw new PendingInvitesState("TeXFormulaSettings.xml", map.getTagName(), "char", "must have a value that contains exactly 1 character!");
                }

                // The character's code is the array index, so the arrays must be long enough for
                // every mapped character, and a repeated char overwrites the earlier entry. texts
                // is optional, and an empty text leaves its slot unchanged.
                symbols[character.charAt(0)] = symbol;
                if (texts != null && !text.equals("")) {
                    texts[character.charAt(0)] = text;
                }
            }
        }
    }

    public void loadFormulaMappings(String[] formulas, String[] texts) {
        // Works like loadSymbolMappings but reads CharacterToFormulaMappings and requires a
        // formula attribute instead of a symbol.
        Element mappings = (Element) ((Element) this.value).getElementsByTagName("CharacterToFormulaMappings").item(0);
        if (mappings != null) {
            NodeList maps = mappings.getElementsByTagName("Map");

            for (int index = 0; index < maps.getLength(); ++index) {
                Element map = (Element) maps.item(index);
                String character = map.getAttribute("char");
                String formula = map.getAttribute("formula");
                String text = map.getAttribute("text");
                if (character.equals("")) {
                    throw new PendingInvitesState("TeXFormulaSettings.xml", map.getTagName(), "char", null);
                }

                if (formula.equals("")) {
                    throw new PendingInvitesState("TeXFormulaSettings.xml", map.getTagName(), "formula", null);
                }

                if (character.length() != 1) {
                    throw new PendingInvitesState("TeXFormulaSettings.xml", map.getTagName(), "char", "must have a value that contains exactly 1 character!");
                }

                formulas[character.charAt(0)] = formula;
                if (texts != null && !text.equals("")) {
                    texts[character.charAt(0)] = text;
                }
            }
        }
    }

    public void setListener(PresenceInfo listener) {
        this.value = listener;
    }

    @Override
    public y2_2 onApplyWindowInsets(View view, y2_2 insets) {
        CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) this.value;
        // Insets are kept only when the toolbar layout fits system windows; otherwise null is
        // stored.
        y2_2 newInsets = null;
        if (toolbarLayout.getFitsSystemWindows()) {
            newInsets = insets;
        }

        // Layout is requested only when the stored insets change, so repeated identical insets
        // cause no relayout.
        if (!Objects.equals(toolbarLayout.u0, newInsets)) {
            toolbarLayout.u0 = newInsets;
            toolbarLayout.requestLayout();
        }

        return insets.a.c();
    }

    @Override
    public void onFailure(Throwable error) {
        switch (this.kind) {
            // Kind 0 ignores failures, and every other kind forwards the error to the completer in
            // value.
            case 0:
                break;
            default:
                ((androidx.concurrent.futures.k_2) this.value).d(error);
        }
    }

    @Override
    public void onSuccess(Object result) {
        switch (this.kind) {
            case 0:
                Void ignored = (Void) result;
                ((Runner) this.value).run();
                break;
            default:
                androidx.concurrent.futures.k_2 completer = (androidx.concurrent.futures.k_2) this.value;

                try {
                    completer.b(result);
                } catch (Throwable error) {
                    // If completing with the result throws, the same completer is failed with that
                    // error instead.
                    completer.d(error);
                }
        }
    }

    @Override
    public boolean p() {
        // Double-checked lazy creation: the shared instance is tested, then tested again under
        // lock d, so only one thread creates it.
        if (io.sentry.internal.b_2.c == null) {
            io.sentry.util.a_2 lock = io.sentry.internal.b_2.d;
            lock.d();

            try {
                if (io.sentry.internal.b_2.c == null) {
                    io.sentry.internal.b_2.c = new io.sentry.internal.b_2();
                }
            } catch (Throwable error) {
                // On error the lock is closed before rethrowing, and a close failure is attached
                // as suppressed so the original error survives.
                try {
                    lock.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }

                throw error;
            }

            lock.close();
        }

        io.sentry.internal.b_2 reader = io.sentry.internal.b_2.c;
        // The manifest scan runs at most once per reader: flag a is rechecked under the reader's
        // lock and set in the finally block even when the scan throws.
        if (!reader.a) {
            try {
                io.sentry.util.a_2 readerLock = reader.b;
                readerLock.d();

                try {
                    if (!reader.a) {
                        // Scans every MANIFEST.MF visible to the system class loader and reads
                        // Sentry and OpenTelemetry attributes from each main section.
                        Enumeration<URL> manifests = ClassLoader.getSystemClassLoader().getResources("META-INF/MANIFEST.MF");

                        while (manifests.hasMoreElements()) {
                            try (InputStream manifestStream = manifests.nextElement().openStream()) {
                                Attributes attributes = (new Manifest(manifestStream)).getMainAttributes();
                                if (attributes != null) {
                                    String otelSdkName = attributes.getValue("Sentry-Opentelemetry-SDK-Name");
                                    String version = attributes.getValue("Implementation-Version");
                                    String sdkName = attributes.getValue("Sentry-SDK-Name");
                                    String packageName = attributes.getValue("Sentry-SDK-Package-Name");
                                    // OpenTelemetry entries need both the SDK name and
                                    // Implementation-Version; package names with versions go to b,
                                    // and integration names go to a.
                                    if (otelSdkName != null && version != null) {
                                        String otelVersion = attributes.getValue("Sentry-Opentelemetry-Version-Name");
                                        if (otelVersion != null) {
                                            g5_2.d().b("maven:io.opentelemetry:opentelemetry-sdk", otelVersion);
                                            g5_2.d().a("OpenTelemetry");
                                        }

                                        String agentVersion = attributes.getValue("Sentry-Opentelemetry-Javaagent-Version-Name");
                                        if (agentVersion != null) {
                                            g5_2.d().b("maven:io.opentelemetry.javaagent:opentelemetry-javaagent", agentVersion);
                                            g5_2.d().a("OpenTelemetry-Agent");
                                        }

                                        if (otelSdkName.equals("sentry.java.opentelemetry.agentless")) {
                                            g5_2.d().a("OpenTelemetry-Agentless");
                                        }

                                        if (otelSdkName.equals("sentry.java.opentelemetry.agentless-spring")) {
                                            g5_2.d().a("OpenTelemetry-Agentless-Spring");
                                        }
                                    }

                                    // A Sentry package is passed with its version only when all
                                    // three attributes exist and the SDK name starts with
                                    // sentry.java.
                                    if (sdkName != null && version != null && packageName != null && sdkName.startsWith("sentry.java")) {
                                        g5_2.d().b(packageName, version);
                                    }
                                }
                            } catch (Exception ignored) {
                                // Manifests that cannot be read are skipped.
                            }
                        }
                    }
                } catch (Throwable error) {
                    try {
                        readerLock.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }

                    throw error;
                }

                readerLock.close();
            } catch (IOException ignored) {
            } finally {
                reader.a = true;
            }
        }

        // The answer comes from the shared g5_2 instance, given the fatal logger from the
        // SentryAndroidOptions held in value.
        return g5_2.d().c(((SentryAndroidOptions) this.value).getFatalLogger());
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 4:
                // Only kind 4 gets a custom text, built from the held ResultValue, and other kinds
                // use Object's default.
                String text = "Value: " + (ResultValue) this.value;
                return "[Result: <" + text + ">]";
            default:
                return super.toString();
        }
    }
}
