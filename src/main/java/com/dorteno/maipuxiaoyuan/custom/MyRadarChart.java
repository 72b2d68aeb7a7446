/*
 * Draws a radar chart: grey concentric polygons and spokes, a filled and outlined data polygon,
 * and a title beyond each spoke. polygon places each point along its spoke by dividing the value
 * by that axis's full mark from max, clamped to the outer ring. The setters only store values, so
 * changes appear on the next draw.
 */
package com.dorteno.maipuxiaoyuan.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.dorteno.maipuxiaoyuan.bean.TitleValueEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 综合素质报告单的雷达图: 每个 TitleValueEntity 一根轴, 第一根朝上, 顺时针排列; 网格分 latitudeNum 圈;
 * 每根轴的数值按 setMaxScore 中同一位置的满分缩放到最外圈 (没有满分时按各值中最大的一个).
 */
public class MyRadarChart extends View {
    private List<TitleValueEntity> data = new ArrayList<>();
    /**
     * Holds full marks by axis position. An empty array makes every axis use the fallback in max.
     */
    private float[] maxScore = new float[0];
    private int latitudeNum = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public MyRadarChart(Context context) {
        this(context, null);
    }

    public MyRadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    /** 各轴的满分, 与 setData 的顺序相同 */
    public void setMaxScore(float[] maxScore) {
        this.maxScore = maxScore == null ? new float[0] : maxScore;
    }

    public void setData(List<TitleValueEntity> data) {
        this.data = data == null ? new ArrayList<TitleValueEntity>() : data;
    }

    /** 网格的圈数 */
    public void setLatitudeNum(int latitudeNum) {
        this.latitudeNum = latitudeNum;
    }

    /** 第 i 根轴的满分 */
    private float max(int i) {
        // A positive entry wins; otherwise the largest value across all axes is used. For example,
        // maxScore {100, 0} with values 80 and 60 gives 100 for axis 0 and 80 for axis 1.
        if (i < maxScore.length && maxScore[i] > 0) {
            return maxScore[i];
        }
        float max = 0;
        for (TitleValueEntity e : data) {
            max = Math.max(max, e.getValue());
        }
        return max;
    }

    private double angle(int i) {
        // Axis 0 points up and the angles grow clockwise on screen, so 4 axes point up, right,
        // down and left.
        return -Math.PI / 2 + 2 * Math.PI * i / data.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = data.size();
        // Leaves a 36dp margin for the titles, which sit 18dp past each spoke's end.
        float r = Math.min(getWidth(), getHeight()) / 2f - 36 * density;
        // Fewer than three axes cannot form a polygon, and a view smaller than the margin has no
        // room, so nothing is drawn.
        if (n < 3 || r <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(Color.LTGRAY);
        // Ring k has radius r*k/latitudeNum, so 4 rings sit at 25, 50, 75 and 100 percent.
        for (int k = 1; k <= latitudeNum; k++) {
            canvas.drawPath(polygon(cx, cy, null, r * k / latitudeNum), paint);
        }
        for (int i = 0; i < n; i++) {
            canvas.drawLine(cx, cy, cx + (float) (r * Math.cos(angle(i))), cy + (float) (r * Math.sin(angle(i))), paint);
        }
        Path area = polygon(cx, cy, data, r);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#4bc975"));
        // setColor resets alpha, so the translucent fill alpha is set after it and put back to 255
        // before the outline.
        paint.setAlpha(100);
        canvas.drawPath(area, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAlpha(255);
        paint.setStrokeWidth(2 * density);
        canvas.drawPath(area, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < n; i++) {
            float x = cx + (float) ((r + 18 * density) * Math.cos(angle(i)));
            float y = cy + (float) ((r + 18 * density) * Math.sin(angle(i))) + 4 * density;
            canvas.drawText(data.get(i).getTitle(), x, y, paint);
        }
    }

    /** 网格的一圈 (values 为 null) 或数据区域: 数值在满分中的比例, 超出满分画在最外圈 */
    private Path polygon(float cx, float cy, List<TitleValueEntity> values, float r) {
        Path p = new Path();
        for (int i = 0; i < data.size(); i++) {
            float ri = r;
            if (values != null) {
                float max = max(i);
                // The ratio is held between 0 and 1. A value of 120 out of 100 sits on the outer
                // ring, and a negative value or a zero full mark goes to the centre.
                ri = max > 0 ? r * Math.min(1f, Math.max(0, values.get(i).getValue()) / max) : 0;
            }
            float x = cx + (float) (ri * Math.cos(angle(i)));
            float y = cy + (float) (ri * Math.sin(angle(i)));
            if (i == 0) {
                p.moveTo(x, y);
            } else {
                p.lineTo(x, y);
            }
        }
        p.close();
        return p;
    }
}
