/*
 * Draws a column title as one line of text centered in the view and turned by the current
 * orientation. onLayout measures the full title against the measured width and height, picks the
 * orientation (configured, or derived from the fit for AUTO) and chooses between the full and the
 * shortened title. onDraw then rotates the canvas about the center and draws the chosen text. All
 * instances share one static TextPaint, set up once in initConstants and used through textPaint.
 */
package com.ixtedor.strataledge.gui.column.defaultimpl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.gui.column.ColumnHeaderView;

import java.beans.PropertyChangeEvent;
import java.util.Locale;
import java.util.Map;

public class DefaultColumnHeaderView extends ColumnHeaderView {
    /**
     * Shared by every header, so a change made through textPaint on one instance shows in all of
     * them.
     */
    private static TextPaint TEXT_PAINT;

    private Map<Locale, String> mapRegionalTitles;
    private String strShortText;
    private String strText;
    private String strPresentedText;

    protected TextPaint textPaint;

    public DefaultColumnHeaderView(Context context) {
        super(context);
    }

    public DefaultColumnHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultColumnHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void drawAligmentLines(Canvas canvas) {
        int width   = getMeasuredWidth();
        int height  = getMeasuredHeight();

        float hw     = width / 2.0f;
        float hh     = height / 2.0f;

        // vertical center
        canvas.drawLine(hw, 0.0f, hw, getBottom(), textPaint);
        // horizontal center
        canvas.drawLine(0.0f, hh, getRight(), hh, textPaint);
    }

    /**
     * Initializes constants such as text paint in order to avoid memory re allocation.
     */
    private void initConstants() {
        // The paint is created only on the first call: a 14-pixel black monospace font, aligned to
        // center on its x coordinate. onDraw relies on that alignment to center the text at hw.
        if (TEXT_PAINT == null) {
            TEXT_PAINT = new TextPaint();
            TEXT_PAINT.setColor(Color.BLACK);
            TEXT_PAINT.setTextAlign(Paint.Align.CENTER);
            TEXT_PAINT.setTextSize(14);
            TEXT_PAINT.setTypeface(Typeface.MONOSPACE);
            TEXT_PAINT.setAntiAlias(true);
        }
    }

    private void onLayoutAutoOrientation(float textWidth, int width, int height) {
        // AUTO keeps the text horizontal while it fits the width; otherwise it turns 90 degrees
        // and checks against the height instead. For example, with width 40 and height 120, a
        // 30-pixel title stays horizontal, an 80-pixel one turns, and a 150-pixel one turns and is
        // shortened.
        if (textWidth >= width) {
            onLayoutVerticalOrientation(textWidth, width, height, Orientation.VERTICAL_90);
        } else {
            orientation = Orientation.HORIZONTAL;
        }
    }

    private void onLayoutHorizontalOrientation(float textWidth, int width, int height) {
        orientation = Orientation.HORIZONTAL;
        // draw short title if it can't fit the width
        if (textWidth >= width) {
            strPresentedText = strShortText;
        }
    }

    private void onLayoutVerticalOrientation(float textWidth, int width, int height,
            Orientation vertiOrientation) {
        orientation = vertiOrientation;
        // draw short title if it can't fit the height
        if (textWidth >= height) {
            strPresentedText = strShortText;
        }
    }

    @Override
    public final String getShortTitle() {
        return strShortText;
    }
    @Override
    public final String getTitle() {
        return strText;
    }

    @Override
    public String getTitle(Locale locale) {
        // try to pick a text for the user locale
        if (mapRegionalTitles == null) return strText;
        // When a map is present there is no fallback to strText: if neither the locale nor
        // LocaleManager.ENUS has an entry, null is returned.
        String title = mapRegionalTitles.get(locale);
        // fallback to an US english text
        if (title == null) title = mapRegionalTitles.get(LocaleManager.ENUS);
        return title;
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        initConstants();
        // don't show empty header, instead display a message
        strText         = "HEADER";
        strShortText    = "H...";
        strPresentedText= strText;

        // textPaint points at the shared static paint, and AUTO lets onLayout choose the
        // orientation from how the title fits.
        textPaint       = TEXT_PAINT;
        configuredOrientation = Orientation.AUTO;

        setBackgroundResource(R.drawable.view_border_tr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        float hw = width / 2.0f;
        float hh = height / 2.0f;

        canvas.save();
        // the measured dimensions are used to simplify text drawing
        canvas.rotate(orientation.angle, hw, hh);

        // lower the baseline by a quarter of the text size to center the text vertically
        float verticalAdjust = (textPaint.getTextSize() * .25f);
        // With the default 14-pixel size, the baseline drops by 3.5 pixels.
        canvas.drawText(strPresentedText, hw, hh + verticalAdjust, textPaint);

        canvas.restore();
    }

    /**
     * The layout calculation must match onDraw to avoid displacements.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width               = getMeasuredWidth();
        int height              = getMeasuredHeight();
        // The full title is measured even when the short one ends up drawn. strPresentedText is
        // reset on each pass, so a larger size brings the full title back.
        float textWidth         = textPaint.measureText(strText);
        // use strText as default
        strPresentedText        = strText;

        switch (configuredOrientation) {
            case HORIZONTAL:
                onLayoutHorizontalOrientation(textWidth, width, height);
                break;

            case VERTICAL_90:
            case VERTICAL_270:
                onLayoutVerticalOrientation(textWidth, width, height, configuredOrientation);
                break;

            case AUTO:
                onLayoutAutoOrientation(textWidth, width, height);
                break;

            default:
                break;
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
    }

    public void setHeight(int height) {
        // Moves only the bottom edge and keeps the top. It sets the bounds directly, without a new
        // layout pass.
        setBottom(getTop() + height);
    }

    @Override
    public final void setTitle(String title) {
        if (ValidatorUtils.validateNotNull(title)) {
            strText = title;
            // The short form is the first character plus an ellipsis: "Lithology" gives "L...",
            // and an empty title gives "...".
            strShortText = title.substring(0, Math.min(1, title.length())) + "...";
            // use strText as default
            strPresentedText = strText;
        }
    }

    @Override
    public void setTitle(Locale locale, Map<Locale, String> titles) {
        mapRegionalTitles = titles;

        // Unlike getTitle(Locale), a missing locale entry has no US English fallback here. The
        // lookup result, possibly null, goes to setTitle, whose validator check decides whether it
        // is kept.
        String title = mapRegionalTitles.get(locale);
        // use the provided title
        setTitle(title);
    }
}
