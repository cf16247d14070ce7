// Stand-in for the platform's pre-R com.color.app.ColorAppSwitchConfig: the same config as com.oplus.app.OplusAppSwitchConfig.
package com.color.app;

public class ColorAppSwitchConfig extends com.oplus.app.OplusAppSwitchConfig {
}
