/*
 * Sizes an image view from a fixed width-to-height ratio. onMeasure takes the offered width,
 * derives the height from it, and shrinks both sides to fit a nonzero height limit. It then passes
 * the final height to setUpPositions when the view's context is MainActivity, so that activity can
 * place its buttons against the image's bottom edge. setAspectRatio must run before measuring,
 * since the ratio starts at zero.
 */
package com.live.keyboard.zombie;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

public class FGImageView extends ImageView {
    float aspectRatio;
    Bitmap image;
    Context context;
    int kb_height;
    int imgwidth;
    int imgheight;
    ImageButton moreButton;
    ImageButton rateButton;
    int width;

    public FGImageView(Context context) {
        super(context);
        this.context = context;
    }

    public FGImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public FGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    /**
     * Asks for a new measure pass so the changed ratio takes effect.
     */
    void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // With 480 px offered and a ratio of 2.4, height is ceil(480 / 2.4) = 200; if only 150 px
        // are allowed, height becomes 150 and width becomes ceil(150 * 2.4) = 360.
        int height = (int) Math.ceil(width / aspectRatio);
        int maxHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        if (maxHeight != 0 && height > maxHeight) {
            height = maxHeight;
            width = (int) Math.ceil(height * aspectRatio);

        }
        setMeasuredDimension(width, height);
        if (context instanceof MainActivity) {
            ((MainActivity) context).setUpPositions(height);
        }
    }

    public void setViews(ImageButton rateButton, ImageButton moreButton) {
        this.rateButton=rateButton;
        this.moreButton=moreButton;
    }
}
