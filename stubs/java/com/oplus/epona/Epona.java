// Stand-in for the platform's com.oplus.epona.Epona: routes a Request to the provider registered for its
// component name (on the device the system's providers sit in another process). A request for a component that
// nothing registered fails with a message saying so.
package com.oplus.epona;

import java.util.HashMap;
import java.util.Map;

public final class Epona {
    private static final Map<String, Provider> sProviders = new HashMap<>();

    private Epona() {
    }

    /** Answers the requests of one component. */
    public interface Provider {
        Response onCall(Request request);
    }

    public interface Call {
        Response execute();
    }

    public static void registerProvider(String componentName, Provider provider) {
        synchronized (sProviders) {
            sProviders.put(componentName, provider);
        }
    }

    public static void unregisterProvider(String componentName) {
        synchronized (sProviders) {
            sProviders.remove(componentName);
        }
    }

    public static Call newCall(final Request request) {
        return () -> {
            Provider provider;
            synchronized (sProviders) {
                provider = sProviders.get(request.getComponentName());
            }
            if (provider == null) {
                return Response.defaultErrorResponse("no provider for " + request.getComponentName());
            }
            return provider.onCall(request);
        };
    }
}
