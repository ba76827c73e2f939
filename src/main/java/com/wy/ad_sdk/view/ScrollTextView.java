/*
 * A View that shows one row of text at a time from a list of strings and slides it upward every
 * few seconds to reveal the next row. onMeasure calls layoutLines, which splits each string into
 * per-character TextItems and fills lineQueue with rows; each row is either truncated with dots or
 * wrapped, depending on singleLine. onMeasure then makes the first row currentLine, moves it to
 * the tail and calls scheduleScroll. scheduleScroll posts runnable 3 s later; the runnable
 * animates scrollOffset while dispatchDraw paints currentLine and the queue head below it, and the
 * animation end rotates the queue and schedules again. Clicks resolve the shown row through
 * lineToListener.
 */
package com.wy.ad_sdk.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.wy.ad_sdk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * @ClassName: ScrollTextView
 * @Description: 支持上下垂直滚动的跑马灯View
 */
public class ScrollTextView extends View implements View.OnClickListener {
    /**
     * Shared by measuring and drawing; its text size drives lineHeight and baseline.
     */
    public Paint paint;
    /**
     * Font bottom minus top, so one row without padding; used for the measured height and for the
     * scroll distance.
     */
    public float lineHeight;
    public List<String> texts;
    /**
     * Distance from a row's top to its baseline; FontMetrics.top is negative, so this is positive.
     */
    public float baseline;
    public Handler handler = new Handler();
    public ValueAnimator animator;
    /**
     * Rows in display order. After onMeasure the current row sits at the tail, so peek() gives the
     * row that scrolls in next; with a single row the queue holds only that row.
     */
    public Queue<List<TextItem>> lineQueue;
    // 当前行
    public List<TextItem> currentLine;
    // 偏移量
    public int scrollOffset;
    /**
     * True cuts each string to one row; false wraps it over several rows. Defaults to true from
     * attributes.
     */
    public boolean singleLine;
    public boolean ellipsis;
    /**
     * Total width of the three dots reserved at the right of a truncated row; stays 0 unless
     * singleLine and ellipsis are both set.
     */
    public float ellipsisWidth;
    /**
     * Template dots with offsets relative to the start of the ellipsis; layoutLines copies and
     * shifts them for each truncated row.
     */
    public List<TextItem> ellipsisChars;

    /**
     * The size goes straight to Paint, so it is in pixels; use spToPx for sp. Metrics are
     * recomputed as in the constructor, and a relayout is requested because row widths and height
     * change.
     */
    public void setTextSize(float textSize) {
        paint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        lineHeight = fontMetrics.bottom - fontMetrics.top;
        baseline = -fontMetrics.top;
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * Multiplies by scaledDensity, e.g. 16 sp at scaledDensity 3 gives 48 px.
     */
    public final float spToPx(Context context, float sp) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return sp * fontScale;
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads ScrollTextLayout attributes with defaults of black, 16 sp, singleLine true and
     * ellipsis true, then builds the paint and the empty collections.
     */
    public ScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScrollTextLayout, defStyleAttr, 0);
        int textColor = Color.BLACK;
        float textSize = spToPx(context, 16);
        if (a != null) {
            textColor = a.getColor(R.styleable.ScrollTextLayout_textColor, Color.BLACK);
            textSize = a.getDimension(R.styleable.ScrollTextLayout_textSize, textSize);
            singleLine = a.getBoolean(R.styleable.ScrollTextLayout_singleLine, true);
            ellipsis = a.getBoolean(R.styleable.ScrollTextLayout_ellipsis, true);
        }
        a.recycle();

