/*
 * Receives the FAQ list response for HelpFAQ. On success it parses the JSON with Gson, stores the
 * list, clears the selected category and reruns the filter. On error it shows an error dialog.
 */
package unnamed;

import com.brideza.enterprise.activity.HelpFAQ;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONGetFAQListRes;
import com.brideza.enterprise.model.FAQListItem;
import com.google.gson.Gson;

import java.util.List;

/**
 * Handles the success or failure response for HelpFAQ.
 */
public class FaqConnectionListener implements ConnectionListener {
    public final HelpFAQ faq;

    public FaqConnectionListener(HelpFAQ faq) {
        this.faq = faq;
    }

    @Override
    public void onResult(String result_str) {
        JSONGetFAQListRes response = new Gson().fromJson(result_str, JSONGetFAQListRes.class);
        List<FAQListItem> categories = response.faq_list;
        // A missing faq_list keeps the previously stored list, but the category is still cleared
        // and the filter still reruns over that list.
        if (categories != null) {
            HelpFAQ.setFaqList(faq, categories);
        }
        HelpFAQ.setSelectedCategory(faq, "");
        HelpFAQ.callFilterFaqs(faq, "");
    }

    @Override
    public void onError(String str) {
        GlobalDialogs.showErrorDialog(faq, str, true);
    }
}
