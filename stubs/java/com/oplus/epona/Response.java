// Stand-in for the platform's com.oplus.epona.Response: the outcome of an Epona call (here always a failure
// message).
package com.oplus.epona;

public final class Response {
    private final String mMessage;

    private Response(String message) {
        mMessage = message;
    }

    public static Response defaultErrorResponse(String message) {
        return new Response(message);
    }
}
