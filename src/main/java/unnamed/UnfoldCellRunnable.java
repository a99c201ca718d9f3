package unnamed;

import com.brideza.enterprise.fragment.VBCMoreFragment;

/**
 * Unfolds the card's folding cell with its animation, shortly after the screen is shown.
 */
public class UnfoldCellRunnable implements Runnable {
    public final VBCMoreFragment fragment;

    public UnfoldCellRunnable(VBCMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.foldingCell.unfold(false);
    }
}
