package unnamed;

/**
 * Carries a callback's result type to HttpCallback's constructor (new CallbackHolder<>() infers it);
 * the type itself is read from the anonymous HttpCallback subclass.
 */
public class CallbackHolder<T> {
}
