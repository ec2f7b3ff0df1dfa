/*
 * Draws a ring made of coloured arcs whose sizes are given as fractions of a full circle.
 * setAngleAndColorList turns string pairs into degree and colour segments in mAngleAndColorList.
 * It brings their total to 360 degrees by trimming or scaling any excess, and by filling any
 * shortfall with a default-coloured gap or a longer last segment, then invalidates so onDraw
 * paints them. The list starts as one full default-coloured segment. The ring width controls both
 * the stroke thickness and how far the arcs sit inside the view bounds.
 */
package com.mimenex.cloudService.features.motorcade.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.mimenex.cloud_service.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个可自定义的圆环view
 */

public class EasyRingView extends View {


    /**
     * One stroke paint is shared by every arc, and onDraw sets its colour before each drawArc
     * call.
     */
    private Paint mPaint;
    /**
     * Used for the initial ring, for entries whose colour string fails to parse, and for the gap
     * segment appended when hasGaps is true.
     */
    private int mDefaultColor;


    /**
     * The stroke width is in pixels, and onDraw insets the arc bounds by half of it so the stroke,
     * which is centred on the path, stays inside the view.
     */
    private float mRingWidth;

    /**
     * Segments in degrees, in the order they were accepted; onDraw treats index 0 differently from
     * the rest.
     */
    private List<AngleAndColorBean> mAngleAndColorList;


    /**
     * The angle is mutable so setAngleAndColorList can trim or rescale segments in place after
     * collecting them.
     */
    private class AngleAndColorBean{

        private float angle;
        private int color;

        AngleAndColorBean(float angle, int color) {
            this.angle = angle;
            this.color = color;
        }

        float getAngle() {
            return angle;
        }

        void setAngle(float angle) {
            this.angle = angle;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }
    }

    private Context mContext;

    public EasyRingView(Context context) {
        this(context, null);
    }

