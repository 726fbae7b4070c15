package org.welnetro.chitrabodh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * The chosen chapter: reads its word ids for the quizzes and offers the picture quiz and the word
 * quiz.
 */
public class Home extends AppCompatActivity {

    /** The ids of the chosen chapter's words, in order. */
    public static ArrayList<Integer> arrayID = new ArrayList<>();
    public static int curr;
    public static String chapterNameSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setTitle(chapterNameSelected);

        arrayID = SplashScreen.myDb.getWordIds(curr);
        BaseActivity.chapterCount = arrayID.size();

        findViewById(R.id.pictureQuiz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Home.this, QuizActivity.class));
            }
        });
        findViewById(R.id.wordQuiz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Home.this, QuizActivity1.class));
            }
        });
    }
}
