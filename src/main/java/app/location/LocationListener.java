/*
 * Receives either the resolved current address id or the failure.
 */
package app.location;

public interface LocationListener {
    void onSuccess(long addressId);

    void onError(Exception error);
}
