// Stands in for the MaterialShowcaseView library, which no registry serves: a mask over the activity
// with a clear circle around the target view, the content text beside it and an optional skip label
// (id tv_skip); a touch dismisses it when asked, and the listeners hear when it shows and goes.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseView extends FrameLayout {
    private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<IShowcaseListener> listeners = new ArrayList<>();
    private final TextView content;
    private final TextView skip;
    private View target;
    private int maskColour = 0xDD000000;
    private boolean dismissOnTouch;
    private long delay;
    private boolean shown;

    public MaterialShowcaseView(Activity activity) {
        super(activity);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        content = new TextView(activity);
        content.setTextColor(Color.WHITE);
        content.setTextSize(18);
        int pad = dp(24);
        content.setPadding(pad, pad, pad, pad);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        skip = new TextView(activity);
        skip.setTextColor(Color.WHITE);
        skip.setPadding(pad, pad, pad, pad);
        skip.setVisibility(GONE);
        skip.setId(getResources().getIdentifier("tv_skip", "id", activity.getPackageName()));
        // The skip label gets no click listener in this stub, so tapping it does nothing. In the
        // library, the skip button dismisses the showcase.
        addView(skip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void addShowcaseListener(IShowcaseListener listener) {
        listeners.add(listener);
    }

    /** Adds the view over the activity's window after the delay. */
    private void show(Activity activity) {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        root.postDelayed(() -> {
            if (activity.isFinishing()) return;
            // The showcase appears at once here, whereas the library fades it in.
            root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            placeContent();
            shown = true;
            for (IShowcaseListener listener : new ArrayList<>(listeners)) listener.onShowcaseDisplayed(this);
        }, delay);
    }

    /** Removes the view and tells the listeners, once. */
    public void hide() {
        if (!shown) return;
        shown = false;
        // Removal is immediate here, whereas the library fades the showcase out before taking it
        // off the window.
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        for (IShowcaseListener listener : new ArrayList<>(listeners)) listener.onShowcaseDismissed(this);
    }

    private int[] targetCentre() {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        return new int[]{at[0] + target.getWidth() / 2, at[1] + target.getHeight() / 2};
    }

    private void placeContent() {
        if (target == null) return;
        int[] centre = targetCentre();
        int radius = Math.max(target.getWidth(), target.getHeight()) / 2 + dp(8);
        LayoutParams params = (LayoutParams) content.getLayoutParams();
        int height = ((View) getParent()).getHeight();
        if (centre[1] < height / 2) {
            params.gravity = Gravity.TOP;
            params.topMargin = centre[1] + radius;
        } else {
            params.gravity = Gravity.BOTTOM;
            params.bottomMargin = height - centre[1] + radius;
        }
        content.setLayoutParams(params);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(maskColour);
        if (target != null) {
            int[] centre = targetCentre();
            int[] self = new int[2];
            getLocationInWindow(self);
            int radius = Math.max(target.getWidth(), target.getHeight()) / 2 + dp(8);
            canvas.drawCircle(centre[0] - self[0], centre[1] - self[1], radius, clear);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dismissOnTouch && event.getAction() == MotionEvent.ACTION_UP) hide();
        return true;
    }

    public static class Builder {
        private final Activity activity;
        private final MaterialShowcaseView view;

        public Builder(Activity activity) {
            this.activity = activity;
            this.view = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        public Builder setDelay(int delayMillis) {
            view.delay = delayMillis;
            return this;
        }

        public Builder setContentText(int textRes) {
            view.content.setText(textRes);
            return this;
        }

        public Builder setContentTextColor(int colour) {
            view.content.setTextColor(colour);
            return this;
        }

        public Builder setMaskColour(int colour) {
            view.maskColour = colour;
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            view.dismissOnTouch = dismissOnTouch;
            return this;
        }

        public Builder setSkipText(CharSequence text) {
            view.skip.setText(text);
            view.skip.setVisibility(VISIBLE);
            return this;
        }

        public Builder setListener(IShowcaseListener listener) {
            view.addShowcaseListener(listener);
            return this;
        }

        public MaterialShowcaseView show() {
            view.show(activity);
            return view;
        }
    }
}
