/*
 * Declares no methods, so it serves only as a shared type for values.
 */
package live.vync.features.messaging.send;

public interface SendResult {}
