// Stand-in for the platform's com.oplus.epona.Request: a call to an action of a named component, with its
// arguments in a Bundle; built by Request.Builder.
package com.oplus.epona;

import android.os.Bundle;
import android.os.Parcelable;

public final class Request {
    private final String mComponentName;

    private Request(Builder builder) {
        mComponentName = builder.mComponentName;
    }

    public String getComponentName() {
        return mComponentName;
    }

    public static final class Builder {
        private String mComponentName;
        private String mActionName;
        private final Bundle mBundle = new Bundle();

        public Builder setComponentName(String componentName) {
            mComponentName = componentName;
            return this;
        }

        public Builder setActionName(String actionName) {
            mActionName = actionName;
            return this;
        }

        public Builder withParcelable(String key, Parcelable value) {
            mBundle.putParcelable(key, value);
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
