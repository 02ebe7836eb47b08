/*
 * Recovers a generic reply type at run time from an anonymous subclass's type argument.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Names the reply type for HttpClient.postSync: subclass it anonymously with that type as its argument. */
public abstract class ResponseTypeToken<T> {
    public Type getType() {
        // Works only for a direct subclass with a concrete argument: new
        // ResponseTypeToken<List<String>>(){} returns List<String>, while a raw subclass makes the
        // cast fail.
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
