/*
 * Pairs a SearchHit with its hitIndex as one kind of ChatSearchItem.
 */
package app.chat.model

import live.vync.features.messaging.viewmodel.SearchHit

data class Hit(val hit: SearchHit, val hitIndex: Int) : ChatSearchItem
