// Stand-in for the platform widget library's com.garberex.appcompat.panel.COUIBottomSheetDialogFragment:
// a material BottomSheetDialogFragment (the tree only meets it as a panel page's parent).
package com.garberex.appcompat.panel;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class COUIBottomSheetDialogFragment extends BottomSheetDialogFragment {
}
