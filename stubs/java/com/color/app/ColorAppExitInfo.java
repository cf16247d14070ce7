// Stand-in for the platform's pre-R com.color.app.ColorAppExitInfo: the same fields as com.oplus.app.OplusAppExitInfo.
package com.color.app;

public class ColorAppExitInfo extends com.oplus.app.OplusAppExitInfo {
}
