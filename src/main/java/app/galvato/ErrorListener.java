/*
 * Callback contract that receives the name of a failed operation together with its error.
 */
package app.galvato;

public interface ErrorListener {
    void onError(String operation, Throwable error);
}
