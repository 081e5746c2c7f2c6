/*
 * Builds a credential request option from a server client id. Two Bundles are created from the id,
 * one for the request and one for candidate queries. Each gets the same auto-select flag set to
 * true and the same priority value. The provider set is left empty, and an empty id is rejected
 * with IllegalArgumentException.
 */
package credentials.options;

import android.os.Bundle;

import java.util.Set;

import bundles.BundleFactory;
import kotlin.collections.SetsKt;

public final class GoogleCredentialOption
{
    public final Set allowedProviders;
    public final String serverClientId;

    public final Bundle requestData;

    public final Bundle candidateQueryData;

    public GoogleCredentialOption(String serverClientId)
    {
        super();
        this.requestData = BundleFactory.createBundle(serverClientId);
        this.candidateQueryData = BundleFactory.createBundle(serverClientId);
        this.allowedProviders = SetsKt.emptySet();
        this.requestData.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", true);
        this.candidateQueryData.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", true);
        this.requestData.putInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", 2000);
        this.candidateQueryData.putInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", 2000);

        this.serverClientId = serverClientId;
        // This check runs only after both bundles are built, so BundleFactory has already received
        // an empty id when the exception is thrown.
        if (serverClientId.length() <= 0) {
            throw new IllegalArgumentException("serverClientId should not be empty");
        }
    }
}
