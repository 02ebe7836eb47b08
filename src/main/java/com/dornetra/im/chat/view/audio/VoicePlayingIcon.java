/*
 * Draws a row of equal-width white bars spread across the content width, driven by the recorder's
 * volume. onLayout rebuilds pointerCount bars with random heights. It also computes the gap that
 * makes the bars exactly fill the width. animate then sets every height from a sine of the bar's
 * index plus the volume and redraws, with all heights measured up from baseY.
 */
package com.dornetra.im.chat.view.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

//播放器播放中的动画view
public class VoicePlayingIcon extends View {
    //一共有几个标志
    public int pointerCount = 7;
    public Paint paint;
    public List<Pointer> pointers;
    //底部基线，要画的矩形的底部
    public float baseY,pointerWidth,spacing;
    //绘制矩形时候的x起始坐标
    public float drawX;
    /**
     * Each constructor fixes the bar width at 5 px, and the bar count stays at 7.
     */
    public VoicePlayingIcon(Context context) {
        super(context);
        pointerWidth = 5;
        initPaint();

    }

    public VoicePlayingIcon(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        pointerWidth = 5;
        initPaint();
    }

    public VoicePlayingIcon(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pointerWidth = 5;
        initPaint();

    }

    public void animate(double volume) {
         for (int i = 0; i < pointers.size(); i++) {
            // |sin(i + volume)| lies between 0 and 1 and is scaled to the content height, e.g. bar
            // 2 at volume 0 gets about 0.91 of it; the index offset keeps neighbouring bars
            // different.
            float h = (float) Math.abs(Math.sin(i+volume));
            pointers.get(i).setHeight(h*(baseY-getPaddingTop()));

        }
         invalidate();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        baseY = getHeight() - getPaddingBottom();

        Random random = new Random();
        if (pointers != null) {

            pointers.clear();
        }
        int i = 0;
        while (i<pointerCount) {
            // Each layout pass replaces the bars with new random heights, each a tenth from 1 to
            // 10 of the content height.
            pointers.add(new Pointer((float) ((random.nextInt(10) + 1) * 0.1 * (getHeight() - getPaddingBottom() - getPaddingTop()))));
            i++;
        }
        // The leftover width is shared among the gaps between bars, e.g. 100 px of content and 7
        // bars of 5 px leave 65 px, so each of the 6 gaps is about 10.8 px.
        spacing = (getWidth()-getPaddingLeft()-getPaddingRight()-pointerCount*pointerWidth)/(pointerCount-1);

    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#ffffff"));
        pointers = new ArrayList<>();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawX = 0 + getPaddingLeft();
        for (int i = 0; i < pointers.size(); i++) {
            // Bars start at the left padding and advance by width plus spacing, so the last bar
            // ends at the right padding.
            canvas.drawRect(drawX,baseY- pointers.get(i).getHeight3(),drawX+pointerWidth,baseY,paint);
            drawX+=pointerWidth+spacing;
        }

    }


    /**
     * Holds one bar's height in pixels; animate changes it in place through setHeight.
     */
    public class Pointer {
        public float height;

        public float getHeight3() {
            return height;
        }

        public Pointer(float height) {
            this.height = height;
        }


        public void setHeight(float height) {
            this.height = height;
        }
    }
}
