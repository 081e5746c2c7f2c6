/*
 * Declares the Retrofit suspend endpoints for signing in and managing an account: password,
 * Google, Apple, phone OTP and email OTP login, registration, password reset, adding an email or
 * phone, logout, fetching the current user and activity tracking. The OTP flows take two steps: a
 * send-otp call that returns SendOtpResponse, then a verify call that carries the code. Paths are
 * relative to the Retrofit base URL, and their trailing slashes are part of each route. Every
 * method returns Response, so HTTP error statuses come back as values to check with isSuccessful
 * rather than as thrown exceptions.
 */
package live.social.features.auth.api

import live.vync.features.auth.models.User
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface AuthApi {

    /**
     * Email verification, both OAuth logins and the OTP login or registration verifies also return
     * LoginResponse, so callers can share one success path.
     */
    @POST("auth/login/")
    suspend fun login(@Body request: LoginRequest): Response<LoginResponse>

    @POST("auth/register/")
    suspend fun register(@Body request: RegisterRequest): Response<RegisterResponse>

    @POST("auth/verify-email/")
    suspend fun verifyEmail(@Body request: VerifyEmailRequest): Response<LoginResponse>

    @POST("auth/resend-verification/")
    suspend fun resendVerification(@Body request: ResendVerificationRequest): Response<ResendVerificationResponse>

    @POST("auth/password/reset/")
    suspend fun forgotPassword(@Body request: ForgotPasswordRequest): Response<ForgotPasswordResponse>

    @POST("auth/password/reset/confirm/")
    suspend fun resetPassword(@Body request: ResetPasswordRequest): Response<ResetPasswordResponse>

    @POST("auth/oauth/google/")
    suspend fun loginWithGoogle(@Body request: GoogleLoginRequest): Response<LoginResponse>

    @POST("auth/oauth/apple/")
    suspend fun loginWithApple(@Body request: AppleLoginRequest): Response<LoginResponse>

    /**
     * The default argument lets Kotlin callers leave out the body, in which case a freshly built
     * LogoutRequest is sent.
     */
    @POST("auth/logout/")
    suspend fun logout(@Body request: LogoutRequest = LogoutRequest()): Response<LogoutResponse>

    /**
     * The no-cache header makes any HTTP cache revalidate with the server, so profile changes are
     * not hidden behind a stored copy.
     */
    @GET("auth/users/me/")
    @Headers("Cache-Control: no-cache")
    suspend fun getCurrentUser(): Response<User>

    // Phone OTP endpoints
    @POST("auth/phone/register/send-otp/")
    suspend fun sendPhoneRegisterOtp(@Body request: PhoneRegisterSendOtpRequest): Response<SendOtpResponse>

    @POST("auth/phone/register/verify/")
    suspend fun verifyPhoneRegisterOtp(@Body request: PhoneRegisterVerifyRequest): Response<LoginResponse>

    @POST("auth/phone/login/send-otp/")
    suspend fun sendPhoneLoginOtp(@Body request: PhoneSendOtpRequest): Response<SendOtpResponse>

    @POST("auth/phone/login/verify/")
    suspend fun verifyPhoneLoginOtp(@Body request: PhoneVerifyOtpRequest): Response<LoginResponse>

    /**
     * This uses the same auth/login/ path as login, and the two calls differ only in the type of
     * body they send.
     */
    @POST("auth/login/")
    suspend fun phoneLogin(@Body request: PhoneLoginRequest): Response<LoginResponse>


    // Add Email OTP (existing user)
    @POST("auth/users/me/add-email/send-otp/")
    suspend fun sendAddEmailOtp(@Body request: AddEmailSendOtpRequest): Response<SendOtpResponse>

    /**
     * This returns AddPhoneResponse, the same type that the add-phone verify call returns.
     */
    @POST("auth/users/me/add-email/verify/")
    suspend fun verifyAddEmailOtp(@Body request: AddEmailVerifyRequest): Response<AddPhoneResponse>

    // Add Phone OTP (existing user)
    @POST("auth/users/me/add-phone/send-otp/")
    suspend fun sendAddPhoneOtp(@Body request: AddPhoneSendOtpRequest): Response<SendOtpResponse>

    @POST("auth/users/me/add-phone/verify/")
    suspend fun verifyAddPhoneOtp(@Body request: AddPhoneVerifyRequest): Response<AddPhoneResponse>

    // Email login OTP
    @POST("auth/email/login/send-otp/")
    suspend fun sendEmailLoginOtp(@Body request: EmailSendOtpRequest): Response<SendOtpResponse>

    @POST("auth/email/login/verify/")
    suspend fun verifyEmailLoginOtp(@Body request: EmailVerifyOtpRequest): Response<LoginResponse>
    /**
     * Activity tracking is posted like the other calls, so a failed status also comes back inside
     * the Response.
     */
    @POST("auth/activities/")
    suspend fun trackActivity(
        @Body request: TrackActivityRequest
    ): Response<TrackActivityResponse>
}
