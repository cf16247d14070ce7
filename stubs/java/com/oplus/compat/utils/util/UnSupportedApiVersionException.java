// Stand-in for the platform compat SDK's UnSupportedApiVersionException: thrown where an API is missing on
// the running release.
package com.oplus.compat.utils.util;

public class UnSupportedApiVersionException extends Exception {
    public UnSupportedApiVersionException() {
        super("UnSupportedApiVersionException");
    }

    public UnSupportedApiVersionException(String message) {
        super(message);
    }

    public UnSupportedApiVersionException(Throwable cause) {
        super(cause);
    }
}
