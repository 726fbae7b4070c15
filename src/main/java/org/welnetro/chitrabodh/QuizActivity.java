/*
 * Runs a picture quiz: for each entry in Home.arrayID it shows a word and four images, one of
 * which matches, and reacts to taps with colour, sound, vibration and a snackbar. onCreate binds
 * the views, sets questionIndex to the first position and calls getQuestion, which redraws the
 * whole screen and rebinds every option listener for the current index. The Next and Previous
 * buttons only move questionIndex and call getQuestion again. Next stays hidden until the right
 * image is tapped, so the learner cannot move forward without answering. The text and speech come
 * from the shared database and speech engine held in SplashScreen.
 */
package org.welnetro.chitrabodh;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class QuizActivity extends BaseActivity {

    Context context = this;
    TextView questionText;
    TextView answerText;
    TextView indexText;
    CardView answerCard;

    ImageView optionImage1, optionImage2, optionImage3, optionImage4;

    ProgressBar progressBar;
    Button nextButton, previousButton;

    FloatingActionButton speakQuestionButton, speakAnswerButton;

    int currentChapter=0;
    int questionIndex=0;
    /**
     * firstIndex is the lowest reachable position; the progress bar, the shown number and the
     * Previous bound are all counted from it.
     */
    int firstIndex=0;
    int questionCount=0;


    /**
     * Rebuilds the screen for questionIndex. Progress and the label are offsets from firstIndex,
     * so with questionIndex 3 and firstIndex 0 the bar reads 3 and the label shows "4".
     */
    public void getQuestion() {

        progressBar.setProgress(questionIndex-firstIndex);
        // details[1] is shown as the question and details[0] as the answer; the same strings go
        // into the speak buttons' tags, which speakListener reads back.
        String[] details = SplashScreen.myDb.getQuestion(Home.arrayID.get(questionIndex));

        System.out.print(Home.arrayID.get(questionIndex));
        System.out.println(details[0]+" "+details[1]);
        questionText.setText(details[1]);
        answerText.setText(details[0]);
        speakQuestionButton.setTag(details[1]);
        speakAnswerButton.setTag(details[0]);
        indexText.setText(""+(questionIndex-firstIndex+1));
        if (questionIndex <= firstIndex) {
            previousButton.setVisibility(View.INVISIBLE);
        } else {
            previousButton.setVisibility(View.VISIBLE);
        }

        // The answer card and Next button stay hidden until successListener reveals them.
        answerCard.setVisibility(View.GONE);
        nextButton.setVisibility(View.INVISIBLE);
        List<Integer> indexList = new ArrayList<>();
        indexList.add(questionIndex);

        // pick three other distinct indices as wrong options
        Random rand = new Random();
        // Values are positions in Home.arrayID, starting with the correct one. Home.arrayID must
        // hold at least four entries, or no fourth distinct index can be found and the loop does
        // not end.
        while (indexList.size() < 4) {
            int index = rand.nextInt(Home.arrayID.size());
            if (!indexList.contains(index)) {
                indexList.add(index);
            }

        }


        // Shuffling puts the correct index in a random slot; that slot is found again below by
        // comparing values.
        Collections.shuffle(indexList);
        // The same four views are reused for every question, so clearing their backgrounds removes
        // the green or red mark left by the previous answer.
        optionImage1.setBackground(getResources().getDrawable(R.drawable.transperent_color));
        optionImage2.setBackground(getResources().getDrawable(R.drawable.transperent_color));
        optionImage3.setBackground(getResources().getDrawable(R.drawable.transperent_color));
        optionImage4.setBackground(getResources().getDrawable(R.drawable.transperent_color));

        // Each image is loaded from the assets folder by entry id, so every id needs a matching
        // .jpg there.
        optionImage1.setImageDrawable(loadDrawableFromAssets(this,"shabdchitrani/"+ Home.arrayID.get(indexList.get(0)) + ".jpg"));
        optionImage2.setImageDrawable(loadDrawableFromAssets(this,"shabdchitrani/"+ Home.arrayID.get(indexList.get(1)) + ".jpg"));
        optionImage3.setImageDrawable(loadDrawableFromAssets(this,"shabdchitrani/"+ Home.arrayID.get(indexList.get(2)) + ".jpg"));
        optionImage4.setImageDrawable(loadDrawableFromAssets(this,"shabdchitrani/"+ Home.arrayID.get(indexList.get(3)) + ".jpg"));

        View.OnClickListener successListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextButton.setVisibility(View.VISIBLE);
                answerCard.setVisibility(View.VISIBLE);
                view.setBackgroundColor(getResources().getColor(R.color.primary_dark_green));
                Snackbar.make(nextButton, "शुद्धमुत्तरम्", Snackbar.LENGTH_SHORT).show();
                // releaseSound is called before mediaPlayer is given the new clip.
                releaseSound();
                mediaPlayer = MediaPlayer.create(context, R.raw.clap);
                mediaPlayer.start();

            }
        };

        View.OnClickListener failureListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The vibrator service may be absent, hence the null check before the 600 ms
                // vibration.
                Vibrator v = (Vibrator) getSystemService(QuizActivity.VIBRATOR_SERVICE);
                if (v != null) {
                    v.vibrate(600);
                }
                view.setBackgroundColor(getResources().getColor(R.color.primary_red));
                Snackbar.make(nextButton, "अशुद्धमुत्तरम्", Snackbar.LENGTH_SHORT).show();
                releaseSound();
                mediaPlayer = MediaPlayer.create(context, R.raw.fail);
                mediaPlayer.start();

            }
        };


        // get returns an Integer, which is unboxed against the int questionIndex, so this compares
        // values. Exactly one slot gets successListener and the rest get failureListener.
        // Listeners are replaced on every call, so taps always judge the current question.
        if (indexList.get(0) == questionIndex) {
            optionImage1.setOnClickListener(successListener);

        } else {
            optionImage1.setOnClickListener(failureListener);
        }

        if (indexList.get(1) == questionIndex) {
            optionImage2.setOnClickListener(successListener);
        } else {
            optionImage2.setOnClickListener(failureListener);
        }

        if (indexList.get(2) == questionIndex) {
            optionImage3.setOnClickListener(successListener);
        } else {
            optionImage3.setOnClickListener(failureListener);
        }
        if (indexList.get(3) == questionIndex) {
            optionImage4.setOnClickListener(successListener);
        } else {
            optionImage4.setOnClickListener(failureListener);
        }

        View.OnClickListener speakListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text=view.getTag().toString();
                System.out.println(text);
                // A rate of 0.7 slows speech below normal, and QUEUE_FLUSH drops any speech still
                // playing.
                SplashScreen.sanskrit.setSpeechRate(0.7f);
                SplashScreen.sanskrit.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }
        };

        speakQuestionButton.setOnClickListener(speakListener);
        speakAnswerButton.setOnClickListener(speakListener);

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        questionText = findViewById(R.id.txtQ);
        answerText=findViewById(R.id.txtA);
        answerCard=findViewById(R.id.crd2);
        indexText=findViewById(R.id.txtIndex);

        progressBar = findViewById(R.id.prg);

        nextButton = findViewById(R.id.Next);
        previousButton = findViewById(R.id.Previous);

        speakQuestionButton=findViewById(R.id.fab1);
        speakAnswerButton=findViewById(R.id.fab2);


        optionImage1 = findViewById(R.id.img1);
        optionImage2 = findViewById(R.id.img2);
        optionImage3 = findViewById(R.id.img3);
        optionImage4 = findViewById(R.id.img4);


        // currentChapter is copied from Home.curr and only printed here; the questions themselves
        // come from Home.arrayID.
        currentChapter = Home.curr;
        System.out.println(currentChapter);
        if (getTitle() != null) {
            setTitle(Home.chapterNameSelected);
        }

        firstIndex = 0;
        questionIndex = firstIndex;

        questionCount=Home.arrayID.size();

        // The maximum is the number of reachable positions, so the bar fills as questionIndex
        // nears the last entry.
        progressBar.setMax(questionCount - firstIndex);
        getQuestion();

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // At the last entry Next closes the screen instead of advancing. With 10 entries,
                // questionIndex 9 gives 10 >= 10, so finish runs.
                if (questionIndex + 1 >= questionCount ) {

                    finish();

                } else {
                    questionIndex++;
                    getQuestion();

                }

            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Previous never goes below firstIndex; getQuestion also hides the button at that
                // position.
                if (questionIndex - 1 >= firstIndex ) {
                    questionIndex--;
                    getQuestion();

                }

            }
        });

    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // After a purchase the ad view is hidden, and then the base class handles the purchase.
        findViewById(R.id.adView).setVisibility(View.GONE);
        super.onProductPurchased(productId, details);
    }
}
