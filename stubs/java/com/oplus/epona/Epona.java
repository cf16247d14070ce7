// Stand-in for the platform's com.oplus.epona.Epona: routes a Request to the system's provider of its component,
// which sits in another process on the device and in none here, so every call fails with a message saying so.
package com.oplus.epona;

public final class Epona {
    private Epona() {
    }

    public interface Call {
        Response execute();
    }

    public static Call newCall(final Request request) {
        return () -> Response.defaultErrorResponse("no provider for " + request.getComponentName());
    }
}
