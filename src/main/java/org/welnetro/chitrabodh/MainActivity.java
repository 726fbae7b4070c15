package org.welnetro.chitrabodh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the chapter names that SplashScreen loaded; choosing one opens Home on that chapter.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Only the slots that readChapterNames filled hold a name.
        final List<String> chapters = new ArrayList<>();
        for (String name : SplashScreen.chapterNames) {
            if (name != null) {
                chapters.add(name);
            }
        }

        ListView chapterList = findViewById(R.id.chapterList);
        chapterList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, chapters));
        chapterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Chapters are numbered from 1 in the database, in the order they are listed.
                Home.curr = position + 1;
                Home.chapterNameSelected = chapters.get(position);
                startActivity(new Intent(MainActivity.this, Home.class));
            }
        });
    }
}
