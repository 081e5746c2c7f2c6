/*
 * Holds a single PinnedMessageService_Factory instance, built once when the class initialises and
 * shared through a public constant.
 */
package app.messaging.pin;

import live.vync.features.messaging.service.PinnedMessageService_Factory;

public abstract class PinnedMessageServiceFactories {

    public static final PinnedMessageService_Factory pinnedMessageServiceFactory = new PinnedMessageService_Factory();
}
