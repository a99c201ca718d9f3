/*
 * Comparator that orders campaign items newest first by their create dates.
 */
package unnamed;

import com.brideza.enterprise.fragment.VBCCampaignsFragment;
import com.brideza.enterprise.model.CampaignListItem;

import java.util.Comparator;

public class CampaignDateComparator implements Comparator<CampaignListItem>
{
    public final VBCCampaignsFragment fragment;

    public CampaignDateComparator(VBCCampaignsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public int compare(CampaignListItem lhs, CampaignListItem rhs)
    {
        // Any exception, such as a null create date, makes the pair compare as equal, which leaves
        // their relative order to the sort.
        try
        {
            // Comparing rhs to lhs reverses the natural order, so a later create date sorts
            // earlier.
            return rhs.getCreate_date().compareTo(lhs.getCreate_date());
        } catch (Exception e)
        {
        }
        return 0;
    }
}
