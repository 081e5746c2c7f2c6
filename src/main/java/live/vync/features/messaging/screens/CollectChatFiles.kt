/*
 * Delegates resolving the selections to BattleMappers.resolveFiles and returns its list directly.
 */
package live.vync.features.messaging.screens

import android.content.Context
import camera.output.BattleMappers

internal fun collectChatFiles(
    context: Context,
    selections: List<Any?>,
): List<Any?> = BattleMappers.resolveFiles(context, selections)
