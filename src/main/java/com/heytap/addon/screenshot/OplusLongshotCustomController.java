/*
 * Adapts a custom long-screenshot controller. The constructor wraps the caller's
 * OplusLongshotViewBase in the R or Q adapter nested in that interface and builds the matching
 * platform controller, chosen by VersionUtils.greaterOrEqualsToR(). onLongScroll and findInfo
 * forward to whichever controller was built.
 */
package com.heytap.addon.screenshot;

import com.color.screenshot.ColorLongshotCustomController;
import com.heytap.addon.utils.VersionUtils;

public class OplusLongshotCustomController {
    private ColorLongshotCustomController colorLongshotCustomController;
    private com.oplus.screenshot.OplusLongshotCustomController oplusLongshotCustomController;

    public OplusLongshotCustomController(OplusLongshotViewBase longshotView, String name) {
        if (VersionUtils.greaterOrEqualsToR()) {
            oplusLongshotCustomController = new com.oplus.screenshot.OplusLongshotCustomController(
                    new OplusLongshotViewBase.OplusLongshotViewBaseR(longshotView), name);
        } else {
            colorLongshotCustomController = new ColorLongshotCustomController(
                    new OplusLongshotViewBase.OplusLongshotViewBaseQ(longshotView), name);
        }
    }

    public void onLongScroll() {
        if (VersionUtils.greaterOrEqualsToR()) {
            oplusLongshotCustomController.onLongScroll();
        } else {
            colorLongshotCustomController.onLongScroll();
        }
    }

    /**
     * The info object must hold the delegate that matches the version check, for example one made
     * with the no-argument OplusLongshotViewInfo constructor. Otherwise its getter returns null
     * and that null is handed to the controller.
     */
    public boolean findInfo(OplusLongshotViewInfo oplusLongshotViewInfo) {
        if (VersionUtils.greaterOrEqualsToR()) {
            return oplusLongshotCustomController.findInfo(oplusLongshotViewInfo.getOplusLongshotViewInfo());
        } else {
            return colorLongshotCustomController.findInfo(oplusLongshotViewInfo.getColorLongshotViewInfo());
        }
    }
}
