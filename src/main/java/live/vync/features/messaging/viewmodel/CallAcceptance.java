/*
 * Interface with no methods; NotAccepting is one implementation of it.
 */
package live.vync.features.messaging.viewmodel;

public interface CallAcceptance {
}
