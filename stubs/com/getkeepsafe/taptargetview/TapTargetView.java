/*
 * Small replacement for the TapTargetView library, whose served versions need androidx Toolbars.
 * Written from the app's calls: an overlay on the activity that dims it, rings the target with a
 * circle and shows the title and description beside it. A tap on the target calls the listener,
 * whose default dismisses the overlay; a tap elsewhere dismisses it when the target is cancelable.
 */
package com.getkeepsafe.taptargetview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class TapTargetView extends View {

    public static class Listener {
        public void onTargetClick(TapTargetView view) {
            view.dismiss(true);
        }
    }

    private final TapTarget target;
    private final Listener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int[] centre = new int[2];

    TapTargetView(Context context, TapTarget target, Listener listener) {
        super(context);
        this.target = target;
        this.listener = listener != null ? listener : new Listener();
        textPaint.setTypeface(target.typeface);
    }

    public static TapTargetView showFor(Activity activity, TapTarget target, Listener listener) {
        TapTargetView view = new TapTargetView(activity, target, listener);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Here the view is removed at once and the argument is ignored, whereas the library's dismiss
     * plays an exit animation and then reports the dismissal to the listener.
     */
    public void dismiss(boolean tappedTarget) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private float px(int value, int unit) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    private int colour(int res, int alpha) {
        int colour = ContextCompat.getColor(getContext(), res);
        return Color.argb(alpha, Color.red(colour), Color.green(colour), Color.blue(colour));
    }

    /**
     * The target's centre in this view's coordinates.
     */
    private void locateTarget() {
        View view = target.view();
        int[] own = new int[2];
        int[] other = new int[2];
        getLocationInWindow(own);
        view.getLocationInWindow(other);
        centre[0] = other[0] - own[0] + view.getWidth() / 2;
        centre[1] = other[1] - own[1] + view.getHeight() / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        locateTarget();
        float radius = px(target.targetRadius, TypedValue.COMPLEX_UNIT_DIP);
        canvas.drawColor(colour(target.dimColor, 0x66));

        paint.setStyle(Paint.Style.FILL);
        if (target.drawShadow) {
            paint.setColor(Color.argb(0x33, 0, 0, 0));
            canvas.drawCircle(centre[0], centre[1] + radius / 10, radius * 4, paint);
        }
        paint.setColor(colour(target.outerCircleColor, 0xF0));
        canvas.drawCircle(centre[0], centre[1], radius * 4, paint);
        paint.setColor(colour(target.targetCircleColor, 0xFF));
        paint.setStyle(target.transparentTarget ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(px(3, TypedValue.COMPLEX_UNIT_DIP));
        canvas.drawCircle(centre[0], centre[1], radius, paint);

        // The text goes below a target in the upper half of the screen, above one in the lower.
        int width = Math.max(1, getWidth() - (int) px(48, TypedValue.COMPLEX_UNIT_DIP));
        StaticLayout title = text(target.title, target.titleTextSize, target.titleTextColor, width);
        StaticLayout description = text(target.description, target.descriptionTextSize, target.descriptionTextColor, width);
        float height = title.getHeight() + description.getHeight();
        float top = centre[1] < getHeight() / 2 ? centre[1] + radius * 1.5f : centre[1] - radius * 1.5f - height;
        canvas.save();
        canvas.translate(px(24, TypedValue.COMPLEX_UNIT_DIP), top);
        title.draw(canvas);
        canvas.translate(0, title.getHeight());
        description.draw(canvas);
        canvas.restore();
    }

    private StaticLayout text(String text, int sp, int colour, int width) {
        TextPaint paint = new TextPaint(textPaint);
        paint.setTextSize(px(sp, TypedValue.COMPLEX_UNIT_SP));
        paint.setColor(colour(colour, 0xFF));
        return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            locateTarget();
            float radius = px(target.targetRadius, TypedValue.COMPLEX_UNIT_DIP);
            if (Math.hypot(event.getX() - centre[0], event.getY() - centre[1]) <= radius) {
                listener.onTargetClick(this);
            } else if (target.cancelable) {
                dismiss(false);
            }
        }
        return true;
    }
}
