/*
 * Tests the word quiz on the second sample chapter, ids 6 to 10: the picture of id 6 is asked with
 * four of its five words as options, and Next and Previous move through them all.
 */
package org.welnetro.chitrabodh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class QuizActivity1Test {

    @Test
    public void showsThePictureAndFourWordsOfTheChapterAndJudgesTheTappedOne() throws Exception {
        QuizActivity1 quiz = AppFlow.openQuiz(R.id.wordQuiz, QuizActivity1.class);
        assertEquals(6, AppFlow.pictureId(quiz.questionImage));

        List<String> words = List.of("आम्रम्", "कदलीफलम्", "नारङ्गम्", "दाडिमम्", "द्राक्षा");
        TextView right = null, wrong = null;
        Set<String> shown = new HashSet<>();
        // Every option must be a chapter word; options other than the right one go to wrong, and
        // the last of them is kept.
        for (TextView option : new TextView[]{quiz.option1Text, quiz.option2Text, quiz.option3Text, quiz.option4Text}) {
            String word = option.getText().toString();
            assertTrue(words.contains(word));
            shown.add(word);
            if (word.equals("आम्रम्")) {
                right = option;
            } else {
                wrong = option;
            }
        }
        // Four distinct words including the right one, so just one chapter word is left out.
        assertEquals(4, shown.size());
        assertTrue(shown.contains("आम्रम्"));

        AppFlow.tapOption(quiz, wrong, false, () -> quiz.mediaPlayer);
        // Tapping wrong again checks that the first fail sound was released; the wrong word is
        // what gets spoken.
        AppFlow.tapOption(quiz, wrong, false, () -> quiz.mediaPlayer);
        assertEquals(wrong.getText().toString(), AppFlow.spoken());
        AppFlow.tapOption(quiz, right, true, () -> quiz.mediaPlayer);
        assertEquals("आम्रम्", AppFlow.spoken());
        assertEquals("आम", quiz.questionText.getText().toString());
        AppFlow.destroyReleasesSound(quiz, quiz.mediaPlayer);
    }

    @Test
    public void nextAndPreviousMoveThroughTheWordsAndTheAnswerIsSpoken() throws Exception {
        QuizActivity1 quiz = AppFlow.openQuiz(R.id.wordQuiz, QuizActivity1.class);
        AppFlow.walkThrough(quiz, () -> {
            // At the second word the picture is id 7, and the speak button says the question's
            // text.
            assertEquals(7, AppFlow.pictureId(quiz.questionImage));
            quiz.speakQuestionButton.performClick();
            assertEquals("केला", AppFlow.spoken());
        });
    }
}
