/*
 * Tests that a purchase reported by the billing library hides the ad banner on both quizzes
 * without stopping the quiz from moving on.
 */
package org.welnetro.chitrabodh;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    @Test
    public void aPurchaseHidesTheBannerOnBothQuizzes() throws Exception {
        // Each openQuiz call walks from the launcher through Home afresh.
        BaseActivity[] quizzes = {
                AppFlow.openQuiz(R.id.pictureQuiz, QuizActivity.class),
                AppFlow.openQuiz(R.id.wordQuiz, QuizActivity1.class)};
        for (BaseActivity quiz : quizzes) {
            View banner = quiz.findViewById(R.id.adView);
            assertEquals(View.VISIBLE, banner.getVisibility());
            // The billing library's part: it reports a purchase.
            quiz.onProductPurchased("remove_ads", null);
            assertEquals(View.GONE, banner.getVisibility());
            // After the banner goes, Next still works: the counter reads 2 and the progress is 1.
            quiz.findViewById(R.id.Next).performClick();
            AppFlow.assertAt(quiz, 1);
        }
    }
}
