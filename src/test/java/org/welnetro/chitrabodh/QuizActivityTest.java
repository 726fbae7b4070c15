/*
 * Tests the picture quiz on the second sample chapter, ids 6 to 10: the word of id 6 is asked with
 * four of the chapter's pictures as options, a right tap reveals the word's meaning, and the speak
 * buttons say the question and the answer.
 */
package org.welnetro.chitrabodh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

    @Test
    public void showsFourPicturesOfTheChapterAndJudgesTheTappedOne() throws Exception {
        QuizActivity quiz = AppFlow.openQuiz(R.id.pictureQuiz, QuizActivity.class);
        assertEquals("आम्रम्", quiz.questionText.getText().toString());

        ImageView right = null, wrong = null;
        Set<Integer> shown = new HashSet<>();
        // Each picture is told apart by its colour and must belong to the chapter; any picture
        // that is not id 6 goes to wrong, and the last one is kept.
        for (ImageView image : new ImageView[]{quiz.optionImage1, quiz.optionImage2, quiz.optionImage3, quiz.optionImage4}) {
            int id = AppFlow.pictureId(image);
            assertTrue(Home.arrayID.contains(id));
            shown.add(id);
            if (id == 6) {
                right = image;
            } else {
                wrong = image;
            }
        }
        assertEquals(4, shown.size());
        assertTrue(shown.contains(6));

        AppFlow.tapOption(quiz, wrong, false, () -> quiz.mediaPlayer);
        // The repeated wrong tap makes the helper check that the first fail sound has been
        // released.
        AppFlow.tapOption(quiz, wrong, false, () -> quiz.mediaPlayer);
        AppFlow.tapOption(quiz, right, true, () -> quiz.mediaPlayer);
        assertEquals("आम", ((TextView) quiz.findViewById(R.id.txtA)).getText().toString());
        AppFlow.destroyReleasesSound(quiz, quiz.mediaPlayer);
    }

    @Test
    public void nextAndPreviousMoveThroughTheWordsAndTheLastNextCloses() throws Exception {
        QuizActivity quiz = AppFlow.openQuiz(R.id.pictureQuiz, QuizActivity.class);
        // At index 1 the question moves to the chapter's second word.
        AppFlow.walkThrough(quiz, () -> assertEquals("कदलीफलम्", quiz.questionText.getText().toString()));
    }

    @Test
    public void speakButtonsSayTheQuestionAndTheAnswer() throws Exception {
        QuizActivity quiz = AppFlow.openQuiz(R.id.pictureQuiz, QuizActivity.class);
        quiz.speakQuestionButton.performClick();
        assertEquals("आम्रम्", AppFlow.spoken());
        quiz.speakAnswerButton.performClick();
        assertEquals("आम", AppFlow.spoken());
    }
}
