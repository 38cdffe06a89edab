/*
 * An ImageView that can cap its measured width and height. The constructor reads the maxWidth and
 * maxHeight layout attributes, with Integer.MAX_VALUE as the default meaning no cap. The setters
 * record each value in a public field and also pass it to ImageView. Before normal measuring,
 * onMeasure replaces an AT_MOST or UNSPECIFIED spec with an AT_MOST spec capped at that limit.
 */
package com.lb.material_preferences_library.internal.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.materialpreferences.library.R;

/**
 * An {@link ImageView} with an option to set a max
 * width/height.
 */
public class PreferenceImageView extends ImageView {
    
    /**
     * Integer.MAX_VALUE is the "no limit" value, and onMeasure skips the cap for any dimension
     * still holding it.
     */
    public int maxWidth = Integer.MAX_VALUE;
    public int maxHeight = Integer.MAX_VALUE;
    
    public PreferenceImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    
        // Style attribute and style resource are both 0, so only values set in the layout XML, or
        // in a style it applies, are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PreferenceImageView, 0, 0);
    
        setMaxWidth(a.getDimensionPixelSize(R.styleable.PreferenceImageView_maxWidth, Integer.MAX_VALUE));
        setMaxHeight(a.getDimensionPixelSize(R.styleable.PreferenceImageView_maxHeight, Integer.MAX_VALUE));
    
        // Recycled only after both values are read, because the TypedArray must not be used once
        // recycled.
        a.recycle();
    }
    
    @Override
    public void setMaxHeight(int maxHeight) {
        // Stored before calling super so that getMaxHeight can return it from this field.
        this.maxHeight = maxHeight;
        super.setMaxHeight(maxHeight);
    }
    
    @Override
    public int getMaxHeight() {
        return maxHeight;
    }
    
    @Override
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        super.setMaxWidth(maxWidth);
    }
    
    @Override
    public int getMaxWidth() {
        return maxWidth;
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = widthMeasureSpec;
        int h = heightMeasureSpec;
        int widthSpecMode = MeasureSpec.getMode(w);
        if (widthSpecMode == MeasureSpec.AT_MOST || widthSpecMode == MeasureSpec.UNSPECIFIED) {
            // Maybe refine the width...
            int widthSize = MeasureSpec.getSize(w);
            int maxWidth = getMaxWidth();
            // Example with maxWidth 300: AT_MOST 500 becomes AT_MOST 300, AT_MOST 200 stays the
            // same because 300 is not smaller, and UNSPECIFIED becomes AT_MOST 300. An EXACTLY
            // spec is never changed.
            if (maxWidth != Integer.MAX_VALUE && (maxWidth < widthSize || widthSpecMode == MeasureSpec.UNSPECIFIED)) {
                w = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
            }
        }
        int heightSpecMode = MeasureSpec.getMode(h);
        if (heightSpecMode == MeasureSpec.AT_MOST || heightSpecMode == MeasureSpec.UNSPECIFIED) {
            // Maybe refine the height...
            int heightSize = MeasureSpec.getSize(h);
            int maxHeight = getMaxHeight();
            // Applies the same rule as the width, using maxHeight.
            if (maxHeight != Integer.MAX_VALUE && (maxHeight < heightSize || heightSpecMode == MeasureSpec.UNSPECIFIED)) {
                h = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(w, h);
    }
}
