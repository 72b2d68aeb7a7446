/*
 * Draws a radar chart with grey rings and spokes, a translucent data polygon and a "title value"
 * label past each spoke. Every axis is scaled by the single largest value. A finger lifted inside
 * the chart area picks the spoke whose direction is nearest the tap and reports its index through
 * OnItemSelectListener. radius and angle serve both drawing and touch handling, so the hit area
 * matches what is drawn.
 */
package com.dorteno.maipuxiaoyuan.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorteno.maipuxiaoyuan.bean.TitleValueEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 蜘蛛网图(雷达图): 每个 TitleValueEntity 一根轴, 第一根朝上, 顺时针排列; 网格分 latitudeNum 圈,
 * 数值按其中最大的一个缩放到最外圈. 点击某根轴附近时回调 OnItemSelectListener(轴的序号).
 */
public class SpiderWebChart extends View {

    /**
     * 点击轴的回调, position 为轴在 setData 列表中的序号
     */
    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }

    /**
     * Never null, because setData swaps null for an empty list.
     */
    private List<TitleValueEntity> data = new ArrayList<>();
    private int latitudeNum = 4;
    private int lineColor = Color.parseColor("#8fc320");
    private int dataFillColor = Color.parseColor("#8fc320");
    private OnItemSelectListener onItemSelectListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public SpiderWebChart(Context context) {
        this(context, null);
    }

    public SpiderWebChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public void setData(List<TitleValueEntity> data) {
        this.data = data == null ? new ArrayList<TitleValueEntity>() : data;
        invalidate();
    }

    /**
     * 网格的圈数
     */
    public void setLatitudeNum(int latitudeNum) {
        this.latitudeNum = latitudeNum;
        invalidate();
    }

    /**
     * 数据区域边线的颜色
     */
    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

    /**
     * 数据区域的填充色(半透明画出)
     */
    public void setDataFillColor(int dataFillColor) {
        this.dataFillColor = dataFillColor;
        invalidate();
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    private float radius() {
        // Half the smaller side, minus a 36dp margin that leaves room for the labels outside the
        // web.
        return Math.min(getWidth(), getHeight()) / 2f - 36 * density;
    }

    /** 第 i 根轴的角度: 从正上方开始顺时针 */
    private double angle(int i) {
        // The angles grow clockwise because screen y points down. With three axes they are -90, 30
        // and 150 degrees.
        return -Math.PI / 2 + 2 * Math.PI * i / data.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = data.size();
        float r = radius();
        // Fewer than three axes cannot form a polygon, so nothing is drawn.
        if (n < 3 || r <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // 网格和轴
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(Color.LTGRAY);
        for (int k = 1; k <= latitudeNum; k++) {
            // The rings step evenly, so latitudeNum 4 gives 25, 50, 75 and 100 percent of r.
            float rk = r * k / latitudeNum;
            Path web = new Path();
            for (int i = 0; i < n; i++) {
                float x = cx + (float) (rk * Math.cos(angle(i)));
                float y = cy + (float) (rk * Math.sin(angle(i)));
                if (i == 0) {
                    web.moveTo(x, y);
                } else {
                    web.lineTo(x, y);
                }
            }
            web.close();
            canvas.drawPath(web, paint);
        }
        for (int i = 0; i < n; i++) {
            canvas.drawLine(cx, cy, cx + (float) (r * Math.cos(angle(i))), cy + (float) (r * Math.sin(angle(i))), paint);
        }
        // 数据区域
        float max = 0;
        // The largest value sets the scale. Values 40, 80 and 60 put 80 on the outer ring and 40
        // halfway.
        for (TitleValueEntity e : data) {
            max = Math.max(max, e.getValue());
        }
        Path area = new Path();
        for (int i = 0; i < n; i++) {
            // Negative values sit at the centre. When no value is above zero, the whole area
            // collapses to the centre.
            float rv = max > 0 ? r * Math.max(0, data.get(i).getValue()) / max : 0;
            float x = cx + (float) (rv * Math.cos(angle(i)));
            float y = cy + (float) (rv * Math.sin(angle(i)));
            if (i == 0) {
                area.moveTo(x, y);
            } else {
                area.lineTo(x, y);
            }
        }
        area.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(dataFillColor);
        // Alpha is set after setColor, which would otherwise replace it, so the fill stays
        // translucent whatever colour was given.
        paint.setAlpha(100);
        canvas.drawPath(area, paint);
        paint.setStyle(Paint.Style.STROKE);
        // setColor here gives alpha back from the line colour itself, so the outline is not left
        // translucent.
        paint.setColor(lineColor);
        paint.setStrokeWidth(2 * density);
        canvas.drawPath(area, paint);
        // 标题和数值, 写在轴的外端
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < n; i++) {
            TitleValueEntity e = data.get(i);
            float v = e.getValue();
            // Whole numbers drop the decimal part, so 85.0 shows "85" and 85.5 shows "85.5".
            String text = e.getTitle() + " " + (v == (int) v ? String.valueOf((int) v) : String.valueOf(v));
            float x = cx + (float) ((r + 18 * density) * Math.cos(angle(i)));
            float y = cy + (float) ((r + 18 * density) * Math.sin(angle(i))) + 4 * density;
            canvas.drawText(text, x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onItemSelectListener == null || data.size() == 0) {
            // Without a listener or data, the default View handling applies and taps select
            // nothing.
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - getWidth() / 2f;
            float dy = event.getY() - getHeight() / 2f;
            // The hit circle covers the web plus its label margin, which is half the smaller side
            // of the view.
            if (Math.hypot(dx, dy) <= radius() + 36 * density) {
                // 与点击方向夹角最小的轴
                double a = Math.atan2(dy, dx);
                int best = 0;
                double bestDiff = Double.MAX_VALUE;
                for (int i = 0; i < data.size(); i++) {
                    // atan2 of sine and cosine wraps the difference into -pi..pi. A tap at 170
                    // degrees is then 20 degrees from an axis at -170, not 340.
                    double d = Math.abs(Math.atan2(Math.sin(a - angle(i)), Math.cos(a - angle(i))));
                    if (d < bestDiff) {
                        bestDiff = d;
                        best = i;
                    }
                }
                onItemSelectListener.onItemSelect(best);
            }
        }
        // Returning true for every event, DOWN included, is what lets the matching UP reach this
        // method.
        return true;
    }
}
