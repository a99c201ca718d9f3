/*
 * Click listener that routes each click to FeedbackActivity.forwardValidateInput for its activity;
 * the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.FeedbackActivity;

public class FeedbackClickListener implements View.OnClickListener
{
    public final FeedbackActivity activity;
    
    public FeedbackClickListener(FeedbackActivity activity_) {
        this.activity = activity_;
    }

    @Override
    public void onClick(final View view) {
        FeedbackActivity.forwardValidateInput(this.activity);
    }
}
