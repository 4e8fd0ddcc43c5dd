// Stand-in for the Flutter engine's BinaryMessenger (not served by any registry). No codec: it
// keeps the handler registered per channel name and hands a MethodCall with its Result to it.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** Delivers a call as the Flutter side would; false when nothing listens on the channel. */
    public boolean send(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            return false;
        }
        // The handler runs at once on the caller's thread; the engine decodes bytes and calls it
        // on the main thread.
        handler.onMethodCall(call, result);
        return true;
    }
}
