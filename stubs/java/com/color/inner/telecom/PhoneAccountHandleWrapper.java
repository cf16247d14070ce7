// Stand-in for the platform's com.color.inner.telecom.PhoneAccountHandleWrapper: the subscription and SIM slot of
// a telephony phone account (whose id is the subscription id); -1 when the id is not one.
package com.color.inner.telecom;

import android.telecom.PhoneAccountHandle;
import android.telephony.SubscriptionManager;

public class PhoneAccountHandleWrapper {
    public static int getSubId(PhoneAccountHandle handle) {
        try {
            return Integer.parseInt(handle.getId());
        } catch (NumberFormatException e) {
            return SubscriptionManager.INVALID_SUBSCRIPTION_ID;
        }
    }

    public static int getSlotId(PhoneAccountHandle handle) {
        int subId = getSubId(handle);
        return subId == SubscriptionManager.INVALID_SUBSCRIPTION_ID ? SubscriptionManager.INVALID_SIM_SLOT_INDEX
                : SubscriptionManager.getSlotIndex(subId);
    }
}
