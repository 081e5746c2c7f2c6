/*
 * Runs one of four actions that share a Context and a String, chosen by selector. For selector 0
 * the string is text to write to a Uri. For selector 2 it is a MIME type for a share intent. For
 * selector 1 it goes, with the context, into a ListenerDisposable. Failures in the write and share
 * actions are turned into toasts instead of being thrown to the caller.
 */
package live.vync.core.components;

import timber.log.Timber;
import reporting.ErrorReporter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;

import live.social.R;
import live.vync.features.messaging.components.molecules.ListenerDisposable;

public final class DocumentActionLambda implements Function1 {
    public final int selector;
    public final Context $context;
    public final String $content;

    public DocumentActionLambda(Context context, String content, int sel) {
        this.selector = sel;
        this.$context = context;
        this.$content = content;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Context context = this.$context;
        String str = this.$content;
        switch (this.selector) {
            case 0: {
                Uri uri = (Uri) obj;
                // A null Uri returns at once, with nothing written and no toast shown.
                if (uri == null) {
                    return unit;
                }
                try {
                    OutputStream outputStreamOpenOutputStream = context.getContentResolver().openOutputStream(uri);
                    // If the resolver returns no stream, nothing is written, yet the success toast
                    // below is still shown.
                    if (outputStreamOpenOutputStream != null) {
                        try {
                            // The whole string is encoded as UTF-8 and written in a single call.
                            byte[] bytes = str.getBytes(Charsets.UTF_8);
                            outputStreamOpenOutputStream.write(bytes, 0, bytes.length);
                        } catch (Throwable th) {
                            // A write failure closes the stream with that failure attached, then
                            // rethrows it. The outer catch receives it and shows the failure
                            // toast.
                            try {
                                throw th;
                            } catch (Throwable th2) {
                                CloseableKt.closeFinally(outputStreamOpenOutputStream, th);
                                throw th2;
                            }
                        }
                        // A failure while closing after a successful write also lands in the outer
                        // catch.
                        CloseableKt.closeFinally(outputStreamOpenOutputStream, null);
                    }
                    Toast.makeText(context, R.string.twofa_backup_codes_saved_toast, Toast.LENGTH_SHORT).show();
                } catch (Exception unused) {
                    Toast.makeText(context, R.string.twofa_backup_codes_save_failed_toast, Toast.LENGTH_SHORT).show();
                }
                return unit;
            }
            case 1: {
                DisposableEffectScope scope = (DisposableEffectScope) obj;
                // The scope argument is not used. The returned object is built only from the
                // context and string.
                return new ListenerDisposable(context, str);
            }
            case 2: {
                File file = (File) obj;
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    // A null type falls back to the wildcard MIME type.
                    intent.setType(str == null ? "*/*" : str);
                    intent.putExtra("android.intent.extra.STREAM",
                            FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
                    // The receiving app gets read access to the content Uri through this flag.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(Intent.createChooser(intent, context.getString(R.string.document_share)));
                } catch (Exception e) {
                    Timber.tag("DocumentActions");
                    // Any failure building or launching the chooser is reported, and the user sees
                    // a toast instead of a crash.
                    ErrorReporter.report(e);
                    Toast.makeText(context, context.getString(R.string.messaging_unable_to_open_file), Toast.LENGTH_SHORT).show();
                }
                return unit;
            }
            default:
                // Any selector above 2, or below 0, passes the File argument on together with the
                // shared context and string.
                com.facebook.imagepipeline.nativecode.c_2.O(context, (File) obj, str);
                return unit;
        }
    }
}
