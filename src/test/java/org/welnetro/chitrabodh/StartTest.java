/*
 * Tests the start of the app: the splash screen loads the chapter names from the database, its
 * button opens the chapter list, and picking a chapter opens Home with that chapter's word ids.
 */
package org.welnetro.chitrabodh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashLoadsTheChaptersThenItsButtonOpensTheMainScreen() throws Exception {
        SplashScreen splash = AppFlow.launch();

        // Only the first two slots hold names; a third, whether present or padded by copyOf, is
        // null.
        assertArrayEquals(new String[]{"पशवः", "फलानि", null}, Arrays.copyOf(SplashScreen.chapterNames, 3));
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.prgBar).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.determinate).getVisibility());
        splash.findViewById(R.id.determinate).performClick();
        assertTrue(splash.isFinishing());
        AppFlow.next(splash, MainActivity.class);
    }

    @Test
    public void choosingAChapterOpensHomeOnItsWordsAndEachQuiz() throws Exception {
        MainActivity main = AppFlow.openMain();
        ListView chapters = main.findViewById(R.id.chapterList);
        // MainActivity skips the null slots, so only the two named chapters are listed.
        assertEquals(2, chapters.getCount());
        assertEquals("पशवः", chapters.getItemAtPosition(0));

        // Position 1 becomes chapter 2 in the database, whose words carry ids 6 to 10, so the
        // quizzes have five words.
        Shadows.shadowOf(chapters).performItemClick(1);
        Home home = AppFlow.next(main, Home.class);
        assertEquals("फलानि", home.getTitle().toString());
        assertEquals(Arrays.asList(6, 7, 8, 9, 10), Home.arrayID);
        assertEquals(5, BaseActivity.chapterCount);

        home.findViewById(R.id.pictureQuiz).performClick();
        AppFlow.next(home, QuizActivity.class);
        home.findViewById(R.id.wordQuiz).performClick();
        AppFlow.next(home, QuizActivity1.class);
    }
}
