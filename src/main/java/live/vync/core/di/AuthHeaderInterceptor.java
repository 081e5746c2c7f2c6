/*
 * OkHttp interceptor that stamps every outgoing request with a JSON Accept header and, when an
 * access token is stored, a Bearer Authorization header, then passes the rebuilt request down the
 * chain.
 */
package live.vync.core.di;

import live.vync.core.storage.StorageManager;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthHeaderInterceptor implements Interceptor {
    public final StorageManager storage;

    public AuthHeaderInterceptor(StorageManager storageManager) {
        this.storage = storageManager;
    }

    @Override
    public final Response intercept(Interceptor.Chain realInterceptorChain) throws java.io.IOException {
        Request original = realInterceptorChain.request();
        StorageManager storageManager = this.storage;
        // Read on every request, so a token stored or removed elsewhere takes effect on the next
        // call.
        String token = storageManager.getEncryptedString("access_token");
        Request.Builder builder = original.newBuilder();
        // header() replaces any value the caller already set under these names.
        builder.header("Accept", "application/json");
        if (token != null) {
            String authorization = "Bearer ".concat(token);
            builder.header("Authorization", authorization);
        }
        Request request = builder.build();
        return realInterceptorChain.proceed(request);
    }
}
