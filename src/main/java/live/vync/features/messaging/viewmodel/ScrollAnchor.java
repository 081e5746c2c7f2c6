package live.vync.features.messaging.viewmodel;

/**
 * Has no fields, and equals is identity, so two instances never compare equal.
 */
public final class ScrollAnchor {
}
