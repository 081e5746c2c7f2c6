@file:JvmName("ConversationDaoKt")

package live.vync.features.messaging.database

// Smallest non-empty sort key (last message time, else creation time) in the list.
fun List<ConversationEntity>.oldestSortKey(): String? =
    mapNotNull { it.lastMessageCreatedAt ?: it.createdAt }.filter { it.isNotEmpty() }.minOrNull()
