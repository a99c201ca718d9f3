/*
 * Runs once per registration when the layout pass completes: it first removes itself from the
 * content view of SimpleTooltip.b(tooltip), then, unless SimpleTooltip.f says to stop, registers
 * the two listeners from l and m. When n is true it places view r inside view p, centered on o's
 * screen rectangle along the axis picked by q and clamped to p's edge, then requests a fresh
 * layout.
 */
package unnamed;

import android.graphics.RectF;
import android.view.ViewTreeObserver;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltipUtils;

public class TooltipLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final SimpleTooltip tooltip;

  public TooltipLayoutListener(SimpleTooltip tooltip) {
    this.tooltip = tooltip;
  }

  @Override
  public void onGlobalLayout() {
    // Removal comes first so that each registration handles exactly one layout pass, even when the
    // method exits early.
    SimpleTooltipUtils.removeOnGlobalLayoutListener(SimpleTooltip.b(this.tooltip).getContentView(), this);

    if (SimpleTooltip.f(this.tooltip)) {
      return;
    }

    SimpleTooltip.b(this.tooltip).getContentView().getViewTreeObserver().addOnGlobalLayoutListener(SimpleTooltip.l(this.tooltip));
    SimpleTooltip.b(this.tooltip).getContentView().getViewTreeObserver().addOnGlobalLayoutListener(SimpleTooltip.m(this.tooltip));

    if (SimpleTooltip.n(this.tooltip)) {
      RectF anchorRect = SimpleTooltipUtils.calculeRectOnScreen(SimpleTooltip.o(this.tooltip));
      RectF viewRect = SimpleTooltipUtils.calculeRectOnScreen(SimpleTooltip.p(this.tooltip));

      float tooltipViewX = 0;
      float tooltipViewY = 0;

      // Arrow directions 1 and 3 are vertical; the others are horizontal
      if (SimpleTooltip.q(this.tooltip) != 1 && SimpleTooltip.q(this.tooltip) != 3) {
        tooltipViewY = SimpleTooltip.p(this.tooltip).getPaddingTop() + SimpleTooltipUtils.pxFromDp(2);
        // Centers r on the anchor. Example: with viewRect height 200, r height 20 and equal
        // centers, offset is 90; a start of 10 gives 90+20+10=120, within 200, so Y is 90. With
        // the anchor center 150 lower, offset is 240 and 270 exceeds 200, so offset becomes
        // 200-20-10=170.
        float offset = viewRect.height() / 2.0F - SimpleTooltip.r(this.tooltip).getHeight() / 2.0F;
        offset -= (viewRect.centerY() - anchorRect.centerY());
        // If the offset does not exceed the padding-plus-2dp start, that start stays as the
        // minimum.
        if (offset > tooltipViewY) {
          if (offset + SimpleTooltip.r(this.tooltip).getHeight() + tooltipViewY > viewRect.height()) {
            offset = viewRect.height() - SimpleTooltip.r(this.tooltip).getHeight() - tooltipViewY;
          }
          tooltipViewY = offset;
        }

        // Nudges r one pixel from its left edge: -1 when q is 2, +1 otherwise.
        tooltipViewX = SimpleTooltip.r(this.tooltip).getLeft() + ((SimpleTooltip.q(this.tooltip) != 2) ? 1 : -1);
      } else {
        tooltipViewX = SimpleTooltip.p(this.tooltip).getPaddingLeft() + SimpleTooltipUtils.pxFromDp(2);
        float offset = viewRect.width() / 2.0F - SimpleTooltip.r(this.tooltip).getWidth() / 2.0F;
        offset -= (viewRect.centerX() - anchorRect.centerX());
        if (offset > tooltipViewX) {
          if (offset + SimpleTooltip.r(this.tooltip).getWidth() + tooltipViewX > viewRect.width()) {
            offset = viewRect.width() - SimpleTooltip.r(this.tooltip).getWidth() - tooltipViewX;
          }
          tooltipViewX = offset;
        }

        // Same one-pixel nudge on r's top: -1 when q is 3, +1 otherwise.
        tooltipViewY = SimpleTooltip.r(this.tooltip).getTop() + ((SimpleTooltip.q(this.tooltip) != 3) ? 1 : -1);
      }

      // The int cast drops the fraction, truncating toward zero.
      SimpleTooltipUtils.setX(SimpleTooltip.r(this.tooltip), (int) tooltipViewX);
      SimpleTooltipUtils.setY(SimpleTooltip.r(this.tooltip), (int) tooltipViewY);
    }

    // Asks for another layout so the new position and the listeners just added take effect.
    SimpleTooltip.b(this.tooltip).getContentView().requestLayout();
  }
}
