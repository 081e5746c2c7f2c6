/*
 * Leaves a game by id through the GameApi that the app component's provider supplies.
 */
package live.vync.features.cylara.game.screens

import app.di.SingletonEntryPoint
import live.social.AppComponent
import live.vync.features.cylara.game.api.GameApi

internal suspend fun leaveGame(entryPoint: SingletonEntryPoint, gameId: String) =
    ((entryPoint as AppComponent).gameApiProvider.get() as GameApi).leave(gameId)
