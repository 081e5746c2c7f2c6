/*
 * Groups static helpers that build an error message and throw it, together with one adapter class
 * whose mode a selects among several small callbacks: a WorkSpec list mapper, a coil listener
 * factory, Firebase library-version extractors, a constant supplier and remote-config
 * continuations. None of the helpers returns normally, so callers can use them as terminal
 * branches. Where a helper takes a prefix, a value and an optional suffix, the message joins them
 * in that order with no separators.
 */
package androidx.media3.muxer;

import android.content.Context;

import androidx.work.impl.model.WorkSpec;

import coil.EventListener;
import coil.request.ImageRequest;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import mapping.Mapper;

import providers.Callback2;

public final class a_2 implements Mapper, Callback2, EventListener.Factory, LibraryVersionComponent.VersionExtractor, SuccessContinuation {
    /**
     * Chooses the branch in extract, get and then; 16 to 18, 9 and 20 pick specific branches, and
     * other values fall to each method's default.
     */
    public final int a;

    public a_2(int mode) {
        this.a = mode;
    }

    // Shared helpers that build a message and throw.

    public static void a() {
        throw new ClassCastException();
    }

    public static void b(int length, int limit) {
        String message = "Length too large: " + length + limit;
        throw new IllegalArgumentException(message);
    }

    public static void c(int result, Object stream) {
        // The stream's toString comes first, then the bad result; for example, a result of -2
        // gives "…#read(byte[]) returned invalid result: -2", followed by a newline and a note.
        String message = stream + "#read(byte[]) returned invalid result: " + result + "\nThe InputStream implementation is buggy.";
        throw new IllegalStateException(message);
    }

    public static void d(Object value) {
        throw new IllegalStateException(value.toString());
    }

    /**
     * The message order is prefix, value, suffix, regardless of parameter order; for example,
     * f("px", 5, "w=") gives "w=5px".
     */
    public static void f(Object suffix, int value, String prefix) {
        String message = new StringBuilder(prefix).append(value).append(suffix).toString();
        throw new IllegalArgumentException(message);
    }

    public static void g(Object first, Object second, Object third, Throwable cause) {
        // The three arguments are joined with no separator, and the cause is kept on the thrown
        // exception.
        String message = "" + first + second + third;
        throw new IllegalStateException(message, cause);
    }

    public static void h(Object value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalStateException(message);
    }

    public static void i(Object value, String prefix, Object suffix) {
        String message = new StringBuilder(prefix).append(value).append(suffix).toString();
        throw new IllegalArgumentException(message);
    }

    public static void j(String prefix, Object value, Throwable cause) {
        String message = new StringBuilder(prefix).append(value).toString();
        // Unlike the other helpers, this one throws SecurityException, keeping the cause.
        throw new SecurityException(message, cause);
    }

    public static void k(String message, Throwable cause) {
        throw new IllegalStateException(message, cause);
    }

    public static void l(StringBuilder builder, Object value) {
        // Appends to the caller's builder, so the builder stays changed if the caller catches the
        // exception.
        builder.append(value);
        String message = builder.toString();
        throw new RuntimeException(message);
    }

    public static void m(Throwable cause) {
        throw new IllegalStateException(cause);
    }

    public static void n() {
        throw new NoWhenBranchMatchedException();
    }

    public static void o(Object value, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).toString());
    }

    public static void p(Object value, String prefix, Object suffix) {
        String message = new StringBuilder(prefix).append(value).append(suffix).toString();
        throw new IllegalStateException(message);
    }

    public static void q() {
        throw new OutOfMemoryError();
    }

    public static void r(Object value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

    public static void s(Object value, String prefix, Object suffix) {
        String message = new StringBuilder(prefix).append(value).append(suffix).toString();
        throw new IllegalArgumentException(message);
    }

    public static void t(Object value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalStateException(message);
    }

    @Override
    public Object apply(Object input) {
        // Ignores a and hands the list to WorkSpec.a.
        return WorkSpec.a((List) input);
    }

    @Override
    public EventListener create(ImageRequest imageRequest) {
        // Ignores a and delegates to the static factory on coil's EventListener.Factory.
        return EventListener.Factory.e(imageRequest);
    }

    @Override
    public String extract(Object input) {
        int i = this.a;
        Context context = (Context) input;
        // Modes 16, 17 and 18 pick three different FirebaseCommonRegistrar readers; every other
        // mode uses FirebaseCommonRegistrar.a.
        switch (i) {
            case 16:
                return FirebaseCommonRegistrar.c(context);
            case 17:
                return FirebaseCommonRegistrar.b(context);
            case 18:
                return FirebaseCommonRegistrar.d(context);
            default:
                return FirebaseCommonRegistrar.a(context);
        }
    }

    @Override
    public Object get() {
        // Mode 9 supplies 2 and every other mode supplies 3, boxed as Integer.
        switch (this.a) {
            case 9:
                return 2;
            default:
                return 3;
        }
    }

    @Override
    public Task then(Object input) {
        // Mode 20 treats the input as a FetchResponse for FirebaseRemoteConfig.g; any other mode
        // treats it as a ConfigContainer for FirebaseRemoteConfig.d.
        switch (this.a) {
            case 20:
                return FirebaseRemoteConfig.g((ConfigFetchHandler.FetchResponse) input);
            default:
                return FirebaseRemoteConfig.d((ConfigContainer) input);
        }
    }
}
