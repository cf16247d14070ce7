// Stand-in for the platform self-update core's InternalSAUAlertDialog: the update dialog's logic. It builds the
// content view (version, size, description, network prompt) and has the subclass wrap it in a dialog
// (createDialog, which sets mOriginAlertDialog); the button type picks the button texts (setButtons), and both
// buttons report to the OnButtonClickListener.
package com.valberen.sau.common.compatible;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class InternalSAUAlertDialog {
    public static final int BUTTON_TYPE_ONLY_INSTALL = 6;
    public static final int BUTTON_TYPE_ONLY_INSTALL_FORCE = 7;
    public static final int BUTTON_TYPE_DOWNLOAD_INSTALL_FORCE = 9;
    public static final int NETWORK_PROMPT_MOBILE = 1;
    public static final int NETWORK_PROMPT_LIMITED = 2;

    protected final Context mContext;
    protected Dialog mOriginAlertDialog;
    private final TextView mVersionView;
    private final TextView mSizeView;
    private final TextView mDescriptionView;
    private final TextView mNetworkPromptView;
    private OnButtonClickListener mOnButtonClickListener;

    /** Told which button (DialogInterface.BUTTON_*) was pressed. */
    public interface OnButtonClickListener {
        void onClick(int which);
    }

    public InternalSAUAlertDialog(Context context) {
        this(context, 0);
    }

    public InternalSAUAlertDialog(Context context, Integer theme) {
        mContext = context;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad / 2, pad, 0);
        mVersionView = addLine(content);
        mSizeView = addLine(content);
        mDescriptionView = addLine(content);
        mNetworkPromptView = addLine(content);
        createDialog(content, theme == null ? 0 : theme);
    }

    private static TextView addLine(LinearLayout parent) {
        TextView view = new TextView(parent.getContext());
        view.setVisibility(View.GONE);
        parent.addView(view);
        return view;
    }

    private static void setLine(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    protected abstract void createDialog(View contentView, int theme);

    protected abstract void setButtons(String negativeButtonText, String positiveButtonText);

    public void show() {
        if (mOriginAlertDialog != null) {
            mOriginAlertDialog.show();
        }
    }

    protected DialogInterface.OnClickListener getButtonAction() {
        return (dialog, which) -> {
            if (mOnButtonClickListener != null) {
                mOnButtonClickListener.onClick(which);
            }
        };
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mOnButtonClickListener = listener;
    }

    public void setCancelable(boolean cancelable) {
        if (mOriginAlertDialog != null) {
            mOriginAlertDialog.setCancelable(cancelable);
        }
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        if (mOriginAlertDialog != null) {
            mOriginAlertDialog.setOnCancelListener(listener);
        }
    }

    /** 6/7: install a downloaded update (7: forced), 8/9: download and install (9: forced). */
    public void setButtonType(int type) {
        boolean force = type == BUTTON_TYPE_ONLY_INSTALL_FORCE || type == BUTTON_TYPE_DOWNLOAD_INSTALL_FORCE;
        boolean onlyInstall = type == BUTTON_TYPE_ONLY_INSTALL || type == BUTTON_TYPE_ONLY_INSTALL_FORCE;
        setButtons(force ? "Exit" : "Later", onlyInstall ? "Install" : "Update");
    }

    public void setVersionName(String versionName) {
        setLine(mVersionView, versionName == null ? null : "Version: " + versionName);
    }

    public void setSizeStr(String size) {
        setLine(mSizeView, size == null ? null : "Size: " + size);
    }

    public void setUpdateDescription(String description) {
        setLine(mDescriptionView, description);
    }

    /** 0: on Wi-Fi (no prompt), 1: the download uses mobile data, 2: the network is limited. */
    public void setNetworkPrompt(int prompt) {
        setLine(mNetworkPromptView, prompt == NETWORK_PROMPT_MOBILE ? "The download uses mobile data."
                : prompt == NETWORK_PROMPT_LIMITED ? "The network is limited; the download may fail." : null);
    }
}