        paint = new Paint();
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        lineHeight = fontMetrics.bottom - fontMetrics.top;
        baseline = -fontMetrics.top;
        lineToListener = new HashMap<>();
        lineQueue = new LinkedList<>();
        ellipsisChars = new ArrayList<>();
        // The view handles its own clicks and forwards them to the listener of the row being
        // shown.
        setOnClickListener(this);
    }

    /**
     * Clears clickListeners, so listeners assigned before this call are dropped; rows are rebuilt
     * on the next measure pass.
     */
    public void setTextContent(List<String> texts) {
        this.texts = texts;
        clickListeners = null;
        requestLayout();
        invalidate();
    }

    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // With one row or none there is nothing to scroll to, so the loop stops here.
            if (lineQueue.size() > 1) {
                // Runs from 0 to -1 over 500 ms; the update listener scales it by the row pitch.
                // Example: lineHeight 40 with 10 px top and bottom padding gives offsets from 0 to
                // -60.
                animator = ValueAnimator.ofFloat(0, -1);
                animator.setDuration(500);
                animator.addListener(new Animator.AnimatorListener() {
                    // Per-animator flag; Android calls onAnimationCancel before onAnimationEnd on
                    // cancel, so the end handler can tell the two apart.
                    boolean cancelled;

                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // On end, reset the offset and rotate the queue. The head becomes
                        // currentLine and is re-added at the tail, so peek() now returns the row
                        // after it. The next scroll is then queued 3 s later. A cancel also ends
                        // the animation, and then nothing rotates.
                        if (cancelled) return;
                        scrollOffset = 0;
                        currentLine = lineQueue.poll();
                        lineQueue.offer(currentLine);
                        scheduleScroll();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        cancelled = true;
                        scrollOffset = 0;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        scrollOffset = (int) (value * (lineHeight + getPaddingTop() + getPaddingBottom()));
                        invalidate();
                    }
                });
                animator.start();
            }
        }
    };

    /**
     * Treats null, whitespace-only, a trimmed "null" and an exact, untrimmed "empty" as blank.
     * Example: "  null " is blank, " empty" is not.
     */
    public final boolean isBlank(String val) {
        return val == null || "".equals(val.trim()) || val.trim().length() == 0
                || "null".equals(val.trim()) || "empty".equals(val);
    }

    /**
     * Cancels a running animation, whose cancelled flag then skips rotation, and removes any
     * pending post, so at most one scroll is queued. It runs on every measure pass and after each
     * finished scroll, so each relayout restarts the 3 s wait.
     */
    public synchronized void scheduleScroll() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator = null;
        }
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 3000);
    }

    /**
     * Rebuilds lineQueue and lineToListener from scratch, measuring each character alone with
     * getTextWidths. Returns the widest row width, cut to an int. Blank strings produce no row and
     * do not use up a listener index.
     */
    public final int layoutLines(float availableWidth, List<String> texts) {
        lineQueue.clear();
        lineToListener.clear();
        ellipsisChars.clear();
        ellipsisWidth = 0;
        //生成省略号...
        if (singleLine && ellipsis) {
            for (int j = 0; j < "...".length(); j++) {
                char c = "...".charAt(j);
                float[] w = new float[1];
                paint.getTextWidths(String.valueOf(c), w);
                TextItem item = new TextItem();
                item.text = String.valueOf(c);
                item.left = ellipsisWidth;
                item.baseline = baseline;
                ellipsisChars.add(item);
                ellipsisWidth += w[0];
            }
        }


        float maxWidth = 0;
        float rowWidth = 0;
        int lineIndex = 0;
        for (String text : texts) {
            if (isBlank(text)) {
                continue;
            }
            List<TextItem> line = new ArrayList<>();
            if (singleLine) { //单行模式，多余文字部分显示...
                List<TextItem> temp = new ArrayList<>();
                boolean needEllipsis = false;
                rowWidth = 0;
                float fitWidth = 0;
                for (int i = 0; i < text.length(); i++) {
                    char c = text.charAt(i);
                    float[] w = new float[1];
                    paint.getTextWidths(String.valueOf(c), w);
                    TextItem item = new TextItem();
                    item.text = String.valueOf(c);
                    item.left = rowWidth;
                    item.baseline = baseline;
                    rowWidth += w[0];
                    //判断width是否超出留给省略号之外的宽度
                    if (rowWidth <= availableWidth - ellipsisWidth) {
                        line.add(item);
                        fitWidth = rowWidth;
                    } else if (rowWidth <= availableWidth) {
                        temp.add(item);
                    } else {
                        needEllipsis = true;
                        break;
                    }
                }
                // When the string overflows, temp is dropped and the dots replace it. When the
                // string fits, temp is kept, so a fitting string may use the reserved area.
                if (needEllipsis) {
                    for (TextItem ellipsisItem : ellipsisChars) {
                        TextItem item = new TextItem();
                        item.text = ellipsisItem.text;
                        item.left = ellipsisItem.left + fitWidth;
                        item.baseline = ellipsisItem.baseline;
                        line.add(item);
                    }
                    // A truncated row counts as the full available width for the returned size.
                    rowWidth = availableWidth;
                } else {
                    line.addAll(temp);
                }
                if (rowWidth > maxWidth) {
                    maxWidth = rowWidth;
                }
                lineQueue.offer(line);
                //点击回调
                if (clickListeners != null && clickListeners.size() > lineIndex) {
                    lineToListener.put(line, clickListeners.get(lineIndex));
                }
                lineIndex++;
            } else {
                float width = 0;
                for (int i = 0; i < text.length(); i++) {
                    char c = text.charAt(i);
                    float[] w = new float[1];
                    paint.getTextWidths(String.valueOf(c), w);
                    TextItem item = new TextItem();
                    item.text = String.valueOf(c);
                    item.left = width;
                    item.baseline = baseline;
                    width += w[0];
                    // The character that overflows starts a new row at left 0; its left was
                    // computed for the old row. Every row of one wrapped string gets that string's
                    // listener.
                    if (width > availableWidth) {
                        lineQueue.offer(line);
                        if (clickListeners != null && clickListeners.size() > lineIndex) {
                            lineToListener.put(line, clickListeners.get(lineIndex));
                        }
                        line = new ArrayList<>();
                        item.left = 0;
                        item.baseline = baseline;
                        width = w[0];
                        rowWidth = availableWidth;
                    }
                    line.add(item);
                }
                if (width > rowWidth) {
                    rowWidth = width;
                }
                lineQueue.offer(line);
                //如果行宽度大于最大宽度，使用行宽度作为最大宽度
                if (rowWidth > maxWidth) {
                    maxWidth = rowWidth;
                }
                //点击回调
                if (clickListeners != null && clickListeners.size() > lineIndex) {
                    lineToListener.put(line, clickListeners.get(lineIndex));
                }
                lineIndex++;
            }
        }
        // The cast truncates, so a 99.7 px row reports 99.
        return (int) maxWidth;
    }

    public Map<List<TextItem>, ItemClickListener> lineToListener;
    public List<ItemClickListener> clickListeners;

    @Override
    public void onClick(View v) {
        // Only the row at rest (currentLine) is clicked, not the one sliding in.
        if (currentLine != null && clickListeners != null) {
            ItemClickListener listener = lineToListener.get(currentLine);
            if (listener != null) {
                listener.onClick();
            }
        }
    }

    /**
     * One character, with x measured from the left padding and baseline measured from the row top.
     */
    public class TextItem {
        public float left;
        public float baseline;
        public String text;
    }

    /**
     * Lays out with the spec size minus horizontal padding, whatever the mode. Each pass resets
     * currentLine to the first row and restarts the 3 s timer.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int desiredHeight = MeasureSpec.getSize(heightMeasureSpec);
        int width = 0;
        if (texts != null && texts.size() > 0) {
            width = layoutLines(desiredWidth - getPaddingLeft() - getPaddingRight(), texts);
            // Poll then offer makes row 0 current and moves it to the tail, so peek() returns row
            // 1.
            currentLine = lineQueue.poll();
            lineQueue.offer(currentLine);
        }
        int widthSize, heightSize;
        // Any mode other than EXACTLY uses the widest row plus padding; the height likewise is one
        // row plus vertical padding, with no cap under AT_MOST.
        if (widthMode == MeasureSpec.EXACTLY) { //1.精确数字或者match_parent
            widthSize = desiredWidth;
        } else {                                //2.wrap_content或者UNSPECIFIED
            if (widthMode == MeasureSpec.AT_MOST) {
                widthSize = width + getPaddingLeft() + getPaddingRight();
            } else {
                widthSize = width + getPaddingLeft() + getPaddingRight();
            }
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            heightSize = desiredHeight;
        } else {
            if (heightMode == MeasureSpec.UNSPECIFIED) {
                heightSize = (int) (lineHeight + getPaddingBottom() + getPaddingTop());
            } else {
                heightSize = (int) (lineHeight + getPaddingBottom() + getPaddingTop());
            }
        }
        setMeasuredDimension(widthSize, heightSize);
        scheduleScroll();
    }

    /**
     * Draws the current row shifted by scrollOffset and the next row one pitch below it. At offset
     * -pitch the next row lands exactly where the current row rests, so rotating the queue at the
     * end causes no jump.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (currentLine != null && currentLine.size() > 0) {
            for (TextItem item : currentLine) {
                canvas.drawText(item.text, item.left + getPaddingLeft(), item.baseline + getPaddingTop() + scrollOffset, paint);
            }
        }
        // With a single row, peek() would return the current row itself, so nothing is drawn below
        // it.
        if (lineQueue.size() > 1) {
            List<TextItem> nextLine = lineQueue.peek();
            if (nextLine != null && nextLine.size() > 0) {
                for (TextItem item : nextLine) {
                    canvas.drawText(item.text, item.left + getPaddingLeft(), item.baseline + getPaddingTop() + scrollOffset + lineHeight + getPaddingTop() + getPaddingBottom(), paint);
                }
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the scroll loop; a later attach can start it again.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator = null;
        }
        handler.removeCallbacks(runnable);
    }

    /**
     * Callback attached to one string's rows by index through clickListeners.
     */
    public interface ItemClickListener {
        void onClick();
    }
}
