// Stand-in for the platform UI library's COUIAlertDialogBuilder: the AppCompat alert-dialog builder. The int
// passed with the context is the dialog style (a theme overlay); the three-argument form lays the style over the
// given theme.
package com.garberex.appcompat.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

public class COUIAlertDialogBuilder extends AlertDialog.Builder {
    public COUIAlertDialogBuilder(Context context) {
        super(context);
    }

    public COUIAlertDialogBuilder(Context context, int style) {
        super(context, style);
    }

    public COUIAlertDialogBuilder(Context context, int theme, int style) {
        super(theme != 0 ? new ContextThemeWrapper(context, theme) : context, style);
    }

    private Drawable mCustomDrawable;
    private CharSequence mCustomMessage;
    private int mWindowGravity = -1;
    private int mWindowAnimStyle = -1;

    @Override
    public COUIAlertDialogBuilder setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public COUIAlertDialogBuilder setTitle(int titleId) {
        super.setTitle(titleId);
        return this;
    }

    /** The picture of a custom-style dialog (shown in its view with the id customImageview). */
    public COUIAlertDialogBuilder setCustomDrawable(Drawable drawable) {
        mCustomDrawable = drawable;
        return this;
    }

    /** The line of text of a custom-style dialog (shown in its view with the id customMessage). */
    public COUIAlertDialogBuilder setCustomMessage(CharSequence message) {
        mCustomMessage = message;
        return this;
    }

    /** Where the dialog's window sits (a Gravity value). */
    public COUIAlertDialogBuilder setWindowGravity(int gravity) {
        mWindowGravity = gravity;
        return this;
    }

    /** The window animation style of the dialog. */
    public COUIAlertDialogBuilder setWindowAnimStyle(int style) {
        mWindowAnimStyle = style;
        return this;
    }

    /** A bottom dialog sits at the bottom on phones and in the centre on large screens. */
    public int getBottomAlertDialogWindowGravity(Context context) {
        return isLargeScreen(context) ? Gravity.CENTER : Gravity.BOTTOM;
    }

    /** A bottom dialog slides up on phones and uses the dialog animation on large screens. */
    public int getBottomAlertDialogWindowAnimStyle(Context context) {
        return isLargeScreen(context) ? android.R.style.Animation_Dialog : android.R.style.Animation_InputMethod;
    }

    private static boolean isLargeScreen(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    @Override
    public AlertDialog create() {
        AlertDialog dialog = super.create();
        if (mCustomDrawable != null || mCustomMessage != null) {
            // Builds the content now, so the custom views exist to be filled.
            dialog.create();
            View image = findById(dialog, "customImageview");
            if (image instanceof ImageView && mCustomDrawable != null) {
                ((ImageView) image).setImageDrawable(mCustomDrawable);
                image.setVisibility(View.VISIBLE);
            }
            View message = findById(dialog, "customMessage");
            if (message instanceof TextView && mCustomMessage != null) {
                ((TextView) message).setText(mCustomMessage);
                message.setVisibility(View.VISIBLE);
            }
        }
        Window window = dialog.getWindow();
        if (window != null && mWindowGravity != -1) {
            window.setGravity(mWindowGravity);
        }
        if (window != null && mWindowAnimStyle != -1) {
            window.setWindowAnimations(mWindowAnimStyle);
        }
        return dialog;
    }

    /** The dialog's view with the id of this name (ids of the dialog layouts live in the app's R). */
    private View findById(AlertDialog dialog, String name) {
        Context context = getContext();
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : dialog.findViewById(id);
    }
}
