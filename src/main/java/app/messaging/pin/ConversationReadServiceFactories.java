/*
 * Holds a single ConversationReadService_Factory instance, built once when the class initialises
 * and shared through a public constant.
 */
package app.messaging.pin;

import live.vync.features.messaging.service.ConversationReadService_Factory;

public abstract class ConversationReadServiceFactories {

    public static final ConversationReadService_Factory conversationReadServiceFactory = new ConversationReadService_Factory();
}
