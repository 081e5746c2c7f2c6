/*
 * Feeds every value from client.publications back into client.setPublications.
 */
package live.vync.features.cylara.game.realtime

internal suspend fun GameRealtime.bindPublications() = client.publications
    .collect { just -> client.setPublications(just) }
