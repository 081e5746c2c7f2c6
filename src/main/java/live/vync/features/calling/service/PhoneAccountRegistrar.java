/*
 * Registers a self-managed phone account for CallConnectionService with the telecom system
 * service, building its handle from that service's component name and a fixed account id.
 */
package live.vync.features.calling.service;

import timber.log.Timber;
import reporting.ErrorReporter;
import android.content.ComponentName;
import android.content.Context;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;


public final class PhoneAccountRegistrar {
    public static void registerPhoneAccount(Context context) {
        Object systemService = context.getSystemService("telecom");
        // Throws NullPointerException when no telecom service is returned, before the cast and
        // outside the try, so that case reaches the caller.
        systemService.getClass();
        TelecomManager manager = (TelecomManager) systemService;
        ComponentName name = new ComponentName(context, CallConnectionService.class);
        // 2048 = PhoneAccount.CAPABILITY_SELF_MANAGED
        PhoneAccount account = PhoneAccount.builder(new PhoneAccountHandle(name, "vync_call_account"), "Lumora")
                .setCapabilities(2048).build();
        // Exceptions from registerPhoneAccount are caught and passed to ErrorReporter.logFailure
        // instead of propagating.
        try {
            manager.registerPhoneAccount(account);
            Timber.tag("CallConnectionService");
            ErrorReporter.logSuccess();
        } catch (Exception e) {
            Timber.tag("CallConnectionService");
            e.getMessage();
            ErrorReporter.logFailure();
        }
    }
}
