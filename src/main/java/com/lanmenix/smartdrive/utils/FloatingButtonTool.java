/*
 * Sets up a COUIFloatingButton. setFloatingButton sets its icon and content description and
 * installs a listener whose main action opens RideModeClockAddActivity. updateFloatingButton shows
 * or hides the button and colors it for an enabled or disabled look. Both methods log and do
 * nothing further when the button is null. setFloatingButton must run before taps are expected,
 * while updateFloatingButton only changes visibility and colors and can be called again on each
 * state change.
 */
package com.lanmenix.smartdrive.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.garberex.appcompat.contextutil.COUIContextUtil;
import com.garberex.appcompat.floatingactionbutton.COUIFloatingButton;
import com.lanmenix.smartdrive.R;
import com.lanmenix.smartdrive.ui.clock.RideModeClockAddActivity;

public class FloatingButtonTool {

    private DoubleClickUtils mDoubleClickHelper = new DoubleClickUtils();
    private static final String TAG = "FloatingButtonTool";

    /**
     * The listener captures context and uses it later to start the activity, so that context has
     * to stay usable for as long as the button can be tapped.
     */
    public void setFloatingButton(final Context context, COUIFloatingButton couiFloatingButton, String buttonContentDescription) {
        if (context != null && couiFloatingButton != null) {
            AppCompatImageView mainFloatButton = couiFloatingButton.getMainFloatingButton();
            couiFloatingButton.setMainFabDrawable(context.getDrawable(R.drawable.color_floating_button_icon_add));
            // Turns off force-dark for the button, so automatic dark conversion leaves the colors
            // from setFloatBtnEnabled as they are.
            couiFloatingButton.setForceDarkAllowed(false);
            if (mainFloatButton != null) {
                mainFloatButton.setContentDescription(buttonContentDescription);
            }
            couiFloatingButton.setOnChangeListener(new COUIFloatingButton.OnChangeListener() {
                @Override
                public void onToggleChanged(boolean open) {
                    Log.d(TAG, "onToggleChanged" + open);
                }

                @Override
                public boolean onMainActionSelected() {
                    Log.d(TAG, "onMainActionSelected");
                    Intent intent = new Intent(context, RideModeClockAddActivity.class);
                    context.startActivity(intent);
                    return true;
                }
            });
        } else {
            Log.d(TAG, " setFloatingButton couiFloatingButton ");
        }
    }

    public void updateFloatingButton(Context context, COUIFloatingButton couiFloatingButton, boolean show, boolean enabled) {
        if (couiFloatingButton == null) {
            Log.d(TAG, " updateFloatingButton couiFloatingButton ");
            return;
        }
        // When hidden, the enabled flag is ignored and the colors stay as last set; they are
        // applied again only on the next call with show true.
        if (!show) {
            couiFloatingButton.setVisibility(View.GONE);
        } else {
            couiFloatingButton.setVisibility(View.VISIBLE);

            setFloatBtnEnabled(context, couiFloatingButton, enabled);
        }
    }

    /**
     * Only sets colors: enabled uses the theme attribute couiColorPrimary and disabled uses a
     * fixed color resource, each applied both as the main-button background ColorStateList and as
     * the inner image view's background. It never calls setEnabled on either view.
     */
    private void setFloatBtnEnabled(Context context, COUIFloatingButton couiFloatingButton,
                                    boolean enabled) {
        if (context != null && couiFloatingButton != null) {
            if (enabled) {
                couiFloatingButton.setMainFloatingButtonBackgroundColor(
                        ColorStateList.valueOf(COUIContextUtil.getAttrColor(context, R.attr.couiColorPrimary)));
                couiFloatingButton.getMainFloatingButton().setBackgroundColor(
                        COUIContextUtil.getAttrColor(context, R.attr.couiColorPrimary));
            } else {
                couiFloatingButton.setMainFloatingButtonBackgroundColor(
                        ColorStateList.valueOf(context.getColor(R.color.main_floating_button_bg_color)));
                couiFloatingButton.getMainFloatingButton().setBackgroundColor(
                        context.getColor(R.color.main_floating_button_bg_color));
            }
        } else {
            Log.d(TAG, " setFloatBtnEnabled couiFloatingButton ");
        }

    }

}
