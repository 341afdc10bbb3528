package stubserver;

/**
 * Stand-in backend: a handler's answer written as it is, without the API's envelope (e.g. WeApi
 * `contracts`, which answers a bare JSON array).
 */
public final class Raw {

    final Object mValue;

    public Raw(Object value) {
        mValue = value;
    }
}
