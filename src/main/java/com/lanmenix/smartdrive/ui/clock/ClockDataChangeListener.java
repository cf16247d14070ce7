package com.lanmenix.smartdrive.ui.clock;

/**
 * Handles callback interfaces to clock data
 *
 */
public interface ClockDataChangeListener {
    /**
     * Refresh list item
     * @param position Item position
     */
    void refreshItem(int position);

    /**
     * Refresh all adapter
     */
    void refreshAdapter();

    /**
     * Update Ui Status
     */
    void updateView();
}
