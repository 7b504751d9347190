/*
 * Receives the finished Play review-info request. On success it passes the returned ReviewInfo,
 * with the activity, to launchReviewFlow. On failure it logs the task's exception under the
 * "Review" tag.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * Kind 3: when the review request succeeds, shows the review flow over the activity; a failure is
 * logged.
 */
public final class ReviewCompletionListener implements OnCompleteListener<ReviewInfo> {
    public final int kind;
    public final Activity activity;

    public ReviewCompletionListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            // getResult is read only after isSuccessful, since on a failed task it throws instead
            // of returning a value.
            ReviewManagerFactory.create(activity).launchReviewFlow(activity, task.getResult());
        } else {
            Log.w("Review", "review request failed", task.getException());
        }
    }
}
