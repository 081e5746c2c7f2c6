package live.vync.core.network;

import timber.log.Timber;
import reporting.ErrorReporter;
import androidx.compose.foundation.gestures.x_2;

import java.util.Locale;

import kotlinx.coroutines.BuildersKt;
import drawable.JsonFactory;
import jsonsupport.Json;
import jsonsupport.JsonFormat;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;

import kotlinx.serialization.KSerializer;
import kotlinx.coroutines.sync.KeyedMutexImpl;

import factories.HeaderDefaultAction;
import live.vync.core.di.AuthStorageLookup;
import live.vync.core.di.SessionResetAction;

import androidx.compose.ui.text.e_2;

import okhttp3.Authenticator;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Route;

/**
 * OkHttp Authenticator that refreshes the access token with the stored
 * refresh token when the server asks for authentication.
 */
public final class TokenRefreshAuthenticator implements Authenticator {
	public static final NetworkStatusHolder networkStatusHolder = new NetworkStatusHolder();

	public final AuthStorageLookup refreshTokenProvider;
	public final AuthStorageLookup accessTokenProvider;
	public final x_2 tokenSaver;
	public final SessionResetAction deviceHeaders;

	public final KeyedMutexImpl mutex;
	public final JsonFormat json;
	public final Lazy httpClient;

	public TokenRefreshAuthenticator(AuthStorageLookup refreshTokenProvider, AuthStorageLookup accessTokenProvider,
	                                 x_2 tokenSaver, SessionResetAction deviceHeaders) {
		this.refreshTokenProvider = refreshTokenProvider;
		this.accessTokenProvider = accessTokenProvider;
		this.tokenSaver = tokenSaver;
		this.deviceHeaders = deviceHeaders;
		this.mutex = new KeyedMutexImpl();
		json = JsonFactory.create(new e_2(20));

		// The client is created lazily, on the first refresh, not when the authenticator is
		// constructed.
		this.httpClient = LazyKt.lazy(new HeaderDefaultAction(9));
	}

	
	@Override
	public Request authenticate(Route route, Response response) {
		Request request = response.a;
		// Give up when the request was already retried once
		if (request.c.a("X-Retry-Count") != null) {
			Timber.tag("TokenAuthenticator");
			HttpUrl url = request.a;
			ErrorReporter.warn();
			// A null result tells OkHttp to stop retrying and hand the failing response back to
			// the caller.
			return null;
		}

		// authenticate is synchronous, so the OkHttp thread blocks here until the coroutine yields
		// a retry request or null.
		return (Request) BuildersKt.runBlocking(
			EmptyCoroutineContext.INSTANCE,
			new TokenAuthenticator$authenticate$1(this, response, null)
		);
	}

	/**
	 * The outcomes are AccessTokenSuccess once the new tokens are saved, SkippedRefresh for a
	 * missing or rejected token, and FailedRefresh for everything else, including any exception.
	 */
	public static final RefreshResult refreshToken(TokenRefreshAuthenticator authenticator) {
		Json json = authenticator.json;
		FailedRefresh failedRefresh = FailedRefresh.INSTANCE;
		String currentRefresh = (String) authenticator.refreshTokenProvider.invoke();
		RefreshResult skipped = SkippedRefresh.INSTANCE;
		// Without a refresh token no network call is made.
		if (currentRefresh == null) {
			return skipped;
		}
		try {
			RequestBody.Companion companion = RequestBody.Companion_3;
			String jsonBody = json.encodeToString((KSerializer) TokenRefreshRequest.Companion.serializer(), new TokenRefreshRequest(currentRefresh));
			MediaType.e.getClass();
			MediaType contentType = MediaType.Companion.a("application/json");
			companion.getClass();
			RequestBody body = RequestBody.Companion.a(jsonBody, contentType);
			Request.Builder builder = new Request.Builder();
			builder.d(ServerAddress.resolve("https://api.service.example/api/v1/auth/token/refresh/"));
			builder.b("POST", body);
			builder.c.f("Accept", "application/json");
			builder.c.f("Content-Type", "application/json");
			Request request = new Request(builder);
			Timber.Forest logger = Timber.Forest;
			logger.tag("TokenAuthenticator");
			ErrorReporter.debug();
			OkHttpClient client = (OkHttpClient) authenticator.httpClient.getValue();
			// execute runs synchronously. An I/O error lands in the outer catch and yields
			// FailedRefresh.
			Response response = client.a(request).execute();
			try {
				ResponseBody responseBody = response.g;
				if (response.Z) {
					TokenRefreshResponse refreshResponse = (TokenRefreshResponse) json.decodeFromString(responseBody.string(), (KSerializer) TokenRefreshResponse.Companion.serializer());
					String accessToken = refreshResponse.getAccess();
					String newRefresh = refreshResponse.getRefresh();
					// The server may omit a rotated refresh token. In that case the current one is
					// saved again with the new access token.
					if (newRefresh == null) {
						newRefresh = currentRefresh;
					}
					// A successful response with no access token counts as a failure, not as a
					// rejection.
					if (accessToken != null) {
						authenticator.tokenSaver.invoke(accessToken, newRefresh);
						return new AccessTokenSuccess(accessToken);
					}
					logger.tag("TokenAuthenticator");
					ErrorReporter.warn();
				} else {
					int code = response.d;
					// The empty default lets the 400 keyword checks run even when the body can't
					// be read.
					String errorBody = "";
					try {
						errorBody = responseBody.string();
					} catch (Exception e) {
						// An unreadable error body is treated as empty
					}
					Timber.tag("TokenAuthenticator");
					ErrorReporter.warn();
					// The server rejected the refresh token itself
					if (code == 401 || code == 403) {
						return skipped;
					}
					if (code == 400) {
						// Locale.ROOT keeps the match independent of the device locale, e.g.
						// Turkish dotted and dotless i.
						String loweredBody = errorBody.toLowerCase(Locale.ROOT);
						// A 400 whose lowered body matches one of these words is a rejection. Any
						// other 400 falls through to FailedRefresh.
						if (StringsKt.q(loweredBody, "token_not_valid") || StringsKt.q(loweredBody, "invalid")
								|| StringsKt.q(loweredBody, "blacklisted")) {
							return skipped;
						}
						if (StringsKt.q(loweredBody, "expired")) {
							return skipped;
						}
					}
				}
				// This is reached for a 2xx response with no access token and for other statuses
				// such as 500.
				return failedRefresh;
			} finally {
				// Closing in finally releases the connection even when decoding or saving throws.
				response.close();
			}
		} catch (Exception e) {
			Timber.tag("TokenAuthenticator");
			e.getMessage();
			ErrorReporter.error();
			return failedRefresh;
		}
	}
}
