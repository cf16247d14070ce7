/*
 * Binds a media card's views to a CarModeMediaCardViewModel and routes its three control buttons
 * back to that view model. Setting the view model, or a change in any of its five observed
 * LiveData values, ORs a bit into mDirtyFlags and requests a rebind. executeBindings takes and
 * clears those bits under the lock on this, reads only the values whose bits are set, and pushes
 * text, visibility, enabled state and the play/pause drawable to the views. Clicks reach
 * _internalCallbackOnClick with a numeric source id, which picks the view model call.
 */
package com.lanmenix.smartdrive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmenix.smartdrive.R;

/**
 * Implementing Listener lets each com.lanmenix.smartdrive.generated.callback.OnClickListener built
 * with this call back into _internalCallbackOnClick with its own source id.
 */
public class DriverModeMediaCardLayoutBindingLdrtlImpl extends DriverModeMediaCardLayoutBinding implements com.lanmenix.smartdrive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get a fixed slot here; media_card_icon
        // goes into slot 9, so it reaches the parent constructor as bindings[9].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.media_card_icon, 9);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;

    public DriverModeMediaCardLayoutBindingLdrtlImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 10 slots (0 to 9): bound views land in
        // slots 0 to 8 and id-only views in the slots given by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DriverModeMediaCardLayoutBindingLdrtlImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed fields, matching registration ids 0 to 4 in
        // executeBindings and the cases in onFieldChange; the casts fix which slot feeds which
        // view field.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.garberex.appcompat.imageview.COUIRoundImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.garberex.appcompat.imageview.COUIRoundImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.lanmenix.smartdrive.media.COUICircleProgressBar) bindings[1]
            );
        // This view has no public field in the parent class but is still driven here, shown only
        // while nothing is playing.
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        // The layout tags that mapBindings used to find these views are cleared.
        this.mboundView2.setTag(null);
        this.mediaCardControlNext.setTag(null);
        this.mediaCardControlPlay.setTag(null);
        this.mediaCardControlPrev.setTag(null);
        this.mediaCardRoot.setTag(null);
        this.mediaCardSource.setTag(null);
        this.mediaCardSubtitle.setTag(null);
        this.mediaCardTitle.setTag(null);
        this.mediaProgressBar.setTag(null);
        // setRootTag stores this binding on the root view so a later bind on the same view finds
        // it.
        setRootTag(root);
        // listeners
        mCallback6 = new com.lanmenix.smartdrive.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.lanmenix.smartdrive.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.lanmenix.smartdrive.generated.callback.OnClickListener(this, 2);
        // Schedules the first pass with bit 0x40, which reads every value and attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of ORing replaces the initial all-ones value; 0x40 is part of
                // every group mask (0x61, 0x62, 0x64, 0x68, 0x72), so each update block runs.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the input bits 0x1 to 0x40 are ever stored in the field; the branch bits above
            // them exist only in the local copy inside executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted; any other id returns false to tell the caller this
        // layout has no such variable.
        if (7 == variableId) {
            setVm((com.lanmenix.smartdrive.media.CarModeMediaCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.lanmenix.smartdrive.media.CarModeMediaCardViewModel Vm) {
        // The field is set before marking dirty so the scheduled pass reads the new object.
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x20 is in every group mask, so a new view model makes the next pass re-read and
            // re-register all five LiveData fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 title, 1 hasNowPlaying,
        // 2 artist, 3 playing, 4 isShowProgress; any other slot returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitle((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 1 :
                return onChangeVmHasNowPlaying((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmArtist((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 3 :
                return onChangeVmPlaying((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmIsShowProgress((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTitle(androidx.lifecycle.LiveData<String> VmTitle, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; bit 0x1 limits the next pass to the
        // title text, and returning true makes the base class schedule that pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHasNowPlaying(androidx.lifecycle.LiveData<java.lang.Boolean> VmHasNowPlaying, int fieldId) {
        // Bit 0x2 reaches the mask 0x62 (visibilities and enabled states) and 0x72 (progress bar),
        // since both depend on hasNowPlaying.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmArtist(androidx.lifecycle.LiveData<String> VmArtist, int fieldId) {
        // Bit 0x4 only reaches mask 0x64, the subtitle text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPlaying(androidx.lifecycle.LiveData<java.lang.Boolean> VmPlaying, int fieldId) {
        // Bit 0x8 only reaches mask 0x68, the play button drawable.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsShowProgress(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsShowProgress, int fieldId) {
        // Bit 0x10 only reaches mask 0x72, the progress bar visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing inside the lock means a change arriving during this pass sets fresh bits
            // and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmTitleGetValue = null;
        java.lang.Boolean vmHasNowPlayingGetValue = null;
        com.lanmenix.smartdrive.media.CarModeMediaCardViewModel vm = mVm;
        java.lang.String vmArtistGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmHasNowPlaying = null;
        java.lang.Boolean vmPlayingGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmHasNowPlaying = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmPlaying = null;
        androidx.lifecycle.LiveData<java.lang.String> vmTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> vmArtist = null;
        int vmPlayingDrawableRes = 0;
        android.graphics.drawable.Drawable vmPlayingDrawable = null;
        boolean vmPlayingGetValueSafeUnbox = false;
        int vmIsShowProgressVISIBLEVmIsShowProgressGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsShowProgress = null;
        java.lang.Boolean vmIsShowProgressGetValue = null;
        boolean vmIsShowProgressSafeUnboxAndroidxDatabindingViewDataBindingSafeUnboxVmIsShowProgress = false;
        int vmHasNowPlayingViewVISIBLEViewGONE = 0;
        boolean notVmHasNowPlaying = false;
        int notVmHasNowPlayingViewVISIBLEViewGONE = 0;
        boolean vmIsShowProgressVmHasNowPlayingFalse = false;



        // 0x7f covers all seven input bits; if none is set, every local keeps its default and no
        // view is touched below.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 = 0x40 full rebind | 0x20 new view model | 0x1 title changed.
            if ((dirtyFlags & 0x61L) != 0) {
                if (vm != null) {
                    // read vm.title
                    vmTitle = vm.getTitle();
                }
                // A null vm leaves vmTitle null, and registering null in slot 0 drops any observer
                // left from the previous view model.
                updateLiveDataRegistration(0, vmTitle);


                if (vmTitle != null) {
                    // read vm.title.getValue()
                    vmTitleGetValue = vmTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (vm != null) {
                    // read vm.hasNowPlaying
                    vmHasNowPlaying = vm.getHasNowPlaying();
                }
                updateLiveDataRegistration(1, vmHasNowPlaying);


                if (vmHasNowPlaying != null) {
                    // read vm.hasNowPlaying.getValue()
                    vmHasNowPlayingGetValue = vmHasNowPlaying.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.hasNowPlaying.getValue())
                androidxDatabindingViewDataBindingSafeUnboxVmHasNowPlaying = androidx.databinding.ViewDataBinding.safeUnbox(vmHasNowPlayingGetValue);
                if((dirtyFlags & 0x62L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmHasNowPlaying) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.hasNowPlaying.getValue()) ? View.VISIBLE : View.GONE
                vmHasNowPlayingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmHasNowPlaying) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read !androidx.databinding.ViewDataBinding.safeUnbox(vm.hasNowPlaying.getValue())
                notVmHasNowPlaying = !androidxDatabindingViewDataBindingSafeUnboxVmHasNowPlaying;
                if((dirtyFlags & 0x62L) != 0) {
                    if(notVmHasNowPlaying) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                // read !androidx.databinding.ViewDataBinding.safeUnbox(vm.hasNowPlaying.getValue()) ? View.VISIBLE : View.GONE
                notVmHasNowPlayingViewVISIBLEViewGONE = ((notVmHasNowPlaying) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x64 = full rebind | new view model | artist changed.
            if ((dirtyFlags & 0x64L) != 0) {
                if (vm != null) {
                    // read vm.artist
                    vmArtist = vm.getArtist();
                }
                updateLiveDataRegistration(2, vmArtist);


                if (vmArtist != null) {
                    // read vm.artist.getValue()
                    vmArtistGetValue = vmArtist.getValue();
                }
            }
            // 0x68 = full rebind | new view model | playing changed.
            if ((dirtyFlags & 0x68L) != 0) {
                if (vm != null) {
                    // read vm.playing
                    vmPlaying = vm.getPlaying();
                }
                updateLiveDataRegistration(3, vmPlaying);


                if (vmPlaying != null) {
                    // read vm.playing.getValue()
                    vmPlayingGetValue = vmPlaying.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.playing.getValue())
                vmPlayingGetValueSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(vmPlayingGetValue);
                if((dirtyFlags & 0x68L) != 0) {
                    if(vmPlayingGetValueSafeUnbox) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.playing.getValue()) ? @drawable/ic_car_mode_player_pase_control : @drawable/ic_car_mode_player_play_selector
                vmPlayingDrawableRes = ((vmPlayingGetValueSafeUnbox) ? (R.drawable.ic_car_mode_player_pase_control) : (R.drawable.ic_car_mode_player_play_selector));
                // Resolved against the play button's own context so its theme applies to the
                // drawable.
                vmPlayingDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mediaCardControlPlay.getContext(), vmPlayingDrawableRes);
            }
            // The mask includes 0x2 as well as 0x10 because the progress bar depends on both
            // isShowProgress and hasNowPlaying.
            if ((dirtyFlags & 0x72L) != 0) {
                if (vm != null) {
                    // read vm.isShowProgress
                    vmIsShowProgress = vm.isShowProgress();
                }
                updateLiveDataRegistration(4, vmIsShowProgress);


                if (vmIsShowProgress != null) {
                    // read vm.isShowProgress.getValue()
                    vmIsShowProgressGetValue = vmIsShowProgress.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isShowProgress.getValue())
                vmIsShowProgressSafeUnboxAndroidxDatabindingViewDataBindingSafeUnboxVmIsShowProgress = androidx.databinding.ViewDataBinding.safeUnbox(vmIsShowProgressGetValue);
                if((dirtyFlags & 0x72L) != 0) {
                    // A true isShowProgress sets 0x10000, which makes the next block read
                    // hasNowPlaying.
                    if(vmIsShowProgressSafeUnboxAndroidxDatabindingViewDataBindingSafeUnboxVmIsShowProgress) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
        }

        // Needed when only bit 0x10 changed: the 0x62 block did not run, so the unboxed
        // hasNowPlaying is still false. Example: isShowProgress turns true while hasNowPlaying is
        // true; this block re-reads and re-registers slot 1, so the bar becomes VISIBLE instead of
        // staying GONE.
        if ((dirtyFlags & 0x10000L) != 0) {
                if (vm != null) {
                    // read vm.hasNowPlaying
                    vmHasNowPlaying = vm.getHasNowPlaying();
                }
            updateLiveDataRegistration(1, vmHasNowPlaying);


                if (vmHasNowPlaying != null) {
                    // read vm.hasNowPlaying.getValue()
                    vmHasNowPlayingGetValue = vmHasNowPlaying.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.hasNowPlaying.getValue())
                androidxDatabindingViewDataBindingSafeUnboxVmHasNowPlaying = androidx.databinding.ViewDataBinding.safeUnbox(vmHasNowPlayingGetValue);
            if((dirtyFlags & 0x62L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxVmHasNowPlaying) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }

        if ((dirtyFlags & 0x72L) != 0) {

                // read vm.isShowProgress ? vm.hasNowPlaying : false
                vmIsShowProgressVmHasNowPlayingFalse = ((vmIsShowProgressSafeUnboxAndroidxDatabindingViewDataBindingSafeUnboxVmIsShowProgress) ? (androidxDatabindingViewDataBindingSafeUnboxVmHasNowPlaying) : (false));
            if((dirtyFlags & 0x72L) != 0) {
                if(vmIsShowProgressVmHasNowPlayingFalse) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read (vm.isShowProgress ? vm.hasNowPlaying : false) ? View.VISIBLE : View.GONE
                vmIsShowProgressVISIBLEVmIsShowProgressGONE = ((vmIsShowProgressVmHasNowPlayingFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Everything driven by hasNowPlaying is written together: next, prev and the root are
        // enabled only while something is playing, and title, subtitle and source show only then,
        // while mboundView2 shows only otherwise.
        if ((dirtyFlags & 0x62L) != 0) {

            this.mboundView2.setVisibility(notVmHasNowPlayingViewVISIBLEViewGONE);
            com.lanmenix.smartdrive.ui.view.ViewBindingAdaptor.setIsEnabled(this.mediaCardControlNext, androidxDatabindingViewDataBindingSafeUnboxVmHasNowPlaying);
            com.lanmenix.smartdrive.ui.view.ViewBindingAdaptor.setIsEnabled(this.mediaCardControlPrev, androidxDatabindingViewDataBindingSafeUnboxVmHasNowPlaying);
            this.mediaCardRoot.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmHasNowPlaying);
            this.mediaCardSource.setVisibility(vmHasNowPlayingViewVISIBLEViewGONE);
            this.mediaCardSubtitle.setVisibility(vmHasNowPlayingViewVISIBLEViewGONE);
            this.mediaCardTitle.setVisibility(vmHasNowPlayingViewVISIBLEViewGONE);
        }
        // Listeners are attached only on a full rebind; they read mVm at click time, so a later
        // setVm needs no reattachment.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mediaCardControlNext.setOnClickListener(mCallback6);
            this.mediaCardControlPlay.setOnClickListener(mCallback4);
            this.mediaCardControlPrev.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mediaCardControlPlay, vmPlayingDrawable);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mediaCardSubtitle, vmArtistGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // A null title value is passed straight to the adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mediaCardTitle, vmTitleGetValue);
        }
        if ((dirtyFlags & 0x72L) != 0) {

            this.mediaProgressBar.setVisibility(vmIsShowProgressVISIBLEVmIsShowProgressGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.lanmenix.smartdrive.media.CarModeMediaCardViewModel vm = mVm;



        // mVm is copied into a local once so the null check and the call use the same object;
        // clicks with no view model, or with an unknown id, do nothing.
        switch(sourceId) {
            case 1: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.switchPlayState();
                }
                break;
            }
            case 2: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.prevMedia();
                }
                break;
            }
            case 3: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.nextMedia();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.title
        flag 1 (0x2L): vm.hasNowPlaying
        flag 2 (0x4L): vm.artist
        flag 3 (0x8L): vm.playing
        flag 4 (0x10L): vm.isShowProgress
        flag 5 (0x20L): vm
        flag 6 (0x40L): null
        flag 7 (0x80L): vm.playing ? @drawable/ic_car_mode_player_pase_control : @drawable/ic_car_mode_player_play_selector
        flag 8 (0x100L): vm.playing ? @drawable/ic_car_mode_player_pase_control : @drawable/ic_car_mode_player_play_selector
        flag 9 (0x200L): (vm.isShowProgress ? vm.hasNowPlaying : false) ? View.VISIBLE : View.GONE
        flag 10 (0x400L): (vm.isShowProgress ? vm.hasNowPlaying : false) ? View.VISIBLE : View.GONE
        flag 11 (0x800L): vm.hasNowPlaying ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): vm.hasNowPlaying ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): !vm.hasNowPlaying ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): !vm.hasNowPlaying ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): vm.isShowProgress ? vm.hasNowPlaying : false
        flag 16 (0x10000L): vm.isShowProgress ? vm.hasNowPlaying : false
    flag mapping end*/
}
