/*
 * Stand-in for the PIN pad library's PinInputView: a row of four dots over digit keys 0-9, a
 * cancel key that drops the last digit and a clear key. Once four digits are in, the listener is
 * called with them.
 */
package com.tapapk.pininputview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PinInputView extends LinearLayout {

    public static final int LENGTH = 4;
    public static final String CANCEL = "←";
    public static final String CLEAR = "C";

    /** The row of dots, which shakes on a wrong PIN. */
    public TextView pointsView;
    public OnPinEnteredListener listener;
    public final StringBuilder pin = new StringBuilder();

    public interface OnPinEnteredListener {
        void onPinEntered(String pin);
    }

    public PinInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pointsView = new TextView(context);
        pointsView.setGravity(Gravity.CENTER);
        pointsView.setTextSize(24);
        addView(pointsView);
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", CLEAR, "0", CANCEL};
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row);
            }
            final String key = keys[i];
            TextView button = new TextView(context);
            button.setText(key);
            button.setTag(key);
            button.setTextSize(24);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(v -> press(key));
            row.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        showDots();
    }

    public void press(String key) {
        if (CLEAR.equals(key)) {
            pin.setLength(0);
        } else if (CANCEL.equals(key)) {
            if (pin.length() > 0) {
                pin.setLength(pin.length() - 1);
            }
        } else if (pin.length() < LENGTH) {
            pin.append(key);
            if (pin.length() == LENGTH && listener != null) {
                showDots();
                listener.onPinEntered(pin.toString());
                return;
            }
        }
        showDots();
    }

    /** Clears the digits typed. */
    public void clear() {
        pin.setLength(0);
        showDots();
    }

    public void showDots() {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            dots.append(i < pin.length() ? '●' : '○');
        }
        pointsView.setText(dots);
    }

    public void setNumColor(int color) {
        for (int digit = 0; digit <= 9; digit++) {
            key(String.valueOf(digit)).setTextColor(color);
        }
    }

    public void setPointColor(int color) {
        pointsView.setTextColor(color);
    }

    public void setCancelButtonColor(int color) {
        key(CANCEL).setTextColor(color);
    }

    public void setClearButtonColor(int color) {
        key(CLEAR).setTextColor(color);
    }

    /** The key that shows this text. */
    public TextView key(String text) {
        return findViewWithTag(text);
    }
}
