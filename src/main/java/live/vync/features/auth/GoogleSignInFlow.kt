/*
 * Runs one interactive Google sign-in and reports the result through the view model's shared
 * state. It asks Credential Manager for a Google ID token and exchanges that token through the
 * auth repository. The outcome is then written to the view model's state holders: inviteError
 * holds a plain message, and appleFailure holds a typed Error, TwoFactorChallengeRequired or
 * Success. pendingAppleProvider is set to "google" at the start and cleared in the finally block
 * on every path. Coroutine cancellation is passed on rather than reported as an error.
 */
package live.vync.features.auth

import android.content.Context
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import live.social.R
import live.vync.features.auth.repository.AuthRepository
import live.vync.features.auth.repository.LoginOutcome
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

/**
 * Interactive Credential Manager Google Sign-In flow. Resolves a Google ID token via the
 * platform Credential Manager sheet, then defers to [AuthRepository.loginWithGoogle] for
 * the network exchange.
 */
internal class GoogleSignInFlow(
    private val viewModel: AuthViewModel,
    private val context: Context,
) {
    suspend fun run() {
        with(viewModel) {
            pendingAppleProvider.value = "google"
            // Both result holders are cleared first, so a result from an earlier attempt is not
            // shown during this one.
            inviteError.value = null
            appleFailure.value = null
            try {
                val credentialManager = CredentialManager.create(context)
                // With setFilterByAuthorizedAccounts(false), the sheet can offer any Google
                // account on the device, not only accounts already authorized for this app.
                val option = GetGoogleIdOption.Builder()
                    .setFilterByAuthorizedAccounts(false)
                    .setServerClientId(context.getString(R.string.google_web_client_id))
                    .build()

                val request = GetCredentialRequest(listOf(option))
                val result = credentialManager.getCredential(context, request)
                val credential = result.credential
                // Only a custom credential of the Google ID token type is accepted; any other
                // credential goes to the "Invalid credential type" branch.
                if (credential is CustomCredential &&
                    credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL
                ) {
                    val googleCredential = GoogleIdTokenCredential.createFrom(credential.data)
                    val idToken = googleCredential.idToken
                    val loginResult = authRepository.loginWithGoogle(
                        idToken = idToken,
                        deviceInfo = deviceInfoProvider.get(),
                    )
                    // On a failed Result, both holders get the exception message, or a fixed
                    // fallback when the message is null, and the method returns before any
                    // signed-in state is set.
                    val loginError = loginResult.exceptionOrNull()
                    if (loginError != null) {
                        inviteError.value = loginError.message ?: "Google Sign-In failed"
                        appleFailure.value = Error(message = loginError.message ?: "Google Sign-In failed")
                        return
                    }
                    // getOrThrow cannot throw here, because the failure case has already returned.
                    val outcome = loginResult.getOrThrow()
                    when (outcome) {
                        is LoginOutcome.TwoFactorChallengeRequired -> {
                            // A two-factor challenge only publishes the challenge token and
                            // method; no user is stored and completeLogin is not called.
                            appleFailure.value =
                                TwoFactorChallengeRequired(outcome.twofaToken, outcome.method)
                        }
                        is LoginOutcome.TokensIssued -> {
                            val user = outcome.user
                            // The signed-in state is set and the login method is saved before the
                            // profile refresh, so they stay in place even if the refresh throws.
                            // completeLogin runs before Success is published.
                            submitting.value = true
                            authState.value = user
                            persistLastLoginMethod("google")
                            // A failed profile refresh does not block the sign-in.
                            try {
                                profileRepository.getCurrentUserProfile(forceRefresh = true).collect { }
                            } catch (profileError: Exception) {
                                Timber.tag("AuthViewModel").w(profileError.message)
                            }
                            completeLogin(fullscreen = true)
                            appleFailure.value = Success(
                                user = user,
                                message = "Signed in with Google",
                                wasRestored = outcome.wasRestored,
                                restorationMessage = outcome.restorationMessage,
                            )
                        }
                    }
                } else {
                    inviteError.value = "Invalid credential type"
                    appleFailure.value = Error(message = "Invalid credential type")
                }
            } catch (cancelled: GetCredentialCancellationException) {
                // When the sheet is dismissed, no message is shown, and appleFailure stays null
                // from the reset at the start.
                inviteError.value = null
            } catch (noCredential: NoCredentialException) {
                inviteError.value = "No Google account credential available"
                appleFailure.value = Error(message = "No Google account credential available")
            } catch (cancellation: CancellationException) {
                // Kotlin's CancellationException is an Exception, so without this rethrow the
                // catch-all below would report a cancelled coroutine as a sign-in failure.
                throw cancellation
            } catch (googleError: Exception) {
                // Any other failure, from the credential request or the repository call, is
                // reported with its message, or the same fallback text when the message is null.
                val message = googleError.message ?: "Google Sign-In failed"
                inviteError.value = message
                appleFailure.value = Error(message = message)
            } finally {
                pendingAppleProvider.value = null
            }
        }
    }
}
