/*
 * Declares the two outcomes of a request that returns no data.
 */
package unnamed;

/** The outcome of a request that returns nothing: success, or a failure code and message. */
public interface ResultCallback {
    void onSuccess();

    void onFail(int code, String message);
}
