/*
 * Holds the application context as a ForegroundTracker and declares no body of its own.
 */
package live.vync.features.messaging.send

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ChatSendServiceStarter @Inject constructor(
    @ApplicationContext val context: Context,
) : ForegroundTracker
