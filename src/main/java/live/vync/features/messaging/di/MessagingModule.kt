/*
 * Wires the messaging layer into the app-wide Hilt singleton component. The API comes from the
 * shared Retrofit instance, and the three DAOs come from the app database. The repository is
 * assembled from these together with an owner scope, a conversation read service and a chat
 * notification store, and those three must have bindings elsewhere in the graph. Every provider is
 * scoped @Singleton, so all consumers share one instance of each.
 */
package live.vync.features.messaging.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import live.vync.core.database.OwnerScope
import live.vync.core.database.VyncDatabase
import live.vync.features.messaging.api.MessagingApi
import live.vync.features.messaging.database.ConversationDao
import live.vync.features.messaging.database.MessageDao
import live.vync.features.messaging.database.MessageDraftDao
import live.vync.features.messaging.repository.MessagingRepository
import live.vync.features.messaging.service.ConversationReadService
import live.vync.features.notifications.chat.ChatNotificationStore
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object MessagingModule {

    @Provides
    @Singleton
    fun provideMessagingApi(retrofit: Retrofit): MessagingApi {
        // Retrofit builds the implementation from the annotated interface, using the base URL and
        // converters set on the injected instance.
        return retrofit.create(MessagingApi::class.java)
    }

    /**
     * These DAOs are obtained from the single injected VyncDatabase, so all of them work against
     * the same database.
     */
    @Provides
    @Singleton
    fun provideConversationDao(db: VyncDatabase): ConversationDao = db.conversationDao()

    @Provides
    @Singleton
    fun provideMessageDao(db: VyncDatabase): MessageDao = db.messageDao()

    @Provides
    @Singleton
    fun provideMessageDraftDao(db: VyncDatabase): MessageDraftDao = db.messageDraftDao()

    @Provides
    @Singleton
    fun provideMessagingRepository(
        api: MessagingApi,
        messageDao: MessageDao,
        conversationDao: ConversationDao,
        messageDraftDao: MessageDraftDao,
        ownerScope: OwnerScope,
        conversationReadService: ConversationReadService,
        chatNotificationStore: ChatNotificationStore
    ): MessagingRepository {
        // Arguments are passed by position, so their order must match the repository constructor's
        // parameter order.
        return MessagingRepository(api, messageDao, conversationDao, messageDraftDao, ownerScope, conversationReadService, chatNotificationStore)
    }
}
