/*
 * Opens the app: it starts the shared text-to-speech engine, loads the chapter names from the
 * database on a background thread, and then swaps the progress bar for a button that opens
 * MainActivity. The database helper, speech engine and chapterNames are static, so later screens
 * such as the quizzes use them directly.
 */
package org.welnetro.chitrabodh;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Locale;


public class SplashScreen extends AppCompatActivity {
    private FloatingActionButton fabButton;
    private ProgressBar prgBar;
    public static final int  NumberOfChapters=28;
    public static final int  NumberOfWords=1862;
    /**
     * Holds NumberOfChapters entries, filled in cursor order by readChapterNames.
     */
    public static String[] chapterNames=new String[NumberOfChapters];
    public static DBHelper myDb;
    public static TextToSpeech sanskrit;
    /**
     * Written by the loader thread and read by the button's click handler.
     */
    private boolean loaded=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        fabButton=findViewById(R.id.determinate);
        prgBar=findViewById(R.id.prgBar);

          fabButton.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // Taps before loading finishes do nothing.
                  if(loaded){
                      Intent i = new Intent(SplashScreen.this, MainActivity.class);
                      startActivity(i);
                      finish();
                  }

              }
          });

          sanskrit=new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Initialisation is asynchronous. The Hindi (India) locale is set only when the
                // engine does not report ERROR.
                if(status!= TextToSpeech.ERROR) {
                    Locale loc = new Locale("hi", "IN");
                    sanskrit.setLanguage(loc);
                }
            }
        });

        new Thread() {
            @Override
            public void run() {
                try {

                    readChapterNames();

                    // readChapterNames catches its own exceptions, so this is reached even when
                    // loading failed.
                    loaded=true;
                    // Views may only be changed on the main thread, so the swap is posted there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            prgBar.setVisibility(View.INVISIBLE);
                            fabButton.setVisibility(View.VISIBLE);
                        }
                    });

                } catch (Exception error) {
                    error.printStackTrace();
                }
            }
        }.start();

    }


    /**
     * Stores the first column of each row in chapterNames, which has 28 slots. A 29th row indexes
     * past the array and ends the read through the catch.
     */
    public void readChapterNames() {
        try {
            myDb=new DBHelper(this);
            Cursor cur = myDb.getChapterNames() ;
            int i=0;
            // The loop reads a row before it moves the cursor, so it relies on the cursor already
            // sitting on the first row.
            while(!cur.isAfterLast()) {
                chapterNames[i]=cur.getString(0);
                System.out.println(chapterNames[i]);
                cur.moveToNext();
                i++;
            }
            // i now equals the number of rows read.
            System.out.println("Words2:"+i);
            cur.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


}
