/*
 * Runs the reverse quiz: the picture for the current entry of Home.arrayID is shown, and the
 * learner picks its word from four text options. getQuestion redraws the screen for questionIndex,
 * draws three wrong options, fills the option texts from the database and rebinds the tap
 * listeners. onCreate calls it once, and the Next and Previous buttons call it again after moving
 * questionIndex. Both right and wrong taps read the tapped word aloud through the speech engine
 * held in SplashScreen, and only a right tap reveals the answer card and the Next button.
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

public class QuizActivity1 extends BaseActivity {

    Context context=this;

    ImageView questionImage;
    TextView option1Text, option2Text, option3Text, option4Text;

    ProgressBar progressBar;
    Button nextButton, previousButton;
    FloatingActionButton speakQuestionButton;
    TextView questionText,indexText;
    CardView answerCard;

    int questionIndex = 0;
    int firstIndex = 0;
    /**
     * questionCount is the size of Home.arrayID, fixed when the screen opens and used as the bound
     * for Next.
     */
    int questionCount=0;




    /**
     * Progress and the shown number count from firstIndex. With questionIndex 0 the label shows
     * "1", the bar reads 0 and Previous is hidden.
     */
    public void getQuestion() {
        progressBar.setProgress(questionIndex-firstIndex);
        // The question picture is loaded from assets by the current entry id.
        questionImage.setImageDrawable(loadDrawableFromAssets(this,"shabdchitrani/"+ Home.arrayID.get(questionIndex) + ".jpg"));
        indexText.setText(""+(questionIndex-firstIndex+1));
        answerCard.setVisibility(View.GONE);

        if (questionIndex <= firstIndex) {
            previousButton.setVisibility(View.INVISIBLE);
        } else {
            previousButton.setVisibility(View.VISIBLE);
        }

        nextButton.setVisibility(View.INVISIBLE);
        List<Integer> indexList = new ArrayList<>();
        indexList.add(questionIndex);

        // pick three other distinct indices as wrong options
        Random rand = new Random();
        while (indexList.size() < 4) {
            // Wrong options are drawn from 0 up to chapterCount - 1 (firstIndex is 0) and then
            // used as positions in Home.arrayID. chapterCount must therefore not exceed its size,
            // and it must leave at least three values other than questionIndex for the loop to
            // finish.
            int index = rand.nextInt(chapterCount)+firstIndex;
            if (!indexList.contains(index)) {
                indexList.add(index);

            }


        }

        Collections.shuffle(indexList);
        option1Text.setBackground(getResources().getDrawable(R.drawable.transperent_color));
        option2Text.setBackground(getResources().getDrawable(R.drawable.transperent_color));
        option3Text.setBackground(getResources().getDrawable(R.drawable.transperent_color));
        option4Text.setBackground(getResources().getDrawable(R.drawable.transperent_color));



        // details[0] is the text shown and spoken as the question. Each option shows field 1 of
        // its own entry, which costs one database lookup per option.
        String [] details= SplashScreen.myDb.getQuestion(Home.arrayID.get(questionIndex));

        speakQuestionButton.setTag(details[0]);
        questionText.setText(details[0]);
        // The option holding the correct index shows field 1 of the current entry, and that is the
        // one successListener rewards.
        option1Text.setText(SplashScreen.myDb.getQuestion(Home.arrayID.get(indexList.get(0)))[1]);
        option2Text.setText(SplashScreen.myDb.getQuestion(Home.arrayID.get(indexList.get(1)))[1]);
        option3Text.setText(SplashScreen.myDb.getQuestion(Home.arrayID.get(indexList.get(2)))[1]);
        option4Text.setText(SplashScreen.myDb.getQuestion(Home.arrayID.get(indexList.get(3)))[1]);

        View.OnClickListener successListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextButton.setVisibility(View.VISIBLE);
                answerCard.setVisibility(View.VISIBLE);
                view.setBackgroundColor(getResources().getColor(R.color.primary_dark_green));
                SplashScreen.sanskrit.setSpeechRate(0.7f);
                // The tapped view is a TextView, so its own text is spoken; the learner hears the
                // chosen word whether it is right or wrong.
                SplashScreen.sanskrit.speak(((TextView)view).getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                Snackbar.make(nextButton, "शुद्धमुत्तरम्", Snackbar.LENGTH_SHORT).show();

                releaseSound();
                mediaPlayer = MediaPlayer.create(context, R.raw.clap);
                mediaPlayer.start();

            }
        };

        View.OnClickListener failureListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Vibrator v = (Vibrator) getSystemService(QuizActivity1.VIBRATOR_SERVICE);
                v.vibrate(600);
                view.setBackgroundColor(getResources().getColor(R.color.primary_red));
                SplashScreen.sanskrit.setSpeechRate(0.7f);
                SplashScreen.sanskrit.speak(((TextView)view).getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                Snackbar.make(nextButton, "अशुद्धमुत्तरम्", Snackbar.LENGTH_SHORT).show();
                releaseSound();
                mediaPlayer = MediaPlayer.create(context, R.raw.fail);
                mediaPlayer.start();

            }
        };

        View.OnClickListener speakListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text=view.getTag().toString();
                System.out.println(text);
                SplashScreen.sanskrit.setSpeechRate(0.7f);
                SplashScreen.sanskrit.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }
        };

        speakQuestionButton.setOnClickListener(speakListener);

        // Prints the current index and the shuffled option indices, so the log shows which slot is
        // correct.
        System.out.println(questionIndex+" "+indexList.get(0)+" "+
                indexList.get(1)+" "+ indexList.get(2)+" "+indexList.get(3));
        // The values are compared after unboxing, and the one slot holding questionIndex gets
        // successListener.
        if (indexList.get(0) == questionIndex) {
            option1Text.setOnClickListener(successListener);

        } else {
            option1Text.setOnClickListener(failureListener);
        }

        if (indexList.get(1) == questionIndex) {
            option2Text.setOnClickListener(successListener);
        } else {
            option2Text.setOnClickListener(failureListener);
        }

        if (indexList.get(2) == questionIndex) {
            option3Text.setOnClickListener(successListener);
        } else {
            option3Text.setOnClickListener(failureListener);
        }
        if (indexList.get(3) == questionIndex) {
            option4Text.setOnClickListener(successListener);
        } else {
            option4Text.setOnClickListener(failureListener);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz1);

        questionImage = findViewById(R.id.imgQ);
        indexText=findViewById(R.id.txtIndex);
        answerCard=findViewById(R.id.crd2);
        // The view with id txtA receives details[0] in getQuestion and sits in the answer card
        // that is revealed on a right answer.
        questionText=findViewById(R.id.txtA);

        // Only one speak button is used here; it speaks the tag set from details[0].
        speakQuestionButton=findViewById(R.id.fab2);
        progressBar = findViewById(R.id.prg);

        nextButton = findViewById(R.id.Next);
        previousButton = findViewById(R.id.Previous);

        option1Text = findViewById(R.id.txt1);
        option2Text = findViewById(R.id.txt2);
        option3Text = findViewById(R.id.txt3);
        option4Text = findViewById(R.id.txt4);

        if (getTitle() != null) {
            setTitle(Home.chapterNameSelected);
        }

        firstIndex = 0;
        questionIndex = firstIndex;

        questionCount=Home.arrayID.size();

        progressBar.setMax(questionCount - firstIndex);
        getQuestion();

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Next finishes the screen at the last entry and otherwise advances one position.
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

                // Previous stops at firstIndex.
                if (questionIndex - 1 >= firstIndex ) {
                    questionIndex--;
                    getQuestion();

                }

            }
        });

    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // The ad view is hidden before the base class handles the purchase.
        findViewById(R.id.adView).setVisibility(View.GONE);
        super.onProductPurchased(productId, details);
    }
}
