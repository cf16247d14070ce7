// Stand-in for the platform widget library's com.garberex.appcompat.panel.COUIBottomSheetDialogFragment:
// a material BottomSheetDialogFragment that hosts a COUIPanelFragment as its child page, tells it
// when the sheet is shown and hands touches outside the sheet to its outside-view listener.
package com.garberex.appcompat.panel;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class COUIBottomSheetDialogFragment extends BottomSheetDialogFragment {
    private final int mContainerId = View.generateViewId();
    private COUIPanelFragment mMainPanelFragment;

    public void setMainPanelFragment(COUIPanelFragment fragment) {
        mMainPanelFragment = fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new COUIBottomSheetDialog(requireContext(), getTheme());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(mContainerId);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mMainPanelFragment != null && !mMainPanelFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().replace(mContainerId, mMainPanelFragment)
                    .commitNow();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mMainPanelFragment == null) {
            return;
        }
        Dialog dialog = getDialog();
        View outside = dialog == null ? null
                : dialog.findViewById(com.google.android.material.R.id.touch_outside);
        if (outside != null && mMainPanelFragment.getOutSideViewOnTouchListener() != null) {
            outside.setOnTouchListener(mMainPanelFragment.getOutSideViewOnTouchListener());
        }
        COUIPanelFragment.OnPanelDragListener drag = mMainPanelFragment.getPanelDragListener();
        if (dialog instanceof BottomSheetDialog) {
            ((BottomSheetDialog) dialog).getBehavior().setDraggable(drag == null || !drag.onDragWhileEditing());
        }
        mMainPanelFragment.onShow(true);
    }
}
