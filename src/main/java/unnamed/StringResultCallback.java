/*
 * A two-way outcome: success carries only the result string, failure a numeric code with its
 * message.
 */
package unnamed;

/** The outcome of a request that returns a string (e.g. the id of what it made), or a failure code and message. */
public interface StringResultCallback {
    void onSuccess(String result);

    void onFail(int code, String message);
}
