/*
 * An AppCompatImageView that adds no drawing of its own; having only the two-argument constructor,
 * it can be inflated from layout XML.
 */
package com.dornetra.base.view.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view whose image comes rounded (the loader rounds the corners it is given). */
public class RoundedImageView extends AppCompatImageView {
    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
