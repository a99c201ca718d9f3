package unnamed;

import com.brideza.enterprise.fragment.VBCStatsCampaignFragment;

/**
 * Holds the button-stats screen for the rows of its "who clicked" list (StatsMoreClickListener).
 */
public class StatsCampaignItemHandler {
    public final VBCStatsCampaignFragment fragment;

    public StatsCampaignItemHandler(VBCStatsCampaignFragment fragment) {
        this.fragment = fragment;
    }
}
