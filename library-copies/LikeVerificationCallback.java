/*
 * Runs once a Graph request batch has finished. It passes the primary request's f value to
 * LikeActionController.b. If LikeActionController.d then reads back null or empty, it falls back
 * to the secondary request's f and g values. The completion listener, if one is set, is notified
 * at the end.
 */
package unnamed;

import com.facebook.GraphRequestBatch;
import com.facebook.LoggingBehavior;
import com.facebook.internal.Logger;
import com.facebook.internal.Utility;
import com.facebook.share.internal.LikeActionController;

public class LikeVerificationCallback implements GraphRequestBatch.Callback {
	public final LikeActionController controller;
	public final LikeActionController.d primaryRequest;
	public final LikeActionController.f secondaryRequest;
	public final LikeActionController.l completionListener;

	public LikeVerificationCallback(LikeActionController likeActionController, LikeActionController.d primaryRequest, LikeActionController.f secondaryRequest, LikeActionController.l completionListener) {
		controller = likeActionController;
		this.primaryRequest = primaryRequest;
		this.secondaryRequest = secondaryRequest;
		this.completionListener = completionListener;
	}

	@Override
	public void onBatchCompleted(GraphRequestBatch requests) {
		LikeActionController.b(controller, primaryRequest.f);
		// Falls back only when the primary request left nothing, so a primary value always takes
		// precedence.
		if (Utility.isNullOrEmpty(LikeActionController.d(controller))) {
			LikeActionController.b(controller, secondaryRequest.f);
			LikeActionController.d(controller, secondaryRequest.g);
		}
		// Checked again after the fallback; if both requests left nothing, the failure is logged
		// as a developer error and reported through LikeActionController.a.
		if (Utility.isNullOrEmpty(LikeActionController.d(controller))) {
			Logger.log(LoggingBehavior.DEVELOPER_ERRORS, LikeActionController.a(), "Unable to verify the FB id for '%s'. Verify that it is a valid FB object or page", new Object[]{LikeActionController.g(controller)});
			// Reports the secondary request's error when there is one, and otherwise the
			// primary's.
			LikeActionController.a(controller, "get_verified_id", secondaryRequest.getError() != null ? secondaryRequest.getError() : primaryRequest.getError());
		}
		// Runs whether or not the check succeeded, so the caller always hears that the batch is
		// done.
		if (completionListener != null) {
			completionListener.onComplete();
		}
	}
}
