/*
 * Refreshes tokens when an OkHttp call is challenged. authenticate refuses any request that
 * already carries X-Retry-Count. Otherwise it blocks the calling thread in runBlocking while
 * TokenRefreshCall works with this authenticator and the failed response to produce a retry
 * request or null. refreshToken posts the stored refresh token as JSON on a separate lazily built
 * client. It saves the returned pair through tokenSaver and reports the outcome as
 * AccessTokenSuccess, SkippedRefresh or FailedRefresh.
 */
package live.vync.core.network;

import timber.log.Timber;
import reporting.ErrorReporter;

import java.util.Locale;

import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.serialization.KSerializer;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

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

	public final Function0<String> refreshTokenProvider;
	public final Function0<String> accessTokenProvider;
	/**
	 * Called as (access token, refresh token) after a successful refresh.
	 */
	public final Function2<String, String, ?> tokenSaver;
	public final Function0<?> deviceHeaders;

	/**
	 * Created unlocked.
	 */
	public final Mutex mutex;
	public final Json json;
	public final Lazy httpClient;

	public TokenRefreshAuthenticator(Function0<String> refreshTokenProvider, Function0<String> accessTokenProvider,
	                                 Function2<String, String, ?> tokenSaver, Function0<?> deviceHeaders) {
		this.refreshTokenProvider = refreshTokenProvider;
		this.accessTokenProvider = accessTokenProvider;
		this.tokenSaver = tokenSaver;
		this.deviceHeaders = deviceHeaders;
		this.mutex = MutexKt.Mutex(false);
		// Ignoring unknown keys lets the refresh response carry extra fields without failing
		// decoding.
		json = JsonKt.Json(Json.Default, builder -> {
			builder.setExplicitNulls(true);
			builder.setIgnoreUnknownKeys(true);
			return Unit.INSTANCE;
		});

		// A plain OkHttpClient, built on first use, has no authenticator of its own. A failing
		// refresh call therefore cannot re-enter this class.
		this.httpClient = LazyKt.lazy(OkHttpClient::new);
	}

	
	@Override
	public Request authenticate(Route route, Response response) throws java.io.IOException {
		// The header is checked on the request that just failed.
		Request request = response.request();
		// Give up when the request was already retried once
		if (request.header("X-Retry-Count") != null) {
			Timber.tag("TokenAuthenticator");
			HttpUrl url = request.url();
			ErrorReporter.warn();
			// A null return tells OkHttp to stop retrying and deliver the failed response.
			return null;
		}

		try {
			return (Request) BuildersKt.runBlocking(
				EmptyCoroutineContext.INSTANCE,
				(scope, continuation) -> new TokenRefreshCall(this, response).invoke(continuation)
			);
		} catch (InterruptedException e) {
			// The interrupt flag is restored before OkHttp sees an InterruptedIOException, so the
			// thread stays marked as interrupted.
			Thread.currentThread().interrupt();
			throw new java.io.InterruptedIOException();
		}
	}

	public static final RefreshResult refreshToken(TokenRefreshAuthenticator authenticator) {
		Json json = authenticator.json;
		FailedRefresh failedRefresh = FailedRefresh.INSTANCE;
		String currentRefresh = (String) authenticator.refreshTokenProvider.invoke();
		RefreshResult skipped = SkippedRefresh.INSTANCE;
		// With no stored refresh token, the method returns SkippedRefresh without any network
		// call.
		if (currentRefresh == null) {
			return skipped;
		}
		try {
			String jsonBody = json.encodeToString((KSerializer) TokenRefreshRequest.Companion.serializer(), new TokenRefreshRequest(currentRefresh));
			MediaType contentType = MediaType.get("application/json");
			RequestBody body = RequestBody.create(jsonBody, contentType);
			Request.Builder builder = new Request.Builder();
			builder.url(ServerAddress.resolve("https://api.service.example/api/v1/auth/token/refresh/"));
			builder.method("POST", body);
			builder.header("Accept", "application/json");
			builder.header("Content-Type", "application/json");
			Request request = builder.build();
			Timber.Forest logger = Timber.Forest;
			logger.tag("TokenAuthenticator");
			ErrorReporter.debug();
			OkHttpClient client = (OkHttpClient) authenticator.httpClient.getValue();
			// Synchronous call. Any IOException here, or any decoding error later, falls to the
			// outer catch and yields FailedRefresh.
			Response response = client.newCall(request).execute();
			try {
				ResponseBody responseBody = response.body();
				if (response.isSuccessful()) {
					TokenRefreshResponse refreshResponse = (TokenRefreshResponse) json.decodeFromString((KSerializer) TokenRefreshResponse.Companion.serializer(), responseBody.string());
					String accessToken = refreshResponse.getAccess();
					String newRefresh = refreshResponse.getRefresh();
					// The server may omit a new refresh token. In that case the current one is
					// saved again alongside the new access token.
					if (newRefresh == null) {
						newRefresh = currentRefresh;
					}
					if (accessToken != null) {
						authenticator.tokenSaver.invoke(accessToken, newRefresh);
						return new AccessTokenSuccess(accessToken);
					}
					// A success body without an access token saves nothing and falls through to
					// FailedRefresh.
					logger.tag("TokenAuthenticator");
					ErrorReporter.warn();
				} else {
					int code = response.code();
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
						// Locale.ROOT keeps the lowercasing independent of the device language.
						String loweredBody = errorBody.toLowerCase(Locale.ROOT);
						if (loweredBody.contains("token_not_valid") || loweredBody.contains("invalid")
								|| loweredBody.contains("blacklisted")) {
							return skipped;
						}
						if (loweredBody.contains("expired")) {
							return skipped;
						}
					}
				}
				return failedRefresh;
			} finally {
				// Runs on every path out of the inner try, so the connection is released even
				// after early returns.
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
