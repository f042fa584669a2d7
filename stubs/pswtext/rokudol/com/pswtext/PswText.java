// Stand-in for PswText (not served by any registry): six password boxes filled from the number keys.
package rokudol.com.pswtext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

public class PswText extends View {

    public interface TextWatcher {
        void textChanged(String password, boolean isFinishInput);
    }

    private static final int PSW_LENGTH = 6;
    private final StringBuilder psw = new StringBuilder();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextWatcher textWatcher;

    /**
     * Unlike the library view, this stub reads none of its own XML attributes, such as the
     * password length or colours. It always draws six gray boxes with black dots.
     */
    public PswText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusableInTouchMode(true);
        setOnClickListener(v -> {
            requestFocus();
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this, 0);
        });
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    public String getPsw() {
        return psw.toString();
    }

    public void clearPsw() {
        psw.setLength(0);
        changed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            if (psw.length() < PSW_LENGTH) {
                psw.append((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
                changed();
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (psw.length() > 0) {
                psw.setLength(psw.length() - 1);
                changed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
        return new BaseInputConnection(this, false);
    }

    private void changed() {
        invalidate();
        if (textWatcher != null) {
            textWatcher.textChanged(getPsw(), psw.length() == PSW_LENGTH);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float box = getWidth() / (float) PSW_LENGTH;
        for (int i = 0; i < PSW_LENGTH; i++) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            canvas.drawRect(i * box + 2, 2, (i + 1) * box - 2, getHeight() - 2, paint);
            if (i < psw.length()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.BLACK);
                canvas.drawCircle(i * box + box / 2, getHeight() / 2f, box / 8, paint);
            }
        }
    }
}
