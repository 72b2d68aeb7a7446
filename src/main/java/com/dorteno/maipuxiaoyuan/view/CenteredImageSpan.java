/*
 * Draws its drawable vertically centred on the text line it sits in, instead of on the baseline,
 * by translating the canvas before drawing.
 */
package com.dorteno.maipuxiaoyuan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Text centre is the mean of y+ascent and y+descent; subtract half the drawable height.
        // Example: y=100, ascent=-40, descent=10, bounds bottom 40 gives (200-30)/2-20 = 65; the
        // next line then draws 2 pixels higher.
        int transY =((y +y+ fontMetrics.descent + fontMetrics.ascent)/2)-(drawable.getBounds().bottom/2);
        canvas.save();
        canvas.translate(x, transY-2);
        drawable.draw(canvas);
        canvas.restore();
    }
}
