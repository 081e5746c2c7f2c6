package live.vync.features.livestream.viewmodel

import app.chat.support.ActiveJob

internal data class Stale(
    val reread: ActiveJob
) : DigestInterruptionSnapshot
