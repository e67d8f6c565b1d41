/* Stand-in for com.wang.avi's loading indicator, which no registry serves: the platform's
   indeterminate spinner under the name the layouts use. */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        // Indicator attributes such as indicatorName are ignored, unlike the library.
        super(context, attrs);
        setIndeterminate(true);
    }
}
