/*
 * Keeps a looping pager's fake end pages invisible to outside listeners. It maps wrapper positions
 * to real ones, jumps without animation off the first or last wrapper page once scrolling settles,
 * and forwards every event to the pager's listeners in real-page terms. mPreviousOffset and
 * mPreviousPosition carry state between calls; both start at -1, so they cannot match the first
 * event.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.brideza.enterprise.design.LoopViewPager;

public class LoopPageChangeListener implements ViewPager.OnPageChangeListener {

    public float mPreviousOffset = -1;
    public float mPreviousPosition = -1;
    public final LoopViewPager pager;

    public LoopPageChangeListener(LoopViewPager pager) {
        this.pager = pager;
    }
    @Override
    public void onPageScrollStateChanged(int state) {
        if (LoopViewPager.getAdapterWrapper(this.pager) != null) {
            int realPosition = LoopViewPager.getSuperCurrentItem(this.pager);
            int position = LoopViewPager.getAdapterWrapper(this.pager).toRealPosition(realPosition);
            // State 0 is ViewPager's idle state; resting on wrapper page 0 or the last wrapper
            // page moves the pager to the mapped real position without animation.
            if(state==0 && (realPosition==0||realPosition==(LoopViewPager.getAdapterWrapper(this.pager).getCount()-1)))
            {
                pager.setCurrentItem(position, false);
            }

        }

        if (LoopViewPager.getOnPageChangeListeners(this.pager) != null) {
            for (int i = 0; i < LoopViewPager.getOnPageChangeListeners(this.pager).size(); i++) {
                ViewPager.OnPageChangeListener listener = LoopViewPager.getOnPageChangeListeners(this.pager).get(i);
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        if (LoopViewPager.getAdapterWrapper(pager) != null) {
            int realPosition = LoopViewPager.getAdapterWrapper(pager)
                    .toRealPosition(position);
            // The jump happens only when two offsets of 0 arrive in a row at an end page, i.e. the
            // scroll has settled there.
            if (((positionOffset == 0 && mPreviousOffset == 0 && (position == 0 || position == LoopViewPager.getAdapterWrapper(pager).getCount() - 1)))) {
                pager.setCurrentItem(realPosition, false);
            }
            // From here on position holds the real index that listeners receive.
            position = realPosition;
        }

        mPreviousOffset = positionOffset;
        if (LoopViewPager.getOnPageChangeListeners(pager) != null) {
            // прохдим циклом и сообщаем что все изменилось
            for (int i = 0; i < LoopViewPager.getOnPageChangeListeners(pager).size(); i++) {
                ViewPager.OnPageChangeListener listener = LoopViewPager.getOnPageChangeListeners(pager).get(i);
                if (listener != null) {
                    int realCount = LoopViewPager.getAdapterWrapper(pager)
                            .getRealCount();
                    // On the last real page, listeners see offset 0 and, past halfway, page 0:
                    // with realCount 4, position 3 and offset 0.7 they get onPageScrolled(0, 0,
                    // 0), and with offset 0.3 they get (3, 0, 0).
                    if (position==(realCount-1))
                    {
                        if (positionOffset>0.5)
                        {
                            listener.onPageScrolled(0, 0.0f, 0);
                        }
                        else
                        {
                            listener.onPageScrolled(position, 0.0f, 0);
                        }
                    }
                    else
                    {
                        listener.onPageScrolled(position, positionOffset,
                                positionOffsetPixels);
                    }
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        int realPosition = LoopViewPager.getAdapterWrapper(pager).toRealPosition(position);

        // Selecting the same real page twice in a row, e.g. from an end-page jump, sends no second
        // notice.
        if (mPreviousPosition != realPosition) {
            mPreviousPosition = realPosition;

            if (LoopViewPager.getOnPageChangeListeners(pager) != null) {
                for (int i = 0; i < LoopViewPager.getOnPageChangeListeners(pager).size(); i++) {
                    ViewPager.OnPageChangeListener listener = LoopViewPager.getOnPageChangeListeners(pager).get(
                            i);
                    if (listener != null) {
                        // для любого реального экрана говорим что он
                        // выбран
                        listener.onPageSelected(realPosition
                                % LoopViewPager.getAdapterWrapper(pager).getRealCount());
                    }
                }
            }
        }

    }
}
