// Stand-in for the platform's pre-R com.color.util.ColorNetworkUtil: why the network is not usable (airplane mode, no
// connection, sign-in page, no internet) as the connectivity service reports it, and the Wi-Fi sign-in entry.
// The same codes and checks as com.oplus.util.OplusNetworkUtil under its older name.
package com.color.util;

import com.oplus.util.OplusNetworkUtil;

public class ColorNetworkUtil extends OplusNetworkUtil {
}
