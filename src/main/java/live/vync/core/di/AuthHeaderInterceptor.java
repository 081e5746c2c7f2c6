package live.vync.core.di;

import live.vync.core.storage.StorageManager;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

/**
 * Reads the token on every request, so a refreshed or removed token takes effect on the next call.
 */
public final class AuthHeaderInterceptor implements Interceptor {
    public final StorageManager storage;

    public AuthHeaderInterceptor(StorageManager storageManager) {
        this.storage = storageManager;
    }

    @Override
    public final Response a(RealInterceptorChain realInterceptorChain) {
        Request original = realInterceptorChain.e;
        StorageManager storageManager = this.storage;
        // Accept is set on every request, but Authorization only when a token is stored. With no
        // token the request goes out unauthenticated.
        String token = storageManager.getEncryptedString("access_token");
        Request.Builder builder = original.b();
        builder.c.f("Accept", "application/json");
        if (token != null) {
            String authorization = "Bearer ".concat(token);
            builder.c.f("Authorization", authorization);
        }
        Request request = new Request(builder);
        return realInterceptorChain.b(request);
    }
}
