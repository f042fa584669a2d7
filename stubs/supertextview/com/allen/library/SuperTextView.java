// Stand-in for SuperTextView 2.1.x (not served by any registry): a row with left, centre and right texts and an optional shape background.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * XML attributes (declare them as {@code <attr>} in the app's res/values; they are found by name, so the stub needs
 * no R): sLeftTextString, sCenterTextString, sRightTextString, sLeftTextColor, sCenterTextColor, sRightTextColor,
 * sLeftTextSize, sCenterTextSize, sRightTextSize, sLeftIconRes, sRightIconRes, sShapeSolidColor, sShapeStrokeColor,
 * sShapeStrokeWidth, sShapeCornersRadius, sUseShape.
 */
public class SuperTextView extends RelativeLayout {
    private final TextView leftView;
    private final TextView centerView;
    private final TextView rightView;
    private int shapeSolidColor;
    private int shapeStrokeColor;
    private int shapeStrokeWidth;
    private float shapeCornersRadius;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Left: optional icon, then the text.
        LinearLayout left = new LinearLayout(context);
        left.setGravity(Gravity.CENTER_VERTICAL);
        int leftIcon = attrs == null ? 0 : readResourceId(attrs, "sLeftIconRes");
        if (leftIcon != 0) {
            left.addView(icon(leftIcon, false));
        }
        leftView = new TextView(context);
        left.addView(leftView);
        LayoutParams leftLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftLp.addRule(ALIGN_PARENT_LEFT);
        leftLp.addRule(CENTER_VERTICAL);
        addView(left, leftLp);

        centerView = new TextView(context);
        centerView.setGravity(Gravity.CENTER);
        LayoutParams centerLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerLp.addRule(CENTER_IN_PARENT);
        addView(centerView, centerLp);

        // Right: the text, then an optional icon (e.g. an arrow).
        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        rightView = new TextView(context);
        right.addView(rightView);
        int rightIcon = attrs == null ? 0 : readResourceId(attrs, "sRightIconRes");
        if (rightIcon != 0) {
            right.addView(icon(rightIcon, true));
        }
        LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightLp.addRule(ALIGN_PARENT_RIGHT);
        rightLp.addRule(CENTER_VERTICAL);
        addView(right, rightLp);

        if (attrs != null) {
            applyText(attrs, leftView, "sLeftTextString", "sLeftTextColor", "sLeftTextSize");
            applyText(attrs, centerView, "sCenterTextString", "sCenterTextColor", "sCenterTextSize");
            applyText(attrs, rightView, "sRightTextString", "sRightTextColor", "sRightTextSize");
            TypedArray a = obtain(attrs, "sShapeSolidColor");
            if (a != null) {
                shapeSolidColor = a.getColor(0, 0);
                a.recycle();
            }
            a = obtain(attrs, "sShapeStrokeColor");
            if (a != null) {
                shapeStrokeColor = a.getColor(0, 0);
                a.recycle();
            }
            a = obtain(attrs, "sShapeStrokeWidth");
            if (a != null) {
                shapeStrokeWidth = a.getDimensionPixelSize(0, 0);
                a.recycle();
            }
            a = obtain(attrs, "sShapeCornersRadius");
            if (a != null) {
                shapeCornersRadius = a.getDimension(0, 0);
                a.recycle();
            }
            a = obtain(attrs, "sUseShape");
            if (a != null) {
                boolean use = a.getBoolean(0, false);
                a.recycle();
                if (use) {
                    useShape();
                }
            }
        }
    }

    public SuperTextView setCenterString(CharSequence text) {
        centerView.setText(text);
        return this;
    }

    public SuperTextView setRightString(CharSequence text) {
        rightView.setText(text);
        return this;
    }

    /** Takes effect on the next useShape(). */
    public SuperTextView setShapeSolidColor(int color) {
        shapeSolidColor = color;
        return this;
    }

    /** Takes effect on the next useShape(). */
    public SuperTextView setShapeStrokeColor(int color) {
        shapeStrokeColor = color;
        return this;
    }

    /** Sets the background to a rounded rectangle in the shape colours, stroke width and corner radius. */
    public SuperTextView useShape() {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(shapeSolidColor);
        shape.setStroke(shapeStrokeWidth, shapeStrokeColor);
        shape.setCornerRadius(shapeCornersRadius);
        setBackground(shape);
        return this;
    }

    private ImageView icon(int resId, boolean afterText) {
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(resId);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        if (afterText) {
            lp.leftMargin = gap;
        } else {
            lp.rightMargin = gap;
        }
        icon.setLayoutParams(lp);
        return icon;
    }

    private void applyText(AttributeSet attrs, TextView view, String textAttr, String colorAttr, String sizeAttr) {
        TypedArray a = obtain(attrs, textAttr);
        if (a != null) {
            view.setText(a.getText(0));
            a.recycle();
        }
        a = obtain(attrs, colorAttr);
        if (a != null) {
            view.setTextColor(a.getColorStateList(0));
            a.recycle();
        }
        a = obtain(attrs, sizeAttr);
        if (a != null) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(0, view.getTextSize()));
            a.recycle();
        }
    }

    private int readResourceId(AttributeSet attrs, String name) {
        TypedArray a = obtain(attrs, name);
        if (a == null) {
            return 0;
        }
        int id = a.getResourceId(0, 0);
        a.recycle();
        return id;
    }

    /** The attribute looked up by name in the app's resources; null if it is not declared or not set. */
    private TypedArray obtain(AttributeSet attrs, String name) {
        int attrId = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        if (attrId == 0) {
            return null;
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{attrId});
        if (!a.hasValue(0)) {
            a.recycle();
            return null;
        }
        return a;
    }
}
