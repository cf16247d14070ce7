// Stand-in for the platform's com.oplus.epona.Response: the outcome of an Epona call (success with a result
// Bundle, or a failure message).
package com.oplus.epona;

import android.os.Bundle;

public final class Response {
    private final boolean mSuccessful;
    private final String mMessage;
    private final Bundle mBundle;

    private Response(boolean successful, String message, Bundle bundle) {
        mSuccessful = successful;
        mMessage = message;
        mBundle = bundle;
    }

    public static Response newResponse(Bundle bundle) {
        return new Response(true, null, bundle);
    }

    public static Response defaultErrorResponse(String message) {
        return new Response(false, message, null);
    }

    public boolean isSuccessful() {
        return mSuccessful;
    }

    public String getMessage() {
        return mMessage;
    }

    public Bundle getBundle() {
        return mBundle;
    }
}
