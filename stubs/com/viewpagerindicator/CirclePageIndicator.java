/*
 * Stand-in for ViewPagerIndicator's CirclePageIndicator (served only for the old support
 * library's ViewPager): one circle a page in a centred row, the current page's filled.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Draws white circles of radius height/4, centres three radii apart, whereas the library's
 * indicator takes its radius and colours from layout attributes.
 */
public class CirclePageIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        int count = mViewPager.getAdapter().getCount();
        float radius = getHeight() / 4f;
        float x = getWidth() / 2f - (count - 1) * 1.5f * radius;
        for (int i = 0; i < count; i++, x += 3 * radius) {
            mPaint.setStyle(i == mViewPager.getCurrentItem() ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x, getHeight() / 2f, radius, mPaint);
        }
    }

}
