// Stand-in for the platform's pre-R com.color.app.ColorAppEnterInfo: the same fields as com.oplus.app.OplusAppEnterInfo.
package com.color.app;

public class ColorAppEnterInfo extends com.oplus.app.OplusAppEnterInfo {
}
