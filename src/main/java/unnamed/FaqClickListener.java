/*
 * When an FAQ row is tapped, records its category as selected, shows it as the title, calls
 * showNext to move to the next view and lists that category's items.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.HelpFAQ;
import com.brideza.enterprise.model.FAQListItem;

public class FaqClickListener implements View.OnClickListener {
	public final HelpFAQ faq;
	public final FAQListItem item;

	public FaqClickListener(HelpFAQ faq, FAQListItem item) {
		this.faq = faq;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		HelpFAQ.setSelectedCategory(faq, item.getCategory());
		HelpFAQ.getTitleText(faq).setText(HelpFAQ.getSelectedCategory(faq));
		faq.showNext();
		HelpFAQ.callShowCategoryItems(faq);
	}
}
