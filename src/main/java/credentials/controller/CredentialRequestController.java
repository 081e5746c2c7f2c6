/*
 * Holds the Context and a result receiver for a credential request. The receiver is built with a
 * Handler on the main looper and a reference to this controller. cancellationSignal, executor and
 * callback start null and keep that value until other code assigns them.
 */
package credentials.controller;

import callbacks.CredentialCallback;

import android.content.Context;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import androidx.credentials.playservices.controllers.identitycredentials.getcredential.GetCredentialController$resultReceiver$1;

import controllers.CredentialController;

import java.util.concurrent.Executor;

public final class CredentialRequestController extends CredentialController {
    public final Context context;
    public final GetCredentialController$resultReceiver$1 resultReceiver;
    public CancellationSignal cancellationSignal;
    public Executor executor;
    public CredentialCallback callback;

    public CredentialRequestController(Context context) {
        this.context = context;
        Handler handler = new Handler(Looper.getMainLooper());
        this.resultReceiver = new GetCredentialController$resultReceiver$1(this, handler);
    }
}
