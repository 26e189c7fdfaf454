/*
 * Vertical index bar that draws the letters A–Z and "#" in equal-height bands. A touch picks a
 * band from its y position, and a drag reports each new band to the listener once. An optional
 * hint view is shown with the chosen letter while the finger is down and hidden on release. The
 * text colour is read from the current theme on every draw.
 */
package cn.tortaza.mrpassword.wiget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.theme.ThemeManager;

import cn.tortaza.mrpassword.R;

public class Sidebar extends View {
    /**
     * Holds 27 entries; index 26 is "#". The touch math and the drawing both divide the view
     * height by this length.
     */
    public static String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    public TextView hintView; // 提示文本框
    /**
     * A value of -1 means nothing is selected. It is also the value restored when the finger
     * lifts.
     */
    public int selectedIndex = -1;
    public Paint paint = new Paint();
    /**
     * The default does nothing, so callbacks are safe before a listener is set; passing null to
     * setOnChooseListener would break that.
     */
    public SidebarListener listener = new SidebarListener() {
        @Override
        public void onLetterChosen(int index) {

        }
    };

    public Sidebar(Context context) {
        super(context);
    }

    public Sidebar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Sidebar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface SidebarListener {
        public void onLetterChosen(int index);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        int oldSelectedIndex = selectedIndex;
        // Truncates toward zero. For example, height 540 and y 100 give 100/540*27 = 5.0, which
        // selects "F". A y just above the top truncates to 0, while y at or past the bottom gives
        // 27 and is rejected below.
        int selectedIndex = (int) (y / getHeight() * LETTERS.length);

        if (action == MotionEvent.ACTION_UP) {
            this.selectedIndex = -1;
            invalidate(); // 重新绘制
            if (hintView != null) hintView.setVisibility(View.GONE);
        } else {
            // Comparing with the old index means a drag that stays inside one band notifies the
            // listener only once.
            if (oldSelectedIndex != selectedIndex) {
                if (selectedIndex >= 0 && selectedIndex < LETTERS.length) {
                    this.selectedIndex = selectedIndex;
                    listener.onLetterChosen(selectedIndex); // 回调监听器
                    invalidate();
                    if (hintView != null) {
                        hintView.setVisibility(View.VISIBLE);
                        // For index 26, 'A'+26 is the character after 'Z', so "#" is shown
                        // instead.
                        if ((char) ('A' + selectedIndex) > 'Z') {
                            hintView.setText("#");
                        } else {
                            hintView.setText((char) ('A' + selectedIndex) + "");
                        }
                    }
                }
            }
        }
        // Returns true for every event, so the bar consumes all touches, including ones outside
        // the letter range.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division leaves any remainder of pixels unused below the last letter.
        int singleHeight = height / LETTERS.length;

        for (int i = 0; i < LETTERS.length; i++) {
            // 从主题属性中取文字颜色
            paint.setColor(ThemeManager.resolveThemeAttr(getContext(), R.attr.apSidebarTextColor));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            float scale = getContext().getResources().getDisplayMetrics().density;
            paint.setTextSize(10*scale + 0.5f);
            float xPos = width / 2.0f - paint.measureText(LETTERS[i]) / 2;
            // The baseline sits at the bottom of band i, so each letter is drawn inside its own
            // band.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
            // Reset clears the colour, typeface and size, which is why they are set again on each
            // pass.
            paint.reset();
        }

    }



    public void setOnChooseListener(SidebarListener listener) {
        this.listener = listener;
    }
}
