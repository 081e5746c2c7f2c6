/*
 * Single-argument callback whose action is chosen by the which code given at construction. Code 0
 * treats the argument as a notification deep link and stores it in MainActivity's notification
 * target; any other code treats it as an account id, reports an error and shows a short toast
 * about a failed account switch. Both branches return Unit.
 */
package live.social;

import reporting.ErrorReporter;
import timber.log.Timber;

import android.widget.Toast;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MainActivityCallback implements Function1 {
    public final int which;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity mainActivity, int which) {
        this.which = which;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object cause) {
        MainActivity mainActivity = this.activity;
        // Every value other than 0 takes the default branch, where a non-String argument fails the
        // cast with ClassCastException.
        switch (this.which) {
            case 0:
                NotificationDeepLink deepLink = (NotificationDeepLink) cause;
                mainActivity.notificationTarget.setValue(deepLink);
                return Unit.INSTANCE;
            default:
                String targetAccountId = (String) cause;
                Timber.tag("MainActivity");
                ErrorReporter.e();
                // The message comes from resources, so it follows the device locale.
                Toast.makeText(mainActivity, mainActivity.getString(R.string.notification_account_switch_failed_message), Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
        }
    }
}
