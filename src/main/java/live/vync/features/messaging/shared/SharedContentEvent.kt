package live.vync.features.messaging.shared

/**
 * What the shared-content screen opens full screen: a [Video] or a set of [Pictures].
 */
internal sealed interface SharedContentEvent
