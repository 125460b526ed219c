/*
 * Small replacement for the TapTargetView library, whose served versions need androidx Toolbars.
 * Written from the app's calls: a target view with a title, a description and display settings.
 * Colours are colour resource ids, sizes are sp and dp.
 */
package com.getkeepsafe.taptargetview;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

public class TapTarget {
    View view;
    final String title;
    final String description;
    int id;
    int outerCircleColor = android.R.color.black;
    int targetCircleColor = android.R.color.white;
    int titleTextColor = android.R.color.white;
    int descriptionTextColor = android.R.color.white;
    int dimColor = android.R.color.black;
    int titleTextSize = 20;
    int descriptionTextSize = 18;
    int targetRadius = 44;
    Typeface typeface = Typeface.DEFAULT;
    boolean drawShadow, cancelable = true, transparentTarget;
    private Toolbar toolbar;
    private int menuItemId;

    private TapTarget(View view, String title, String description) {
        this.view = view;
        this.title = title;
        this.description = description;
    }

    public static TapTarget forView(View view, String title, String description) {
        return new TapTarget(view, title, description);
    }

    /**
     * Targets the toolbar's navigation button, or the toolbar while it has none.
     */
    public static TapTarget forToolbarNavigationIcon(Toolbar toolbar, String title, String description) {
        TapTarget target = new TapTarget(null, title, description);
        target.toolbar = toolbar;
        return target;
    }

    /**
     * Targets the toolbar's action view of a menu item, or the toolbar while it is not shown.
     */
    public static TapTarget forToolbarMenuItem(Toolbar toolbar, int menuItemId, String title, String description) {
        TapTarget target = forToolbarNavigationIcon(toolbar, title, description);
        target.menuItemId = menuItemId;
        return target;
    }

    /**
     * The view to point at; a toolbar target is looked up when it is drawn, since the toolbar
     * lays out its buttons late.
     */
    View view() {
        if (toolbar == null) {
            return view;
        }
        if (menuItemId != 0) {
            View item = toolbar.findViewById(menuItemId);
            return item != null ? item : toolbar;
        }
        Drawable icon = toolbar.getNavigationIcon();
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (icon != null && child instanceof ImageButton && ((ImageButton) child).getDrawable() == icon) {
                return child;
            }
        }
        return toolbar;
    }

    public TapTarget id(int id) {
        this.id = id;
        return this;
    }

    public TapTarget outerCircleColor(int color) {
        outerCircleColor = color;
        return this;
    }

    public TapTarget targetCircleColor(int color) {
        targetCircleColor = color;
        return this;
    }

    public TapTarget titleTextSize(int sp) {
        titleTextSize = sp;
        return this;
    }

    public TapTarget titleTextColor(int color) {
        titleTextColor = color;
        return this;
    }

    public TapTarget descriptionTextSize(int sp) {
        descriptionTextSize = sp;
        return this;
    }

    public TapTarget descriptionTextColor(int color) {
        descriptionTextColor = color;
        return this;
    }

    /**
     * Sets the title's and the description's colour at once.
     */
    public TapTarget textColor(int color) {
        titleTextColor = color;
        descriptionTextColor = color;
        return this;
    }

    public TapTarget textTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public TapTarget dimColor(int color) {
        dimColor = color;
        return this;
    }

    public TapTarget drawShadow(boolean drawShadow) {
        this.drawShadow = drawShadow;
        return this;
    }

    public TapTarget cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public TapTarget transparentTarget(boolean transparentTarget) {
        this.transparentTarget = transparentTarget;
        return this;
    }

    public TapTarget targetRadius(int dp) {
        targetRadius = dp;
        return this;
    }
}
