package io.github.douglasjunior.androidSimpleTooltip;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Stand-in for the androidSimpleTooltip library (not served by any registry): a PopupWindow with
 * the given content (a layout, or the text alone) placed on the gravity side of the anchor view,
 * optionally floating up and down, dismissed by touches as configured. No arrow is drawn.
 */
public class SimpleTooltip {

    private final Builder builder;
    private final PopupWindow popup;
    private final View content;
    private ObjectAnimator floating;
    private boolean wanted;

    private SimpleTooltip(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        if (builder.layoutRes != 0) {
            content = LayoutInflater.from(context).inflate(builder.layoutRes, new FrameLayout(context), false);
            View textView = builder.textViewId != 0 ? content.findViewById(builder.textViewId) : null;
            if (textView instanceof TextView && builder.text != null) ((TextView) textView).setText(builder.text);
        } else {
            TextView textView = new TextView(context);
            textView.setText(builder.text);
            textView.setBackgroundColor(Color.BLACK);
            textView.setTextColor(Color.WHITE);
            int pad = (int) SimpleTooltipUtils.pxFromDp(8);
            textView.setPadding(pad, pad, pad, pad);
            content = textView;
        }
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Modal: touches outside stop at the tooltip instead of reaching the screen below.
        popup.setFocusable(builder.modal);
        popup.setOutsideTouchable(builder.dismissOnOutsideTouch || builder.modal);
        popup.setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                if (builder.dismissOnOutsideTouch) dismiss();
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_UP && builder.dismissOnInsideTouch) {
                dismiss();
                return true;
            }
            return false;
        });
        popup.setOnDismissListener(() -> {
            if (floating != null) floating.cancel();
            if (builder.onDismissListener != null) builder.onDismissListener.onDismiss(this);
        });
    }

    public void show() {
        View anchor = builder.anchorView;
        wanted = true;
        // Posting waits until the anchor is attached and laid out; a dismiss() before then wins.
        anchor.post(() -> {
            if (!wanted || anchor.getWindowToken() == null || popup.isShowing()) return;
            DisplayMetrics metrics = builder.context.getResources().getDisplayMetrics();
            content.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int w = content.getMeasuredWidth(), h = content.getMeasuredHeight();
            int[] at = new int[2];
            anchor.getLocationOnScreen(at);
            int x = at[0] + (anchor.getWidth() - w) / 2, y = at[1] + (anchor.getHeight() - h) / 2;
            int gravity = Gravity.getAbsoluteGravity(builder.gravity, anchor.getLayoutDirection());
            switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.TOP: y = at[1] - h; break;
                case Gravity.BOTTOM: y = at[1] + anchor.getHeight(); break;
            }
            switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.LEFT: x = at[0] - w; break;
                case Gravity.RIGHT: x = at[0] + anchor.getWidth(); break;
            }
            x = Math.max(0, Math.min(x, metrics.widthPixels - w));
            y = Math.max(0, y);
            popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
            if (builder.animated) {
                boolean vertical = (gravity & Gravity.VERTICAL_GRAVITY_MASK) != 0;
                floating = ObjectAnimator.ofFloat(content, vertical ? View.TRANSLATION_Y : View.TRANSLATION_X,
                        -builder.animationPadding, builder.animationPadding);
                floating.setDuration(builder.animationDuration);
                floating.setRepeatMode(ValueAnimator.REVERSE);
                floating.setRepeatCount(ValueAnimator.INFINITE);
                floating.start();
            }
        });
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        wanted = false;
        if (popup.isShowing()) popup.dismiss();
    }

    public interface OnDismissListener {
        void onDismiss(SimpleTooltip tooltip);
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private CharSequence text;
        private int gravity = Gravity.BOTTOM;
        private boolean dismissOnOutsideTouch = true;
        private boolean dismissOnInsideTouch = true;
        private boolean modal;
        private boolean animated;
        private long animationDuration = 800;
        private float animationPadding = SimpleTooltipUtils.pxFromDp(4);
        private int layoutRes;
        private int textViewId;
        private OnDismissListener onDismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        /** An android.view.Gravity side of the anchor. */
        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder dismissOnOutsideTouch(boolean dismiss) {
            this.dismissOnOutsideTouch = dismiss;
            return this;
        }

        public Builder dismissOnInsideTouch(boolean dismiss) {
            this.dismissOnInsideTouch = dismiss;
            return this;
        }

        public Builder modal(boolean modal) {
            this.modal = modal;
            return this;
        }

        /**
         * The flag is ignored, while the library draws an arrow toward the anchor unless this is
         * false.
         */
        public Builder showArrow(boolean showArrow) {
            return this;
        }

        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder animationDuration(long duration) {
            this.animationDuration = duration;
            return this;
        }

        public Builder animationPadding(float padding) {
            this.animationPadding = padding;
            return this;
        }

        /** The whole layout is the tooltip. */
        public Builder contentView(int layoutRes) {
            return contentView(layoutRes, 0);
        }

        /** The layout is the tooltip and the text goes into its TextView textViewId. */
        public Builder contentView(int layoutRes, int textViewId) {
            this.layoutRes = layoutRes;
            this.textViewId = textViewId;
            return this;
        }

        public Builder onDismissListener(OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}
