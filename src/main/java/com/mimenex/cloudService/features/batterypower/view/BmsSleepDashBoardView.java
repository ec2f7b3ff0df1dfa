/*
 * Draws a gauge as a grey background arc with a coloured progress arc on top. Both arcs run over
 * the same 295° span, and the coloured one covers a share of it set by a 0–100 progress value.
 * onSizeChanged must run before the first draw, because it stores the size, the centre and the
 * gradient shader that drawArc and the paints read. setBmsSleepProgress animates the value through
 * setProgress, and each step invalidates the view so onDraw repaints the arcs. Two helpers can
 * also draw tick rectangles and a dot at the arc's tip.
 */
package com.mimenex.cloudService.features.batterypower.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * BMS休眠仪表盘
 */

public class BmsSleepDashBoardView extends View {

    /**
     * Angles are in degrees, clockwise from 3 o'clock, as Canvas.drawArc uses them. Starting at
     * 125° and sweeping 295° ends at 420°, which is 60°, so a 65° gap is left at the bottom.
     */
    private final static float MAX_ANGLE = 295;//仪表盘最大角度
    private final static float START_ANGLE = 125;//仪表盘起始角度

    private SweepGradient sweepGradient;

    /**
     * A percentage that maps linearly onto 0–MAX_ANGLE; every write goes through setProgress,
     * including the animator's.
     */
    private float progress = 0;//初始值

    /**
     * These sizes are computed with the system density while fields initialise, before the
     * constructor body builds the paints that read lineWidth and pointWidth.
     */
    private int lineWidth = dp2px(14);//仪表盘弧形宽度
    private int pointWidth = dp2px(5);
    private int rectangleWidth = dp2px(5);//矩形宽度

    private float width;//整个仪表盘宽度
    private float height;
    private float centerX;//中心点坐标
    private float centerY;

    private Paint paint;
    private Paint bgPaint;
    private Paint rectPaint;//矩形线paint
    private Paint pointPaint;//圆点paint

    private ObjectAnimator animator;// 动画

    /**
     * Both stops hold the same colour, so the sweep gradient paints the progress arc in one flat
     * colour; different entries would blend around the circle.
     */
    private int[] colors = new int[]{Color.parseColor("#0CAE74"),Color.parseColor("#0CAE74")};

    public BmsSleepDashBoardView(Context context) {
        this(context, null);
    }

    public BmsSleepDashBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BmsSleepDashBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(lineWidth);

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(Color.parseColor("#D9D9D9"));
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setStrokeWidth(lineWidth);

        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setColor(Color.WHITE);
        pointPaint.setStyle(Paint.Style.STROKE);  // 设置空心
        pointPaint.setStrokeWidth(pointWidth);     // 设置画笔的宽度

        rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rectPaint.setColor(Color.WHITE);
    }

    /**
     * The animator in setBmsSleepProgress reaches this setter by the property name "progress" with
     * a float argument, so its name and type must stay as they are; invalidate schedules onDraw
     * with the new value.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }


    /**
     * Each call builds a new animator that runs progress from 0 to the given value over 2000 ms on
     * an ease-in-out curve, so the gauge always refills from empty.
     */
    public void setBmsSleepProgress(Integer integer) {
        animator = ObjectAnimator.ofFloat(this, "progress", 0, integer);
        animator.setDuration(2000);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width = getWidth();
        height = getHeight();
        // Integer division happens before the result becomes a float, so a width of 301 gives a
        // centre of 150.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        // The gradient is centred on the view, so it is rebuilt on every size change and installed
        // only on the foreground paint.
        sweepGradient = new SweepGradient(centerX, centerY, colors, null);
        Matrix matrix = new Matrix();
        // Rotating by 90° moves the gradient's start seam from 3 o'clock to 6 o'clock, which lies
        // inside the 60°–125° gap, so the seam never shows on the arc.
        matrix.setRotate(90, centerX, centerY);
        sweepGradient.setLocalMatrix(matrix);
        paint.setShader(sweepGradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawArc(canvas);
    }

    /**
     * 画圆弧
     */
    private void drawArc(Canvas canvas) {
        // Example: a progress of 50 gives 50 × 295 / 100 = 147.5°, so the arc ends at 272.5°, near
        // 12 o'clock.
        float sweepAngle = progress * MAX_ANGLE / 100;
        // The stroke is centred on the oval's edge, so this inset keeps both the stroke and the
        // tip dot inside the view; at density 2 it is 28 + 10 = 38 px.
        float inset = lineWidth + pointWidth;
        // The full background arc is drawn first so that the partial arc is painted over it.
        canvas.drawArc(inset, inset, width - inset, height - inset,
                START_ANGLE, MAX_ANGLE, false, bgPaint);
        canvas.drawArc(inset, inset, width - inset, height - inset,
                START_ANGLE, sweepAngle, false, paint);
    }

    /**
     * 画矩形
     */
    private void draRectangle(Canvas canvas) {
        // White ticks appear once the sweep passes 70°, 150° and 230°. Each tick is 2 ×
        // rectangleWidth wide and hangs from near the top edge down to 20 dp. The rotations of
        // −80° and +80° about the centre place the outer ticks, and save/restore keeps each
        // rotation to its own tick.
        float sweepAngle = progress * MAX_ANGLE / 100;
        if (sweepAngle > 70) {
            canvas.save();
            canvas.rotate(-80, centerX, centerY);
            canvas.drawRect((centerX - rectangleWidth), (rectangleWidth), (centerX + rectangleWidth), ConvertUtils.dp2px(20), rectPaint);
            canvas.restore();
        }
        if (sweepAngle > 150) {
            canvas.drawRect((centerX - rectangleWidth), 0, (centerX + rectangleWidth), ConvertUtils.dp2px(20), rectPaint);
        }
        if (sweepAngle > 230) {
            canvas.save();
            canvas.rotate(80, centerX, centerY);
            canvas.drawRect((centerX - rectangleWidth), 0, (centerX + rectangleWidth), ConvertUtils.dp2px(20), rectPaint);
            canvas.restore();
        }
    }

    /**
     * 画小圆点
     */
    private void drawPoint(Canvas canvas) {
        Path path = new Path();
        float angle = progress * MAX_ANGLE / 100;
        float inset = lineWidth + pointWidth;

        path.addArc(inset, inset, width - inset, height - inset,
                START_ANGLE, angle);

        PathMeasure pathMeasure = new PathMeasure(path, false);
        float[] xy = new float[2];

        // Reading the position 1 px before the path's end puts the dot on the current tip of the
        // progress arc.
        pathMeasure.getPosTan(pathMeasure.getLength() - 1, xy, null);//获取最后一个点的坐标

        // The radius is lineWidth − pointWidth, 9 dp, and the outline is stroked pointWidth wide
        // in white.
        canvas.drawCircle(xy[0], xy[1], lineWidth - pointWidth, pointPaint);

        /**
         *  画一个白色边框的空心圆
         */
        pointPaint.setColor(Color.WHITE);
        pointPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(xy[0], xy[1], lineWidth - pointWidth, pointPaint);

    }

    /**
     * Adding 0.5 before the cast rounds to the nearest pixel: 14 dp at density 2.625 is 36.75 +
     * 0.5 = 37.25, which becomes 37 px.
     */
    public int dp2px(float dpVal) {
        return (int) (dpVal * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
