package com.lanmenix.smartdrive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmenix.smartdrive.R;

/**
 * Variant for the right-to-left (ldrtl) layout resources, with the same slots, setters and dirty
 * bits as the default variant: viewModel.showIcons sets the visibility of the icon row, and
 * goSearch becomes the click handler of mboundView2.
 */
@androidx.annotation.RequiresApi(17)
public class DriverModePoiCardLayoutBindingLdrtlImpl extends DriverModePoiCardLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only these three views need an id lookup. They fill slots 3, 4 and 5 of the 6-slot
        // array, and the rest are found by tag.
        sViewsWithIds.put(R.id.card_loading_layout, 3);
        sViewsWithIds.put(R.id.driver_mode_loading, 4);
        sViewsWithIds.put(R.id.card_poi_search_icon, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public DriverModePoiCardLayoutBindingLdrtlImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DriverModePoiCardLayoutBindingLdrtlImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one LiveData slot, index 0, used for viewModel.showIcons.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (com.garberex.appcompat.imageview.COUIRoundImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.cardIconsLayout.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 is in both masks (0xd and 0xa), so it forces both the icon visibility and
                // the click handler to be set.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is goSearch and 6 is viewModel, matching their notifyPropertyChanged calls.
        if (5 == variableId) {
            setGoSearch((android.view.View.OnClickListener) variable);
        }
        else if (6 == variableId) {
            setViewModel((com.lanmenix.smartdrive.poi.DriverModePoiFullCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGoSearch(@Nullable android.view.View.OnClickListener GoSearch) {
        this.mGoSearch = GoSearch;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lanmenix.smartdrive.poi.DriverModePoiFullCardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowIcons((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowIcons(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowIcons, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock so that changes arriving during this
        // pass schedule another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener goSearch = mGoSearch;
        java.lang.Boolean viewModelShowIconsGetValue = null;
        int viewModelShowIconsVISIBLEViewModelShowIconsGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowIcons = null;
        com.lanmenix.smartdrive.poi.DriverModePoiFullCardViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowIcons = false;

        // 0xd is showIcons (0x1), viewModel (0x4) and full refresh (0x8).
        if ((dirtyFlags & 0xdL) != 0) {



            if (viewModel != null) {
                // read viewModel.showIcons
                viewModelShowIcons = viewModel.getShowIcons();
            }
            // A null viewModel passes null here, which drops the observer on the previous
            // LiveData.
            updateLiveDataRegistration(0, viewModelShowIcons);


            if (viewModelShowIcons != null) {
                // read viewModel.showIcons.getValue()
                viewModelShowIconsGetValue = viewModelShowIcons.getValue();
            }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showIcons.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowIcons = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowIconsGetValue);
            // 0x10 and 0x20 only record the branch on the local copy and are never stored.
            if((dirtyFlags & 0xdL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowIcons) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showIcons.getValue()) ? View.VISIBLE : View.GONE
                    viewModelShowIconsVISIBLEViewModelShowIconsGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowIcons) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // A null or false showIcons gives GONE.
        if ((dirtyFlags & 0xdL) != 0) {

            this.cardIconsLayout.setVisibility(viewModelShowIconsVISIBLEViewModelShowIconsGONE);
        }
        // 0xa is goSearch (0x2) plus full refresh (0x8). A null goSearch removes the click
        // handler.
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView2.setOnClickListener(goSearch);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showIcons
        flag 1 (0x2L): goSearch
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.showIcons ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.showIcons ? View.VISIBLE : View.GONE
    flag mapping end*/
}
