/*
 * Draws a voice message as a row of rounded bars whose heights come from a list of Pointer values,
 * and recolours the first playedCount bars to show playback progress. A caller loads bars with
 * setVoiceLength (random heights), setVoiceData or setPointers. startPlaying then switches the
 * bars to bottomColor and turns on the progress overlay, and updateProgress turns elapsed time
 * into playedCount and redraws. onMeasure derives the width from pointerCount, and onLayout fixes
 * the baseline that onDraw grows bars up from. Each loader replaces a zero duration with 1, so the
 * progress division in updateProgress never divides by zero.
 */
package com.dornetra.im.chat.view.audio;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.dornetra.im.chat.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;

//播放器播放中的动画view
public class AudioPlayingView extends View {
    //一共有几个标志
    public int pointerCount = 7;
    /**
     * barPaint draws every bar, and progressPaint draws only the played overlay on top of the
     * first playedCount bars.
     */
    public Paint barPaint,progressPaint;
    /**
     * Each element holds one bar height in pixels, measured upward from baseline; onDraw draws the
     * bars in list order from left to right.
     */
    public List<Pointer> pointers;
    //底部基线，要画的矩形的底部
    public float baseline,pointerPadding ;
    /**
     * Bar width in pixels; together with pointerPadding it sets the horizontal stride that both
     * onMeasure and onDraw use.
     */
    public float pointerWidth;
    //最大的高度
    public float pointerMaxHeight;
    //绘制矩形时候的x起始坐标
    public float drawX;

    /**
     * Gates updateProgress and the overlay pass in onDraw; each loader and stopPlaying clear it,
     * and only startPlaying sets it.
     */
    public boolean playing = false;
    //播放总时长
    public int duration = 0;
    //每秒对应多少个标志
    public float step = 0.0F;
    public int frameCount = 0;
    //底部颜色
    public int bottomColor ;
    //顶部，播放中的颜色，
    public int topColor ;
    /**
     * Number of leading bars painted with progressPaint; updateProgress and setPointers keep it
     * between 0 and pointerCount.
     */
    public int playedCount = 0;
    public Timer timer;


    /**
     * A view built in code keeps the field defaults: 7 bars, and zero for the colours and sizes
     * until they are assigned.
     */
    public AudioPlayingView(Context context) {
        super(context);
        initPaints();
    }

