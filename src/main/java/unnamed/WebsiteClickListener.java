package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.MyProfileFragment;

public class WebsiteClickListener implements View.OnClickListener {
    public final MyProfileFragment fragment;

    public WebsiteClickListener(MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String url = fragment.websiteText.getText().toString().trim();
        // Profiles often store a bare host ("example.com"); a view intent needs a scheme.
        if (url.length() > 0 && !url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        fragment.openUrl(url);
    }
}
