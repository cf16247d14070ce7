/*
 * Concrete media card binding that maps a CarModeMediaCardViewModel's LiveData values onto the
 * card and sends button clicks back to it. setVm and LiveData changes arriving through
 * onFieldChange only set bits in mDirtyFlags under the object lock. executeBindings later
 * snapshots and clears those bits, re-reads only the values whose bits are set and re-registers
 * the five observers. It then pushes text, visibility, enabled state and the play drawable into
 * the views. The three click listeners are attached once and dispatch through
 * _internalCallbackOnClick, which reads mVm at click time, so replacing the view model needs no
 * new listeners.
 */
package com.lanmenix.smartdrive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanmenix.smartdrive.R;

public class DriverModeMediaCardLayoutBindingImpl extends DriverModeMediaCardLayoutBinding implements com.lanmenix.smartdrive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the icon is placed by id, into slot 9. Slots 0 to 8 hold views with binding
        // expressions, which mapBindings finds from their tags; the constructor clears those tags
        // afterwards.
        sViewsWithIds.put(R.id.media_card_icon, 9);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;

    public DriverModeMediaCardLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indexes 0 to 9, all unpacked in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DriverModeMediaCardLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The five local field slots match LiveData registration ids 0 to 4 in executeBindings.
        // Slot order: 0 root, 1 progress bar, 2 mboundView2, 3 title, 4 subtitle, 5 source, 6
        // play, 7 previous, 8 next, 9 icon.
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
        // Slot 2 has no public field. It is shown only while hasNowPlaying is false, the inverse
        // of title, subtitle and source.
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mediaCardControlNext.setTag(null);
        this.mediaCardControlPlay.setTag(null);
        this.mediaCardControlPrev.setTag(null);
        this.mediaCardRoot.setTag(null);
        this.mediaCardSource.setTag(null);
        this.mediaCardSubtitle.setTag(null);
        this.mediaCardTitle.setTag(null);
        this.mediaProgressBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.lanmenix.smartdrive.generated.callback.OnClickListener(this, 2);
        // The three listeners carry source ids 1 (play), 2 (previous) and 3 (next), and
        // _internalCallbackOnClick switches on those ids, so one dispatcher serves all three
        // buttons.
        mCallback3 = new com.lanmenix.smartdrive.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.lanmenix.smartdrive.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x40 and requests the first pass, which attaches the listeners and evaluates
        // every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with 0x40. That bit is in every group
                // mask checked in executeBindings (0x61, 0x62, 0x64, 0x68, 0x72 and 0x40 itself),
                // so one invalidation refreshes every view; for example, 0x40 & 0x61 is 0x40,
                // which is nonzero.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit set by setVm or onFieldChange keeps this true until executeBindings takes
            // the snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 is the view model variable, the same id setVm passes to notifyPropertyChanged; any
        // other id returns false.
        if (7 == variableId) {
            setVm((com.lanmenix.smartdrive.media.CarModeMediaCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is in every group mask except 0x40, so a new view model re-reads all five LiveData
     * values and moves the observers but leaves the click listeners alone. Passing null yields the
     * defaults: empty texts, hasNowPlaying false, disabled buttons and the play selector drawable.
     */
    public void setVm(@Nullable com.lanmenix.smartdrive.media.CarModeMediaCardViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the first argument given to updateLiveDataRegistration: 0 title, 1
        // hasNowPlaying, 2 artist, 3 playing, 4 isShowProgress. Each handler sets the matching
        // bit, 0x1 through 0x10, and returns true only for fieldId 0, the id a LiveData change
        // reports.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmHasNowPlaying((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmArtist((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmPlaying((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmIsShowProgress((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 feeds mask 0x61, the title text; returning true reports that a rebind is needed.
     */
    private boolean onChangeVmTitle(androidx.lifecycle.LiveData<java.lang.String> VmTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 feeds both mask 0x62 and mask 0x72, so this change refreshes the visibility and
     * enabled group as well as the progress bar.
     */
    private boolean onChangeVmHasNowPlaying(androidx.lifecycle.LiveData<java.lang.Boolean> VmHasNowPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds only mask 0x64, the subtitle text.
     */
    private boolean onChangeVmArtist(androidx.lifecycle.LiveData<java.lang.String> VmArtist, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 feeds only mask 0x68, the play button drawable.
     */
    private boolean onChangeVmPlaying(androidx.lifecycle.LiveData<java.lang.Boolean> VmPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 feeds only mask 0x72, the progress bar visibility.
     */
    private boolean onChangeVmIsShowProgress(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsShowProgress, int fieldId) {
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
        // Copying and zeroing under the lock means a LiveData change that lands during the pass
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every group below works from this local copy.
        com.lanmenix.smartdrive.media.CarModeMediaCardViewModel vm = mVm;
        java.lang.Boolean vmIsShowProgress = null;
        java.lang.String vmTitle = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxVmPlaying = false;
        boolean androidXDatabindingViewDataBindingSafeUnboxVmIsShowProgress = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmHasNowPlaying = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxVmHasNowPlaying = false;
        int vmHasNowPlayingViewVISIBLEViewGONE = 0;
        boolean androidXDatabindingViewDataBindingSafeUnboxVmIsShowProgressVmHasNowPlaying = false;
        int vmHasNowPlayingViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmPlaying = null;
        java.lang.Boolean vmPlaying1 = null;
        java.lang.Boolean vmHasNowPlaying1 = null;
        java.lang.String vmArtist = null;
        androidx.lifecycle.LiveData<java.lang.String> vmArtist1 = null;
        androidx.lifecycle.LiveData<java.lang.String> vmTitle1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsShowProgress1 = null;
        android.graphics.drawable.Drawable vmPlayingViewPlayingMediaCardControlPlayAndroidDrawableIcCarModePlayerPaseControlMediaCardControlPlayAndroidDrawableIcCarModePlayerPlaySelector = null;
        int vmIsShowProgressVmHasNowPlayingViewVISIBLEViewGONE = 0;

        // 0x7f covers bits 0 to 6: the five LiveData bits, the view model bit and the init bit.
        // The branch bits from 0x80 upward are set only on the local copy.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Title group: runs for a title change (0x1), a new view model (0x20) or an
            // invalidation (0x40).
            if ((dirtyFlags & 0x61L) != 0) {

                    if (vm != null) {
                        // read vm.title
                        vmTitle1 = vm.getTitle();
                    }
                    // Moves observer slot 0 onto the current title LiveData, or releases it when
                    // vm or its title is null, so later emissions reach onChangeVmTitle.
                    updateLiveDataRegistration(0, vmTitle1);


                    if (vmTitle1 != null) {
                        // read vm.title.getValue()
                        vmTitle = vmTitle1.getValue();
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
                        vmHasNowPlaying1 = vmHasNowPlaying.getValue();
                    }

                    // safeUnbox turns a null Boolean, whether from a missing view model or an
                    // unset LiveData, into false.
                    androidXDatabindingViewDataBindingSafeUnboxVmHasNowPlaying = androidx.databinding.ViewDataBinding.safeUnbox(vmHasNowPlaying1);

                if((dirtyFlags & 0x62L) != 0) {
                    // Records only in the local flags which branch was taken.
                    if(androidXDatabindingViewDataBindingSafeUnboxVmHasNowPlaying) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // Example: hasNowPlaying true gives VISIBLE here for title, subtitle and
                    // source, and GONE in the next value for mboundView2; false swaps the two.
                    vmHasNowPlayingViewVISIBLEViewGONE = ((androidXDatabindingViewDataBindingSafeUnboxVmHasNowPlaying) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                if((dirtyFlags & 0x62L) != 0) {
                    if(!androidXDatabindingViewDataBindingSafeUnboxVmHasNowPlaying) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    vmHasNowPlayingViewGONEViewVISIBLE = ((!androidXDatabindingViewDataBindingSafeUnboxVmHasNowPlaying) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (vm != null) {
                        // read vm.artist
                        vmArtist1 = vm.getArtist();
                    }
                    updateLiveDataRegistration(2, vmArtist1);


                    if (vmArtist1 != null) {
                        // read vm.artist.getValue()
                        vmArtist = vmArtist1.getValue();
                    }
            }
            // Play group: mask 0x68, triggered by playing (0x8), a new vm or an invalidation.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (vm != null) {
                        // read vm.playing
                        vmPlaying = vm.getPlaying();
                    }
                    updateLiveDataRegistration(3, vmPlaying);


                    if (vmPlaying != null) {
                        // read vm.playing.getValue()
                        vmPlaying1 = vmPlaying.getValue();
                    }

                    // Example: playing true selects ic_car_mode_player_pase_control, while false
                    // or null selects ic_car_mode_player_play_selector, loaded through
                    // AppCompatResources with the play button's context.
                    androidXDatabindingViewDataBindingSafeUnboxVmPlaying = androidx.databinding.ViewDataBinding.safeUnbox(vmPlaying1);

                if((dirtyFlags & 0x68L) != 0) {
                    if(androidXDatabindingViewDataBindingSafeUnboxVmPlaying) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.playing) ? @drawable/ic_car_mode_player_pase_control : @drawable/ic_car_mode_player_play_selector
                    vmPlayingViewPlayingMediaCardControlPlayAndroidDrawableIcCarModePlayerPaseControlMediaCardControlPlayAndroidDrawableIcCarModePlayerPlaySelector = androidx.appcompat.content.res.AppCompatResources.getDrawable(mediaCardControlPlay.getContext(), androidXDatabindingViewDataBindingSafeUnboxVmPlaying ? R.drawable.ic_car_mode_player_pase_control : R.drawable.ic_car_mode_player_play_selector);
            }
            // Progress group: mask 0x72 includes the hasNowPlaying bit 0x2 as well as
            // isShowProgress 0x10, because the bar depends on both values.
            if ((dirtyFlags & 0x72L) != 0) {

                    if (vm != null) {
                        // read vm.isShowProgress
                        vmIsShowProgress1 = vm.isShowProgress();
                    }
                    updateLiveDataRegistration(4, vmIsShowProgress1);


                    if (vmIsShowProgress1 != null) {
                        // read vm.isShowProgress.getValue()
                        vmIsShowProgress = vmIsShowProgress1.getValue();
                    }

                    androidXDatabindingViewDataBindingSafeUnboxVmIsShowProgress = androidx.databinding.ViewDataBinding.safeUnbox(vmIsShowProgress);

                if((dirtyFlags & 0x72L) != 0) {
                    if(androidXDatabindingViewDataBindingSafeUnboxVmIsShowProgress) {
                            // Bit 0x10000 marks isShowProgress as true, which the next block uses
                            // to fetch hasNowPlaying when the 0x62 group did not run.
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
        }

        // vm.hasNowPlaying is needed for the progress bar even when only vm.isShowProgress changed
        if ((dirtyFlags & 0x10000L) != 0) {

                // Worked case: only isShowProgress changed to true, so dirtyFlags was 0x10. The
                // 0x62 group was skipped and left hasNowPlaying at false, 0x10000 got set, and
                // this read restores its real value, say true, before the AND below.
                if (vm != null) {
                    // read vm.hasNowPlaying
                    vmHasNowPlaying = vm.getHasNowPlaying();
                }
                // Keeps slot 1 on the current hasNowPlaying LiveData, as the 0x62 group would.
                updateLiveDataRegistration(1, vmHasNowPlaying);


                if (vmHasNowPlaying != null) {
                    // read vm.hasNowPlaying.getValue()
                    vmHasNowPlaying1 = vmHasNowPlaying.getValue();
                }

                androidXDatabindingViewDataBindingSafeUnboxVmHasNowPlaying = androidx.databinding.ViewDataBinding.safeUnbox(vmHasNowPlaying1);

            // In the isShowProgress-only case, 0x10 & 0x62 is zero, so no branch bit is recorded
            // here.
            if((dirtyFlags & 0x62L) != 0) {
                if(androidXDatabindingViewDataBindingSafeUnboxVmHasNowPlaying) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }

        // Progress visibility is isShowProgress AND hasNowPlaying. Both true gives VISIBLE;
        // isShowProgress false gives GONE without consulting hasNowPlaying; null counts as false.
        if ((dirtyFlags & 0x72L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isShowProgress) ? androidx.databinding.ViewDataBinding.safeUnbox(vm.hasNowPlaying) : false
                androidXDatabindingViewDataBindingSafeUnboxVmIsShowProgressVmHasNowPlaying = ((androidXDatabindingViewDataBindingSafeUnboxVmIsShowProgress) ? (androidXDatabindingViewDataBindingSafeUnboxVmHasNowPlaying) : (false));

            if((dirtyFlags & 0x72L) != 0) {
                if(androidXDatabindingViewDataBindingSafeUnboxVmIsShowProgressVmHasNowPlaying) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                vmIsShowProgressVmHasNowPlayingViewVISIBLEViewGONE = ((androidXDatabindingViewDataBindingSafeUnboxVmIsShowProgressVmHasNowPlaying) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Applies the hasNowPlaying results. When it is false, next, previous and the root are
        // disabled and only mboundView2 stays visible. A change to isShowProgress alone skips this
        // block and leaves these views as they were.
        if ((dirtyFlags & 0x62L) != 0) {

            this.mboundView2.setVisibility(vmHasNowPlayingViewGONEViewVISIBLE);
            com.lanmenix.smartdrive.ui.view.ViewBindingAdaptor.setIsEnabled(this.mediaCardControlNext, androidXDatabindingViewDataBindingSafeUnboxVmHasNowPlaying);
            com.lanmenix.smartdrive.ui.view.ViewBindingAdaptor.setIsEnabled(this.mediaCardControlPrev, androidXDatabindingViewDataBindingSafeUnboxVmHasNowPlaying);
            this.mediaCardRoot.setEnabled(androidXDatabindingViewDataBindingSafeUnboxVmHasNowPlaying);
            this.mediaCardSource.setVisibility(vmHasNowPlayingViewVISIBLEViewGONE);
            this.mediaCardSubtitle.setVisibility(vmHasNowPlayingViewVISIBLEViewGONE);
            this.mediaCardTitle.setVisibility(vmHasNowPlayingViewVISIBLEViewGONE);
        }
        // Listeners are attached only on a pass that carries 0x40, from the constructor or a later
        // invalidateAll. setVm does not reattach them, because each click reads mVm afresh.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mediaCardControlNext.setOnClickListener(mCallback3);
            this.mediaCardControlPlay.setOnClickListener(mCallback1);
            this.mediaCardControlPrev.setOnClickListener(mCallback2);
        }
        // Mask 0x68 applies the drawable chosen in the play group.
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mediaCardControlPlay, vmPlayingViewPlayingMediaCardControlPlayAndroidDrawableIcCarModePlayerPaseControlMediaCardControlPlayAndroidDrawableIcCarModePlayerPlaySelector);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // A null artist, for example when there is no view model, leaves the subtitle empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mediaCardSubtitle, vmArtist);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mediaCardTitle, vmTitle);
        }
        if ((dirtyFlags & 0x72L) != 0) {

            // Uses the visibility computed by the 0x72 block above.
            this.mediaProgressBar.setVisibility(vmIsShowProgressVmHasNowPlayingViewVISIBLEViewGONE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the id each OnClickListener was built with. Each case reads mVm at click
        // time and does nothing while it is null, so clicks before setVm or after setVm(null) are
        // ignored.
        switch(sourceId) {
            case 2: {
                // localize variables
                com.lanmenix.smartdrive.media.CarModeMediaCardViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Source 2, the previous button.
                    vm.prevMedia();
                }
                break;
            }
            case 3: {
                // localize variables
                com.lanmenix.smartdrive.media.CarModeMediaCardViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Source 3, the next button.
                    vm.nextMedia();
                }
                break;
            }
            case 1: {
                // localize variables
                com.lanmenix.smartdrive.media.CarModeMediaCardViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Source 1, the play button. The icon is not changed here; it follows the
                    // playing LiveData through bit 0x8.
                    vm.switchPlayState();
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
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(vm.playing) is false
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(vm.playing) is true
        flag 9 (0x200L): safeUnbox(vm.isShowProgress) && safeUnbox(vm.hasNowPlaying) is false
        flag 10 (0x400L): safeUnbox(vm.isShowProgress) && safeUnbox(vm.hasNowPlaying) is true
        flag 11 (0x800L): androidx.databinding.ViewDataBinding.safeUnbox(vm.hasNowPlaying) is false
        flag 12 (0x1000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.hasNowPlaying) is true
        flag 13 (0x2000L): !androidx.databinding.ViewDataBinding.safeUnbox(vm.hasNowPlaying) is false
        flag 14 (0x4000L): !androidx.databinding.ViewDataBinding.safeUnbox(vm.hasNowPlaying) is true
        flag 15 (0x8000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.isShowProgress) is false
        flag 16 (0x10000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.isShowProgress) is true
    flag mapping end*/
}