    /**
     * Sizes are read in pixels, a missing dimension falls back to 5 px and a missing pointer_num
     * to 1; initPaints runs after the colours are read so barPaint starts with the resolved
     * topColor.
     */
    public AudioPlayingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AudioPlayingView);
        bottomColor = array.getColor(R.styleable.AudioPlayingView_pointer_bottom_color, Color.parseColor("#cccccc"));
        topColor =  array.getColor(R.styleable.AudioPlayingView_pointer_top_color,Color.parseColor("#4791FF"));
        pointerWidth = array.getDimension(R.styleable.AudioPlayingView_pointer_width,5);
        pointerMaxHeight = array.getDimension(R.styleable.AudioPlayingView_pointer_max_height,5);
        pointerPadding = array.getDimension(R.styleable.AudioPlayingView_pointer_padding,5);
        pointerCount = array.getInt(R.styleable.AudioPlayingView_pointer_num,1);
        initPaints();
    }
    /**
     * Reads the same attributes as the two-argument constructor; defStyleAttr is only passed to
     * super.
     */
    public AudioPlayingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AudioPlayingView);
        bottomColor = array.getColor(R.styleable.AudioPlayingView_pointer_bottom_color, Color.parseColor("#cccccc"));
        topColor =  array.getColor(R.styleable.AudioPlayingView_pointer_top_color,Color.parseColor("#4791FF"));
        pointerWidth = array.getDimension(R.styleable.AudioPlayingView_pointer_width,5);
        pointerMaxHeight = array.getDimension(R.styleable.AudioPlayingView_pointer_max_height,5);
        pointerPadding = array.getDimension(R.styleable.AudioPlayingView_pointer_padding,5);
        pointerCount = array.getInt(R.styleable.AudioPlayingView_pointer_num,1);
        initPaints();
    }


    /**
     * Sets up a recording of duration seconds with random bar heights and hides progress. The bar
     * count grows in steps with length, e.g. 7 s gives 9 bars and a step of 9/7, about 1.29 bars
     * per second; 60 s or more always gives 25.
     */
    public void setVoiceLength(int duration) {
        if (duration == 0) {
            duration = 1;
        }
        //暂停播放动画
        this.playing = false;
        this.duration = duration;

        // Clearing the counters here keeps progress from a previous message from carrying over;
        // step is computed again below.
        reset();

        if (duration <= 1) {
            pointerCount = 3;
        } else if (duration == 2) {
            pointerCount = 5;
        } else if (duration < 5) {
            pointerCount = 7;
        } else if (duration < 10) {
            pointerCount = 9;
        }else if (duration < 20) {
            pointerCount = 12;
        }else if (duration < 30) {
            pointerCount = 15;
        }else if (duration < 40) {
            pointerCount = 18;
        }else if (duration < 50) {
            pointerCount = 20;
        }else if (duration < 60) {
            pointerCount = 23;
        } else {
            pointerCount = 25;
        }


        step = (float) pointerCount / (float) duration;
        pointers.clear();
        Random random = new Random();
        for (int i = 0; i < pointerCount; i++) {
            // Each height is a random tenth, from 1 to 10, of the current content height, e.g. 100
            // px of content and nextInt returning 3 gives 40 px.
            pointers.add(new Pointer((float) ((random.nextInt(10) + 1) * 0.1 * (getHeight() - getPaddingBottom() - getPaddingTop()))));
        }
        // The bar count may have changed, so onMeasure must run again to resize the width.
        requestLayout();
    }

    /**
     * Clears the progress counters and returns bars to the idle topColor; the bar list and the
     * playing flag are left as they are.
     */
    public void reset() {
        frameCount = 0;
        step = 0;
        playedCount = 0;
        barPaint.setColor(topColor);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is bars × (width + padding) plus the start and end padding, e.g. 9 bars of 5 px
        // with 5 px gaps and no view padding gives 90 px; the height comes from super.onMeasure.
        int width = (int) (pointerCount * (pointerWidth + pointerPadding) + getPaddingStart()+getPaddingEnd());
        setMeasuredDimension(width,getMeasuredHeight());
    }

    /**
     * Creates both paints, the empty bar list and the timer; the constructors call it last, so
     * barPaint takes whatever topColor has been read by then.
     */
    public final void initPaints() {
        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setColor(topColor);
        pointers = new ArrayList<>();
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        timer = new Timer();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nothing is scheduled on the timer; cancelling it ends its thread with the view.
        timer.cancel();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The bottom edge of the content area; every bar is drawn from here upward.
        baseline = getHeight() - getPaddingBottom();
    }

    //只更新数据，不重置播放状态
    public void setPointers(int duration, List<Pointer> list){
        // Unlike setVoiceData, this leaves playing and the paint colours alone and only clamps
        // playedCount to the new bar count, e.g. 12 played bars and a 9-bar list leave 9.
        if (duration == 0) {
            duration = 1;
        }
        this.duration = duration;
        this.pointerCount = list.size();
        if (playedCount > pointerCount) {
            playedCount = pointerCount;
        }
        step = (float) pointerCount / (float) duration;
        pointers.clear();
        pointers.addAll(list);
        requestLayout();
    }

    /**
     * time uses the same unit as duration, and calls are ignored unless playing. A time past
     * duration is clamped, so the bar count reaches at most pointerCount.
     */
    public void updateProgress(int time) {
        if (!playing) {
            return;
        }
        if (time > duration) {
            time = duration;
        }
        float percent = ((float)  time) / (float) duration;
        // The fraction is truncated, e.g. duration 10, 12 bars and time 4 give 0.4 × 12 = 4.8, so
        // 4 bars are shown as played.
        playedCount = (int) (pointerCount * percent);
        if (playedCount >= pointerCount) {
            playedCount = pointerCount;
        }
        invalidate();
    }

    /**
     * Loads bars supplied by the caller, e.g. from createPointers, and hides progress as
     * setVoiceLength does, but the bar count comes from the list size.
     */
    public void setVoiceData(int duration, List<Pointer> pointers) {
        if (duration == 0) {
            duration = 1;
        }
        this.playing = false;
        this.duration = duration;
        reset();
        this.pointerCount = pointers.size();
        step = (float) pointerCount / (float) duration;
        this.pointers.clear();
        this.pointers.addAll(pointers);
        requestLayout();
    }

    /**
     * The bars change to bottomColor while progressPaint takes topColor, so played bars keep the
     * idle colour; the overlay only shows once updateProgress makes playedCount positive.
     */
    public void startPlaying() {
        this.playing = true;
        barPaint.setColor(bottomColor);
        progressPaint.setColor(topColor);
        invalidate();
    }

    /**
     * playedCount is kept, but onDraw skips the overlay because playing is now false.
     */
    public void stopPlaying() {

        this.playing = false;
        //暂停播放动画
        barPaint.setColor(topColor);
        invalidate();
    }

    /**
     * Builds a bar list without changing view state, using the same length-to-count table as
     * setVoiceLength, e.g. 30 s gives 18 bars. Heights are random tenths of pointerMaxHeight
     * rather than of the view height, so they do not depend on layout.
     */
    public List<Pointer> createPointers(int seconds) {
        List<Pointer> list = new ArrayList<>();
        int pointerCount = 7;
        if (seconds <= 1) {
            pointerCount = 3;
        } else if (seconds == 2) {
            pointerCount = 5;
        } else if (seconds < 5) {
            pointerCount = 7;
        } else if (seconds < 10) {
            pointerCount = 9;
        }else if (seconds < 20) {
            pointerCount = 12;
        }else if (seconds < 30) {
            pointerCount = 15;
        }else if (seconds < 40) {
            pointerCount = 18;
        }else if (seconds < 50) {
            pointerCount = 20;
        }else if (seconds < 60) {
            pointerCount = 23;
        } else {
            pointerCount = 25;
        }
        Random random = new Random();
        for (int i = 0; i < pointerCount; i++) {
            list.add(new Pointer((float) ((random.nextInt(10) + 1) * 0.1 * pointerMaxHeight)));
        }
        return list;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The first pass draws every bar in barPaint, starting at the left padding with a 2.5 px
        // corner radius.
        drawX = 0 + getPaddingLeft();
        for (int i = 0; i < pointers.size(); i++) {
            //绘制底部颜色
            canvas.drawRoundRect(drawX,baseline- pointers.get(i).getHeight2(),drawX+pointerWidth,baseline,2.5f,2.5f, barPaint);
            drawX+=pointerWidth+pointerPadding;
        }
        // The second pass covers the first playedCount bars with square rectangles in
        // progressPaint, at the same positions and heights as the first pass.
        if (playing && playedCount > 0) {
            drawX = 0 + getPaddingLeft();
            for (int i = 0; i < playedCount ; i++) {
                //绘制播放中的颜色
                canvas.drawRect(drawX,baseline- pointers.get(i).getHeight2(),drawX+pointerWidth,baseline,progressPaint);
                drawX+=pointerWidth+pointerPadding;
            }
        }
    }

    /**
     * Holds one bar height in pixels; as an inner class, each instance needs an AudioPlayingView
     * to be created.
     */
    public class Pointer {
        public float height;

        public float getHeight2() {
            return height;
        }

        public Pointer(float height) {
            this.height = height;
        }
    }
}
