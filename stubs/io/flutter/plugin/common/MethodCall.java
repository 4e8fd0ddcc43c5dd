// Stand-in for the Flutter engine's MethodCall (not served by any registry): a method name and
// its arguments, a map (or null).
package io.flutter.plugin.common;

import java.util.Map;

public class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments instanceof Map) {
            return (T) ((Map<?, ?>) arguments).get(key);
        }
        // Arguments that are not a map give null here; the engine's MethodCall throws
        // ClassCastException.
        return null;
    }
}
