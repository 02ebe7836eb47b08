/*
 * Base class for HttpClient callbacks. HttpClient reads getResultType to learn what to parse the
 * reply body into, then calls onSucceed or onFail through its main-thread delivery.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * A request's outcome, delivered on the main thread. Subclass it anonymously with the reply's type
 * as the type argument, e.g. new HttpCallback<HttpData<Foo>>(new CallbackHolder<>()) {...}.
 */
public abstract class HttpCallback<T> {

    public HttpCallback(CallbackHolder<T> holder) {
    }

    /** The request is about to be sent (on the caller's thread). */
    public void onStart(Call call) {
    }

    public abstract void onSucceed(T result);

    /**
     * By default a failure is only logged; override it to show errors.
     */
    public void onFail(Exception e) {
        LogUtils.log("request failed: " + e);
    }

    /** The reply type, from the subclass's type argument. */
    Type getResultType() {
        // Walks up the class chain to the class that directly extends HttpCallback, so a subclass
        // of a subclass still resolves the type argument.
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == HttpCallback.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        // A subclass that gives no type argument ends here, and Gson then parses the body into
        // maps and lists.
        return Object.class;
    }
}
