/*
 * Grid view that paints per-cell decorations in the current theme's text color before its children
 * draw. For each visible child it draws a thin translucent line along the cell's bottom edge, and
 * it draws a rectangle over the child whose index equals the adapter's clickedday.
 */
package com.bp.solitaire;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;

class GameLayoutMonthGrid extends GridView
{
    final __GameLayout outer;
    final Paint paint;
    final DisplayMetrics metrics;
    final MonthAdapter adapter;

    @Override
    public void dispatchDraw(Canvas canvas)
    {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            View view = getChildAt(i);
            int bottom = view.getBottom();
            int left = view.getLeft();
            int right = view.getRight();
            int top = view.getTop();
            // Alpha 80 of 255 keeps the text color's RGB at roughly 31% opacity.
            paint.setColor(Color.argb(80, Color.red(outer.act._BE.TextColor), Color.green(outer.act._BE.TextColor), Color.blue(outer.act._BE.TextColor)));
            // Half a density-independent pixel, rounded: density 3 gives 2 px, density 1 gives 1
            // px.
            paint.setStrokeWidth(Math.round(metrics.density * 0.5F));
            float leftX = left;
            float bottomY = bottom;
            float rightX = right;
            canvas.drawLine(leftX, bottomY, rightX, bottomY, paint);
            // clickedday is compared with the child index i, not with an adapter position.
            if (adapter.clickedday == i) {
                canvas.drawRect(leftX, top, rightX, bottomY, paint);
            }
        }

        // Children draw after the lines, so opaque cell backgrounds cover them.
        super.dispatchDraw(canvas);
    }

    public GameLayoutMonthGrid(__GameLayout __gamelayout, Context context, Paint paint1, DisplayMetrics displaymetrics, MonthAdapter monthadapter)
    {
        super(context);
        outer = __gamelayout;
        paint = paint1;
        metrics = displaymetrics;
        adapter = monthadapter;
    }
}
