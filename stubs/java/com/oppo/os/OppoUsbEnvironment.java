// Stand-in for the platform's pre-R com.oppo.os.OppoUsbEnvironment: the same storage layout as
// com.oplus.os.OplusUsbEnvironment.
package com.oppo.os;

public class OppoUsbEnvironment extends com.oplus.os.OplusUsbEnvironment {
}
