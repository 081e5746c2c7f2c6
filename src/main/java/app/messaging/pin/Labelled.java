/*
 * Declares a contract for any type that can report a text label.
 */
package app.messaging.pin;

public interface Labelled {

    String getLabel();
}
