package live.vync.features.messaging.events;

/**
 * Result of validating an event's form fields.
 */
public interface ValidationResult {
}
