/*
 * Adapts View.OnClickListener to one shared Listener callback, passing along the integer source id
 * fixed at construction so a single Listener can serve many views and tell them apart.
 */
package com.lanmenix.smartdrive.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View __v) {
        mListener._internalCallbackOnClick(mSourceId, __v);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
