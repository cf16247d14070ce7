/*
 * Declares the long-screenshot view contract that callers implement. It also holds two nested
 * adapters that present such an implementation as the platform's
 * com.oplus.screenshot.OplusLongshotViewBase or ColorLongshotViewBase. Each adapter forwards every
 * call unchanged to the object it holds, except findViewsLongshotInfo. That method wraps the
 * platform info in a new OplusLongshotViewInfo, so implementations only ever see this library's
 * type. OplusLongshotCustomController creates these adapters.
 */
package com.heytap.addon.screenshot;

import android.content.Context;

import com.color.screenshot.ColorLongshotViewBase;
import com.color.screenshot.ColorLongshotViewInfo;

public interface OplusLongshotViewBase {
    Context getContext();

    boolean canLongScroll();

    int computeLongScrollRange();

    int computeLongScrollOffset();

    int computeLongScrollExtent();

    boolean isLongshotVisibleToUser();

    /**
     * Receives a wrapper that holds the platform's own info object rather than a copy, so changes
     * made through the wrapper reach the platform object.
     */
    boolean findViewsLongshotInfo(OplusLongshotViewInfo info);

    /**
     * Classes nested in an interface are implicitly static, so these adapters need no enclosing
     * instance.
     */
    public class OplusLongshotViewBaseR implements com.oplus.screenshot.OplusLongshotViewBase{
        OplusLongshotViewBase oplusLongshotViewBaseR;

        public OplusLongshotViewBaseR(OplusLongshotViewBase oplusLongshotViewBase) {
            this.oplusLongshotViewBaseR = oplusLongshotViewBase;
        }

        @Override
        public Context getContext() {
            return oplusLongshotViewBaseR.getContext();
        }

        @Override
        public boolean canLongScroll() {
            return oplusLongshotViewBaseR.canLongScroll();
        }

        @Override
        public int computeLongScrollRange() {
            return oplusLongshotViewBaseR.computeLongScrollRange();
        }

        @Override
        public int computeLongScrollOffset() {
            return oplusLongshotViewBaseR.computeLongScrollOffset();
        }

        @Override

        public int computeLongScrollExtent() {
            return oplusLongshotViewBaseR.computeLongScrollExtent();
        }

        @Override
        public boolean isLongshotVisibleToUser() {
            return oplusLongshotViewBaseR.isLongshotVisibleToUser();
        }

        @Override
        public boolean findViewsLongshotInfo(com.oplus.screenshot.OplusLongshotViewInfo info) {
            // Uses the constructor for the oplus type, which sets only that field. Forwarding
            // methods on the wrapper therefore work only where greaterOrEqualsToR() is true.
            return oplusLongshotViewBaseR.findViewsLongshotInfo(new OplusLongshotViewInfo(info));
        }
    }

    /**
     * Mirror of the R adapter for the ColorLongshotViewBase contract, with the same one-to-one
     * forwarding.
     */
    public class OplusLongshotViewBaseQ implements ColorLongshotViewBase{
        com.heytap.addon.screenshot.OplusLongshotViewBase oplusLongshotViewBaseQ;

        public OplusLongshotViewBaseQ(OplusLongshotViewBase oplusLongshotViewBase) {
            this.oplusLongshotViewBaseQ = oplusLongshotViewBase;
        }

        @Override
        public Context getContext() {
            return oplusLongshotViewBaseQ.getContext();
        }

        @Override
        public boolean canLongScroll() {
            return oplusLongshotViewBaseQ.canLongScroll();
        }

        @Override
        public int computeLongScrollRange() {
            return oplusLongshotViewBaseQ.computeLongScrollRange();
        }

        @Override
        public int computeLongScrollOffset() {
            return oplusLongshotViewBaseQ.computeLongScrollOffset();
        }

        @Override
        public int computeLongScrollExtent() {
            return oplusLongshotViewBaseQ.computeLongScrollExtent();
        }

        @Override
        public boolean isLongshotVisibleToUser() {
            return oplusLongshotViewBaseQ.isLongshotVisibleToUser();
        }

        @Override
        public boolean findViewsLongshotInfo(ColorLongshotViewInfo info) {
            // Uses the constructor for the Color type, so colorLongshotViewInfo is set and the
            // oplus field stays null.
            return oplusLongshotViewBaseQ.findViewsLongshotInfo(new OplusLongshotViewInfo(info));
        }
    }
}
