// Stand-in for MarqueeView 1.4.x (not served by any registry): flips through one-line messages, one at a time.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class MarqueeView<T> extends ViewFlipper {
    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 1000;

    public MarqueeView(Context context) {
        this(context, null);
    }

    /**
     * Only the attributes ViewFlipper knows are read here. The library's own marquee attributes,
     * such as interval, animation duration, text size, text colour and direction, are ignored, so
     * this stub always uses the fixed values set in code.
     */
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
    }

    /** Shows the messages in turn, each sliding in from below; one message stays still. Null or empty is ignored. */
    public void startWithList(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        stopFlipping();
        removeAllViews();
        clearAnimation();
        for (T message : list) {
            addView(itemView(message));
        }
        setDisplayedChild(0);
        if (list.size() > 1) {
            setInAnimation(slide(1f, 0f));
            setOutAnimation(slide(0f, -1f));
            startFlipping();
        } else {
            setInAnimation(null);
            setOutAnimation(null);
        }
    }

    private TextView itemView(T message) {
        TextView text = new TextView(getContext());
        text.setText(message instanceof CharSequence ? (CharSequence) message : String.valueOf(message));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setTextColor(0xFF000000);
        text.setSingleLine(true);
        text.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        return text;
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }
}
