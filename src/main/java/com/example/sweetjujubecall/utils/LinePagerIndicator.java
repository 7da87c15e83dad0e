package com.example.sweetjujubecall.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * Tab underline for a MagicIndicator CommonNavigator: a rounded line under the selected title,
 * filled with a gradient from the start colour to the end colour, that follows the pager as it
 * scrolls.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /**
     * The line spans the whole title cell.
     */
    public static final int MODE_MATCH_EDGE = 0;
    /**
     * The line spans only the title's text.
     */
    public static final int MODE_WRAP_CONTENT = 1;

    private int mMode = MODE_MATCH_EDGE;
    private float mYOffset;
    private final float mLineHeight;
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private int mStartColor;
    private int mEndColor;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private List<PositionData> mPositionDataList;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    /**
     * Distance of the line from the bottom edge, in pixels.
     */
    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    /**
     * Paces the line's right edge while the pager moves to the next page.
     */
    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator;
    }

    //渐变颜色
    public void setGradualChangeColors(int startColor, int endColor) {
        mStartColor = startColor;
        mEndColor = endColor;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        // The navigator calls this only after it has provided the positions; the last page has
        // no next one.
        PositionData current = mPositionDataList.get(position);
        PositionData next = mPositionDataList.get(Math.min(position + 1, mPositionDataList.size() - 1));
        float left, nextLeft, right, nextRight;
        if (mMode == MODE_WRAP_CONTENT) {
            left = current.contentLeft;
            nextLeft = next.contentLeft;
            right = current.contentRight;
            nextRight = next.contentRight;
        } else {
            left = current.left;
            nextLeft = next.left;
            right = current.right;
            nextRight = next.right;
        }
        mLineRect.left = left + (nextLeft - left) * positionOffset;
        mLineRect.right = right + (nextRight - right) * mEndInterpolator.getInterpolation(positionOffset);
        mLineRect.bottom = getHeight() - mYOffset;
        mLineRect.top = mLineRect.bottom - mLineHeight;
        mPaint.setShader(new LinearGradient(mLineRect.left, 0, mLineRect.right, 0,
                mStartColor, mEndColor, Shader.TileMode.CLAMP));
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<PositionData> positions) {
        mPositionDataList = positions;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLineRect, mLineHeight / 2, mLineHeight / 2, mPaint);
    }
}
