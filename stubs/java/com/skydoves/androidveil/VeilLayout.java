// Stands in for androidveil's VeilLayout, which no registry serves: the loading row's root, a frame
// that shows its placeholder children as they are laid out.
package com.skydoves.androidveil;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VeilLayout extends FrameLayout {
    public VeilLayout(Context context) {
        super(context);
    }

    public VeilLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VeilLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
