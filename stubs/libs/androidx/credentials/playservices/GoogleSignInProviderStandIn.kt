// Stand-in for Google sign-in through Play services' credential provider (what
// CredentialProviderPlayServicesImpl reaches on a phone with Google Play services), a sign-in
// service that is not rebuilt here. The manifest names it under
// androidx.credentials.CREDENTIAL_PROVIDER_KEY, so Credential Manager picks it where the platform
// has no credential service (before Android 14, or a Robolectric device with that service turned
// off). No Google account is here: a request answers "no credential"
// (NoCredentialException), unless a test's own call (handCredentialForTest) has handed it a Google
// ID token credential, which the next request that asks for one receives.
package androidx.credentials.playservices

import android.content.Context
import android.os.CancellationSignal
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialNoCreateOptionException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

class GoogleSignInProviderStandIn(@Suppress("UNUSED_PARAMETER") context: Context) : CredentialProvider {
    override fun isAvailableOnDevice(): Boolean = true

    override fun onGetCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
    ) {
        val asksGoogleId = request.credentialOptions.any { it.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL }
        val credential = if (asksGoogleId) handed.getAndSet(null) else null
        executor.execute {
            if (credential != null) {
                callback.onResult(GetCredentialResponse(credential))
            } else {
                callback.onError(NoCredentialException("No Google account on this device"))
            }
        }
    }

    override fun onCreateCredential(
        context: Context,
        request: CreateCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>,
    ) {
        executor.execute { callback.onError(CreateCredentialNoCreateOptionException("No Google account on this device")) }
    }

    override fun onClearCredential(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>,
    ) {
        executor.execute { callback.onResult(null) }
    }

    companion object {
        private val handed = AtomicReference<GoogleIdTokenCredential?>(null)

        /** Hands the next Google ID request [credential], as if its account had been picked on the sheet. */
        fun handCredentialForTest(credential: GoogleIdTokenCredential) {
            handed.set(credential)
        }
    }
}