    public EasyRingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }


    /**
     * Seeds the list with a single 360-degree default segment so a full ring is drawn before any
     * data arrives.
     */
    private void init(){
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mRingWidth = DpPxUtils(mContext, 12);
        mPaint.setStrokeWidth(mRingWidth);
        mPaint.setStrokeCap(Paint.Cap.SQUARE);
        mDefaultColor = ContextCompat.getColor(mContext, R.color.cloud_service_alertdialog_line);

        mAngleAndColorList = new ArrayList<>();
        mAngleAndColorList.add(new AngleAndColorBean(360, mDefaultColor));
    }


    /**
     * Multiplies by screen density and adds 0.5 before the int cast, rounding to nearest; at
     * density 2.625, 12dp gives 31.5 + 0.5 = 32px.
     */
    private int DpPxUtils(Context context, int dpVal){
        return (int)(dpVal*context.getResources().getDisplayMetrics().density+0.5f);
    }


    /**
     * Takes pixels, not dp, and the value also changes the inset used in onDraw.
     */
    public void setRingWidth(float ringWidth){
        mRingWidth = ringWidth;
        if(mPaint != null){
            mPaint.setStrokeWidth(ringWidth);
            invalidate();
        }
    }

    /**
     * 设置要展示通知的角度和相应颜色
     *
     * @param hasGaps           size内的元素否关联成一个组   size内的元素如果不会充满整个圆环，不足的部分是否以一个缺口展示
     * @param strAngleAndColors 一个角度值，一个颜色值
     */
    public void setAngleAndColorList(boolean hasGaps, List<String[]> strAngleAndColors) {
        // Each call replaces the whole ring rather than adding to it.
        mAngleAndColorList.clear();
        if (strAngleAndColors.size() == 0) {
            mAngleAndColorList.add(new AngleAndColorBean(360, mDefaultColor));
        } else {

            float totalAngle = 0;
            //整理数据集
            for (String[] angleAndColor : strAngleAndColors) {
                float angelVal = 0;
                try {
                    // The first string is a fraction of the circle, so "0.25" becomes 90 degrees;
                    // a parse failure leaves 0 and the entry is dropped below.
                    angelVal = Float.parseFloat(angleAndColor[0]) * 360f;
                }catch (NumberFormatException e){

                }
                int color = mDefaultColor;
                try {
                    // An unparsable colour falls back to the default colour instead of failing the
                    // call.
                    color = Color.parseColor(angleAndColor[1]);
                }catch (Exception e){

                }
                // Only positive angles are kept and summed, so zero or negative fractions take no
                // space.
                if (angelVal > 0) {
                    mAngleAndColorList.add(new AngleAndColorBean(angelVal, color));
                    totalAngle += angelVal;
                }
            }
            //最终没有可以展示的数据，展示默认圆环
            if (mAngleAndColorList.size() == 0) {
                mAngleAndColorList.add(new AngleAndColorBean(360, mDefaultColor));
            } else {
                //调整角度接近360
                if (totalAngle > 360) {
                    // Only the first segment shrinks when it can absorb the excess: fractions 0.5,
                    // 0.4 and 0.2 give 180 + 144 + 72 = 396, so the first drops by 36 to 144.
                    if (mAngleAndColorList.get(0).getAngle() > totalAngle - 360) {
                        mAngleAndColorList.get(0).setAngle(mAngleAndColorList.get(0).getAngle() - (totalAngle - 360));
                    } else {
                        // The first segment is too small to absorb the excess, so every segment is
                        // scaled down to make the total 360.
                        for (AngleAndColorBean bean : mAngleAndColorList) {
                            // With 18, 216 and 216 degrees (total 450), each angle is multiplied
                            // by 0.8, giving 14.4, 172.8 and 172.8.
                            bean.setAngle(bean.getAngle() * 360f / totalAngle);
                        }
                    }
                } else if (totalAngle < 360) {
                    //有缺口，末尾补齐
                    if (hasGaps) {
                        // The gap is appended last, so 90 + 180 = 270 gets a 90-degree default
                        // segment.
                        mAngleAndColorList.add(new AngleAndColorBean(360 - totalAngle, mDefaultColor));
                    } else {
                        //无缺口，最后元素补齐
                        mAngleAndColorList.get(mAngleAndColorList.size() - 1).setAngle(mAngleAndColorList.get(mAngleAndColorList.size() - 1).getAngle() + (360 - totalAngle));
                    }
                }
            }
        }
        // Redraws in every case, including empty input.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(mAngleAndColorList == null || mAngleAndColorList.size() == 0){return;}
        // For a 200px-wide view with a 36px ring, left is 18 and right is 182.
        float left = mRingWidth/2;
        float top = mRingWidth/2;
        float right = getMeasuredWidth()-mRingWidth/2;
        float bottom = getMeasuredHeight()-mRingWidth/2;
        // Canvas angles start at 3 o'clock and grow clockwise, so -90 is the top.
        if(mAngleAndColorList.size() > 1){
            float startAngle = -90;
            //第一个元素从顶部顺时针绘制
            AngleAndColorBean firstAngleAndColor = mAngleAndColorList.get(0);
            mPaint.setColor(firstAngleAndColor.getColor());
            canvas.drawArc(left, top, right, bottom, startAngle, firstAngleAndColor.getAngle(), false, mPaint);

            //其余元素从顶部逆时针依次绘制
            for(int i = mAngleAndColorList.size() - 1; i > 0; i--){
                AngleAndColorBean angleAndColorBean = mAngleAndColorList.get(i);
                mPaint.setColor(angleAndColorBean.getColor());
                // Working back from the last element, each arc ends where the previous one began,
                // so with a 360-degree total element 1 ends at -90 plus the first segment's angle.
                canvas.drawArc(left, top, right, bottom, (startAngle-angleAndColorBean.getAngle()), angleAndColorBean.getAngle(), false, mPaint);
                startAngle -= angleAndColorBean.getAngle();
            }
            //再画一次第一个元素的后半段
            mPaint.setColor(firstAngleAndColor.getColor());
            // Element 1 was drawn after the first segment and its square cap overlaps it, so
            // repainting the first segment's second half puts its colour back on top at that
            // boundary.
            canvas.drawArc(left, top, right, bottom, -90+firstAngleAndColor.getAngle()/2, firstAngleAndColor.getAngle() / 2, false, mPaint);
        }else{
            //只有一种颜色
            mPaint.setColor(mAngleAndColorList.get(0).getColor());
            // A lone segment is drawn as a full circle whatever its stored angle.
            canvas.drawArc(left, top, right, bottom, 0, 360, false, mPaint);
        }
    }
}
