/*
 * Stand-in for com.amap.api.maps.MapView of the AMap (Gaode) 3D map SDK (4.x API, 2016-2017). Not the
 * real SDK's tile map: a plain view that paints a light map area with the circles, polylines, markers
 * (and their info windows) and the my-location dot of its AMap, placed by AMap's projection of the
 * camera, and that reports taps to AMap. The lifecycle calls have nothing to do here.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.List;

public class MapView extends View {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp = getResources().getDisplayMetrics().density;
    private final int touchSlop;
    private float downX, downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
        for (Circle circle : map.circles) {
            PointF c = map.toScreen(circle.getCenter());
            float r = map.metresToPixels(circle.getRadius(), circle.getCenter().latitude);
            fillAndStroke(canvas, c, r, circle.getFillColor(), circle.getStrokeColor(), circle.getStrokeWidth());
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * dp);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (Polyline line : map.polylines) {
            paint.setColor(line.getColor());
            List<LatLng> points = line.getPoints();
            for (int i = 0; i + 1 < points.size(); i++) {
                PointF a = map.toScreen(points.get(i)), b = map.toScreen(points.get(i + 1));
                canvas.drawLine(a.x, a.y, b.x, b.y, paint);
            }
        }
        drawMyLocation(canvas);
        for (Marker marker : map.markers) {
            if (marker.isVisible() && marker.getPosition() != null) {
                drawMarker(canvas, marker);
            }
        }
    }

    private void fillAndStroke(Canvas canvas, PointF c, float r, int fill, int stroke, float strokeWidth) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fill);
        canvas.drawCircle(c.x, c.y, r, paint);
        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(stroke);
            canvas.drawCircle(c.x, c.y, r, paint);
        }
    }

    private void drawMyLocation(Canvas canvas) {
        Location location = map.myLocation;
        if (!map.myLocationEnabled || location == null) {
            return;
        }
        PointF p = map.toScreen(new LatLng(location.getLatitude(), location.getLongitude()));
        float accuracy = map.metresToPixels(location.getAccuracy(), location.getLatitude());
        if (map.myLocationStyle != null) {
            fillAndStroke(canvas, p, accuracy, map.myLocationStyle.getRadiusFillColor(),
                    map.myLocationStyle.getStrokeColor(), map.myLocationStyle.getStrokeWidth());
        } else {
            fillAndStroke(canvas, p, accuracy, Color.argb(40, 0, 120, 255), Color.argb(120, 0, 120, 255), dp);
        }
        Bitmap icon = bitmapOf(map.myLocationStyle == null ? null : map.myLocationStyle.getMyLocationIcon());
        canvas.save();
        canvas.rotate(map.myLocationRotateAngle, p.x, p.y);
        if (icon != null) {
            canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight() / 2f, null);
        } else {
            fillAndStroke(canvas, p, 6 * dp, Color.rgb(0, 120, 255), Color.WHITE, 2 * dp);
        }
        canvas.restore();
    }

    private void drawMarker(Canvas canvas, Marker marker) {
        PointF p = map.toScreen(marker.getPosition());
        List<BitmapDescriptor> icons = marker.getIcons();
        Bitmap icon = bitmapOf(icons.isEmpty() ? null : icons.get(0));
        float top;
        if (icon != null) {
            canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight() / 2f, null);
            top = p.y - icon.getHeight() / 2f;
        } else {
            fillAndStroke(canvas, p, 8 * dp, Color.rgb(0xE5, 0x39, 0x35), Color.WHITE, 2 * dp);
            top = p.y - 8 * dp;
        }
        if (marker.isInfoWindowShown()) {
            String text = marker.getTitle() == null ? "" : marker.getTitle();
            if (marker.getSnippet() != null) {
                text = text + " " + marker.getSnippet();
            }
            float w = paint.measureText(text) + 16 * dp, h = paint.getTextSize() + 12 * dp;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawRect(p.x - w / 2, top - h - 4 * dp, p.x + w / 2, top - 4 * dp, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(text, p.x - w / 2 + 8 * dp, top - 4 * dp - 6 * dp - paint.descent(), paint);
        }
    }

    private static Bitmap bitmapOf(BitmapDescriptor descriptor) {
        Bitmap bitmap = descriptor == null ? null : descriptor.getBitmap();
        return bitmap == null || bitmap.isRecycled() ? null : bitmap;
    }

    /** Whether (x, y) falls on the marker as drawn (its icon, or the default dot). */
    boolean hits(Marker marker, float x, float y) {
        if (!marker.isVisible() || marker.getPosition() == null) {
            return false;
        }
        PointF p = map.toScreen(marker.getPosition());
        List<BitmapDescriptor> icons = marker.getIcons();
        Bitmap icon = bitmapOf(icons.isEmpty() ? null : icons.get(0));
        float halfW = icon != null ? icon.getWidth() / 2f : 12 * dp;
        float halfH = icon != null ? icon.getHeight() / 2f : 12 * dp;
        return Math.abs(x - p.x) <= halfW && Math.abs(y - p.y) <= halfH;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) <= touchSlop && Math.abs(event.getY() - downY) <= touchSlop) {
                    map.onTap(event.getX(), event.getY());
                }
                return true;
            // Drags and pinches are taken without moving the camera, unlike the SDK's map, which
            // pans and zooms with them.
            default:
                return true;
        }
    }
}
