package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the target-tooltip library 1.x (not served by any registry): a PopupWindow with the
 * builder's HTML text, placed on the given side of the anchor view, closed by touch as its
 * ClosePolicy says or after its timeout. Arrow, overlay and floating animation are not drawn.
 */
public final class Tooltip {

    private static final Map<Context, List<TooltipView>> OPEN = new WeakHashMap<>();
    private static int nextId = 1;

    private Tooltip() {
    }

    public static TooltipView make(Context context, Builder builder) {
        return new PopupTooltip(context, builder);
    }

    /** Hides every tooltip made for this context that is still showing. */
    public static void removeAll(Context context) {
        List<TooltipView> open = OPEN.remove(context);
        if (open != null) {
            for (TooltipView view : new ArrayList<>(open)) view.hide();
        }
    }

    public enum Gravity { LEFT, RIGHT, TOP, BOTTOM }

    /** Where a touch closes the tooltip, and whether that touch is kept from the views below. */
    public static final class ClosePolicy {
        public static final ClosePolicy TOUCH_OUTSIDE_NO_CONSUME = new ClosePolicy(false, false);
        public static final ClosePolicy TOUCH_ANYWHERE_NO_CONSUME = new ClosePolicy(true, false);
        public static final ClosePolicy TOUCH_ANYWHERE_CONSUME = new ClosePolicy(true, true);

        final boolean inside;
        final boolean consume;

        private ClosePolicy(boolean inside, boolean consume) {
            this.inside = inside;
            this.consume = consume;
        }
    }

    public static final class AnimationBuilder {
        public static final AnimationBuilder DEFAULT = new AnimationBuilder();

        private AnimationBuilder() {
        }
    }

    public interface Callback {
        void onTooltipClose(TooltipView tooltip, boolean fromUser, boolean containsTouch);

        void onTooltipFailed(TooltipView tooltip);

        void onTooltipShown(TooltipView tooltip);

        void onTooltipHidden(TooltipView tooltip);
    }

    public interface TooltipView {
        void show();

        void hide();

        boolean isShown();

        int getTooltipId();
    }

    public static final class Builder {
        final int id;
        View anchor;
        Gravity gravity = Gravity.BOTTOM;
        ClosePolicy closePolicy = ClosePolicy.TOUCH_OUTSIDE_NO_CONSUME;
        long timeout;
        CharSequence text;
        int maxWidth;
        int styleId;
        Callback callback;

        /**
         * Ids come from a shared counter that starts at 1, while the library's Builder takes its
         * id from the caller.
         */
        public Builder() {
            synchronized (Tooltip.class) {
                id = nextId++;
            }
        }

        public Builder anchor(View view, Gravity gravity) {
            this.anchor = view;
            this.gravity = gravity;
            return this;
        }

        /** timeout in ms after which the tooltip closes by itself; 0 keeps it open. */
        public Builder closePolicy(ClosePolicy policy, long timeout) {
            this.closePolicy = policy;
            this.timeout = timeout;
            return this;
        }

        /** The text is HTML. */
        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder withArrow(boolean arrow) {
            return this;
        }

        public Builder withOverlay(boolean overlay) {
            return this;
        }

        public Builder floatingAnimation(AnimationBuilder animation) {
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        /** A style with android: text and background attributes for the tooltip text. */
        public Builder withStyleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder withCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * The builder can still be changed after build(), while the library's setters throw once
         * build() has run.
         */
        public Builder build() {
            return this;
        }
    }

    private static final class PopupTooltip implements TooltipView {
        private final Context context;
        private final Builder builder;
        private final PopupWindow popup;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable timeoutClose = () -> close(false, false);
        private boolean wanted;

        PopupTooltip(Context context, Builder builder) {
            this.context = context;
            this.builder = builder;
            TextView text = new TextView(context, null, 0, builder.styleId);
            if (builder.text != null) text.setText(fromHtml(builder.text.toString()));
            if (builder.maxWidth > 0) text.setMaxWidth(builder.maxWidth);
            if (text.getBackground() == null) {
                text.setBackgroundColor(Color.WHITE);
                int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
                text.setPadding(pad, pad, pad, pad);
            }
            popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popup.setOutsideTouchable(true);
            // A consuming policy makes the popup focusable, so the outside touch that closes it
            // goes no further; otherwise the touch also reaches the views below.
            popup.setFocusable(builder.closePolicy.consume);
            popup.setTouchInterceptor((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    close(true, false);
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_UP && builder.closePolicy.inside) {
                    close(true, true);
                    return true;
                }
                return false;
            });
            popup.setOnDismissListener(() -> {
                wanted = false;
                handler.removeCallbacks(timeoutClose);
                forget();
                if (builder.callback != null) builder.callback.onTooltipHidden(this);
            });
        }

        @Override
        public void show() {
            View anchor = builder.anchor;
            wanted = true;
            List<TooltipView> open = OPEN.get(context);
            if (open == null) OPEN.put(context, open = new ArrayList<>());
            if (!open.contains(this)) open.add(this);
            // Posting waits until the anchor is attached and laid out; a hide() before then wins.
            anchor.post(() -> {
                if (!wanted || popup.isShowing()) return;
                if (anchor.getWindowToken() == null) {
                    wanted = false;
                    forget();
                    if (builder.callback != null) builder.callback.onTooltipFailed(this);
                    return;
                }
                View content = popup.getContentView();
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                content.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int w = content.getMeasuredWidth(), h = content.getMeasuredHeight();
                int[] at = new int[2];
                anchor.getLocationOnScreen(at);
                int x, y;
                switch (builder.gravity) {
                    case TOP:
                        x = at[0] + (anchor.getWidth() - w) / 2;
                        y = at[1] - h;
                        break;
                    case LEFT:
                        x = at[0] - w;
                        y = at[1] + (anchor.getHeight() - h) / 2;
                        break;
                    case RIGHT:
                        x = at[0] + anchor.getWidth();
                        y = at[1] + (anchor.getHeight() - h) / 2;
                        break;
                    default:
                        x = at[0] + (anchor.getWidth() - w) / 2;
                        y = at[1] + anchor.getHeight();
                }
                x = Math.max(0, Math.min(x, metrics.widthPixels - w));
                y = Math.max(0, y);
                popup.showAtLocation(anchor, android.view.Gravity.NO_GRAVITY, x, y);
                if (builder.timeout > 0) handler.postDelayed(timeoutClose, builder.timeout);
                if (builder.callback != null) builder.callback.onTooltipShown(this);
            });
        }

        private void close(boolean fromUser, boolean containsTouch) {
            if (!popup.isShowing()) return;
            if (builder.callback != null) builder.callback.onTooltipClose(this, fromUser, containsTouch);
            popup.dismiss();
        }

        @Override
        public void hide() {
            wanted = false;
            if (popup.isShowing()) popup.dismiss(); else forget();
        }

        private void forget() {
            List<TooltipView> open = OPEN.get(context);
            if (open != null) open.remove(this);
        }

        /** True from show() (even while it waits for the anchor) until hidden. */
        @Override
        public boolean isShown() {
            return wanted;
        }

        @Override
        public int getTooltipId() {
            return builder.id;
        }
    }

    @SuppressWarnings("deprecation")
    static CharSequence fromHtml(String html) {
        return Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(html);
    }
}
