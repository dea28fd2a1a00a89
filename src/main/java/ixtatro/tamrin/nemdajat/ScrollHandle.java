/*
 * Draws a small page-number tab that PDFView moves along its scroll axis and that the user can
 * drag to scroll the document. setupLayout attaches the tab to the PDFView and must run before the
 * position and touch code can act. setScroll turns a 0-to-1 scroll fraction into pixels for
 * setPosition, which clamps the value, moves the tab and refreshes relativePosition. Dragging runs
 * the same path backwards and hands a fraction to PDFView, and a shared Handler hides the tab one
 * second after hideDelayed.
 */
package ixtatro.tamrin.nemdajat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.Util;

public class ScrollHandle extends RelativeLayout implements com.github.barteksc.pdfviewer.scroll.ScrollHandle {

    /**
     * Correction shared by setPosition and onTouchEvent: it is subtracted from each requested
     * coordinate, then recomputed from the new coordinate, the tab size along the axis and the
     * PDFView size.
     */
    private float relativePosition = 0;

    protected Context context;
    protected TextView pageNumView;
    private boolean isLeftOrTop;
    private float touchOffset;

    private PDFView pdfView;

    /**
     * Created with no Looper argument, so it posts to the thread that builds the view; setScroll
     * and a touch down remove the pending hideRunnable.
     */
    private Handler handler = new Handler();
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };


    public ScrollHandle(Context context) {
        this(context, false);
    }

    public ScrollHandle(Context context, boolean isLeftOrTop) {
        super(context);
        this.context = context;
        this.isLeftOrTop = isLeftOrTop;
        pageNumView = new TextView(context);
        setVisibility(INVISIBLE);
        setTextColor(Color.BLACK);
        setTextSize(14);
    }

    @Override
    public void setupLayout(PDFView pdfView) {
        int align;
        Drawable background;
        int width, height;

        // When isSwipeVertical() is true, the handle is 40 by 28 and moves along Y. Otherwise it is 28 by 40 and
        // moves along X. The 28 must match the clamp in setPosition.
        if (pdfView.isSwipeVertical()) {
            width = 40;
            height = 28;
            if (isLeftOrTop) {
                align = RelativeLayout.ALIGN_PARENT_LEFT;
                background = ContextCompat.getDrawable(context, R.drawable.default_scroll_handle_left);
            } else {
                align = RelativeLayout.ALIGN_PARENT_RIGHT;
                background = ContextCompat.getDrawable(context, R.drawable.default_scroll_handle_right);
            }
        } else {
            width = 28;
            height = 40;
            if (isLeftOrTop) {
                align = RelativeLayout.ALIGN_PARENT_TOP;
                background = ContextCompat.getDrawable(context, R.drawable.default_scroll_handle_top);
            } else {
                align = RelativeLayout.ALIGN_PARENT_BOTTOM;
                background = ContextCompat.getDrawable(context, R.drawable.default_scroll_handle_bottom);
            }
        }

        // setBackground exists only from API 16, so older devices use the older setter.
        if (Build.VERSION.SDK_INT < 16) {
            setBackgroundDrawable(background);
        } else {
            setBackground(background);
        }

        LayoutParams lp = new LayoutParams(Util.getDP(context, width), Util.getDP(context, height));
        lp.setMargins(0, 0, 0, 0);

        LayoutParams tvlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvlp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(pageNumView, tvlp);

        lp.addRule(align);

        pdfView.addView(this, lp);

        // Until this assignment pdfView is null, so setScroll skips positioning and onTouchEvent
        // falls back to the default handling.
        this.pdfView = pdfView;
    }

    private void updateRelativePosition() {
        float position, scrollSize, parentSize;
        if (pdfView.isSwipeVertical()) {
            position = getY();
            scrollSize = getHeight();
            parentSize = pdfView.getHeight();
        } else {
            position = getX();
            scrollSize = getWidth();
            parentSize = pdfView.getWidth();
        }

        // With a 56-pixel tab, a PDFView 1000 pixels tall, coordinate 472 and a previous value of
        // 28, this gives (472 + 28) / 1000 * 56 = 28 again, so steady scrolling keeps the value
        // stable.
        relativePosition = (position + relativePosition) / parentSize * scrollSize;
    }

    private boolean isPdfReady() {
        // Dragging is handled only once pages are loaded and the document is larger than the view.
        return pdfView != null && pdfView.getPageCount() > 0 && !pdfView.documentFitsView();
    }

    private void setPosition(float newPos) {
        // Non-finite requests leave the tab where it is, so it never gets NaN or infinite
        // coordinates.
        if (Float.isInfinite(newPos) || Float.isNaN(newPos)) {
            return;
        }
        float pdfViewSize;
        if (pdfView.isSwipeVertical()) {
            pdfViewSize = pdfView.getHeight();
        } else {
            pdfViewSize = pdfView.getWidth();
        }

        // The clamp keeps the whole tab inside the view, from 0 up to the view size minus the
        // tab's 28 dp thickness.
        float pos = newPos - relativePosition;
        if (pos < 0) {
            pos = 0;
        } else if (pos > pdfViewSize - Util.getDP(context, 28)) {
            pos = pdfViewSize - Util.getDP(context, 28);
        }

        if (pdfView.isSwipeVertical()) {
            setY(pos);
        } else {
            setX(pos);
        }

        updateRelativePosition();
        invalidate();
    }

    @Override
    public void setScroll(float position) {
        // A visible tab that keeps scrolling has its pending hide removed, so it stays up while
        // the document moves.
        if (!shown()) {
            show();
        } else {
            handler.removeCallbacks(hideRunnable);
        }
        if (pdfView != null) {
            // Example: fraction 0.5 on a 1000-pixel PDFView asks for 500, and with
            // relativePosition 28 the tab lands at 472.
            float offset = position * (pdfView.isSwipeVertical() ? pdfView.getHeight() : pdfView.getWidth());
            setPosition(offset);
        }
    }

    @Override
    public void setPageNum(int pageNum) {
        String text = String.valueOf(pageNum);
        if (!pageNumView.getText().equals(text)) {
            pageNumView.setText(text);
        }
    }

    @Override
    public boolean shown() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void hideDelayed() {
        handler.postDelayed(hideRunnable, 1000);
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void destroyLayout() {
        pdfView.removeView(this);
    }

    @Override
    public void hide() {
        setVisibility(INVISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPdfReady()) {
            return super.onTouchEvent(event);
        }
        float pos;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Stops any fling and records where inside the tab the finger landed, so the tab
                // does not jump. No break follows, so the down event also runs the move code.
                pdfView.stopFling();
                handler.removeCallbacks(hideRunnable);
                if (pdfView.isSwipeVertical()) {
                    touchOffset = event.getRawY() - getY();
                } else {
                    touchOffset = event.getRawX() - getX();
                }

            case MotionEvent.ACTION_MOVE:
                if (pdfView.isSwipeVertical()) {
                    // Adding relativePosition cancels its subtraction in setPosition, so the tab
                    // follows the raw coordinate minus touchOffset.
                    pos = event.getRawY() - touchOffset + relativePosition;
                    setPosition(pos);
                    // Dividing by the tab height undoes the multiplication in
                    // updateRelativePosition. PDFView therefore gets (coordinate + previous
                    // relativePosition) / view size, the same kind of fraction that setScroll
                    // turns into pixels.
                    pdfView.setPositionOffset(relativePosition / (float) getHeight(), false);
                } else {
                    pos = event.getRawX() - touchOffset + relativePosition;
                    setPosition(pos);
                    pdfView.setPositionOffset(relativePosition / (float) getWidth(), false);
                }

                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                // Releasing schedules the one-second hide and lets PDFView snap to a page.
                hideDelayed();
                pdfView.performPageSnap();
                return true;
        }

        return super.onTouchEvent(event);
    }

    public void setTextColor(int color) {
        pageNumView.setTextColor(color);
    }

    public void setTextSize(int size) {
        pageNumView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

}
