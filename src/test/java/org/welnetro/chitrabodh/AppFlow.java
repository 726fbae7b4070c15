package org.welnetro.chitrabodh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.function.Supplier;

/** Drives the app from its launcher as a user would, and checks what the quizzes show. */
final class AppFlow {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the launcher's activity and waits until its background load has shown the button. */
    static SplashScreen launch() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreen.class.getName(), launcher.getComponent().getClassName());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
        View fab = splash.findViewById(R.id.determinate);
        for (int i = 0; i < 1000 && fab.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            idle();
        }
        return splash;
    }

    /** The activity that the given one started last, created and shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The splash screen's button, once loading has ended, opens MainActivity. */
    static MainActivity openMain() throws InterruptedException {
        SplashScreen splash = launch();
        splash.findViewById(R.id.determinate).performClick();
        return next(splash, MainActivity.class);
    }

    /** Splash, MainActivity, then the second sample chapter and the given quiz button on Home. */
    static <T extends Activity> T openQuiz(int button, Class<T> type) throws InterruptedException {
        // The device's part: the sounds can be played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        MainActivity main = openMain();
        shadowOf((ListView) main.findViewById(R.id.chapterList)).performItemClick(1);
        Home home = next(main, Home.class);
        home.findViewById(button).performClick();
        return next(home, type);
    }

    /** The word id whose placeholder picture the view shows, told by the colour at its centre. */
    static int pictureId(ImageView view) {
        int pixel = ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(60, 60);
        for (int id : Home.arrayID) {
            try (InputStream in = view.getContext().getAssets().open("shabdchitrani/" + id + ".jpg")) {
                if (BitmapFactory.decodeStream(in).getPixel(60, 60) == pixel) {
                    return id;
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return -1;
    }

    /** Taps an option and checks the feedback for a right or a wrong answer, and that the last sound is released. */
    static void tapOption(Activity quiz, View option, boolean right, Supplier<MediaPlayer> sound) {
        MediaPlayer before = sound.get();
        option.performClick();
        idle();
        assertEquals(quiz.getColor(right ? R.color.primary_dark_green : R.color.primary_red),
                ((ColorDrawable) option.getBackground()).getColor());
        TextView snackbar = quiz.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(right ? "शुद्धमुत्तरम्" : "अशुद्धमुत्तरम्", snackbar.getText().toString());
        assertEquals(DataSource.toDataSource("android.resource://" + quiz.getPackageName() + "/" + (right ? R.raw.clap : R.raw.fail)),
                shadowOf(sound.get()).getDataSource());
        assertEquals(right ? View.VISIBLE : View.GONE, quiz.findViewById(R.id.crd2).getVisibility());
        assertEquals(right ? View.VISIBLE : View.INVISIBLE, quiz.findViewById(R.id.Next).getVisibility());
        if (before != null) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(before).getState());
        }
        if (!right) {
            assertEquals(600, shadowOf((Vibrator) quiz.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        }
    }

    /** Destroying the quiz releases the sound that played last. */
    static void destroyReleasesSound(BaseActivity quiz, MediaPlayer last) {
        quiz.onDestroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(last).getState());
    }

    /** Checks the counter, the progress bar and Previous for the word at that index. */
    static void assertAt(Activity quiz, int index) {
        assertEquals(String.valueOf(index + 1), ((TextView) quiz.findViewById(R.id.txtIndex)).getText().toString());
        assertEquals(index, ((ProgressBar) quiz.findViewById(R.id.prg)).getProgress());
        assertEquals(index == 0 ? View.INVISIBLE : View.VISIBLE, quiz.findViewById(R.id.Previous).getVisibility());
    }

    /**
     * Next and Previous through the chapter's five words, with the check for the second word; Next
     * on the last one closes the quiz.
     */
    static void walkThrough(Activity quiz, Runnable atSecondWord) {
        View next = quiz.findViewById(R.id.Next);
        assertAt(quiz, 0);
        next.performClick();
        assertAt(quiz, 1);
        atSecondWord.run();
        quiz.findViewById(R.id.Previous).performClick();
        assertAt(quiz, 0);
        for (int i = 1; i < 5; i++) {
            next.performClick();
        }
        assertAt(quiz, 4);
        assertFalse(quiz.isFinishing());
        next.performClick();
        assertTrue(quiz.isFinishing());
    }

    static String spoken() {
        return shadowOf(SplashScreen.sanskrit).getLastSpokenText();
    }
}
