package org.welnetro.chitrabodh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import java.io.IOException;
import java.io.InputStream;

/**
 * Base of both quizzes: the chosen chapter's word count, pictures from assets and the billing
 * handler whose purchase the quizzes answer by hiding the ad banner.
 */
public class BaseActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    /** The number of words in the chapter chosen in Home. */
    static int chapterCount;

    private BillingProcessor billingProcessor;

    /** The sound of the last answer. */
    MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        billingProcessor = new BillingProcessor(this, null, this);
    }

    @Override
    protected void onDestroy() {
        releaseSound();
        billingProcessor.release();
        super.onDestroy();
    }

    /** Releases the sound of the last answer, if one has played, before the next or on closing. */
    void releaseSound() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /** The picture at that path in assets, or null when there is none. */
    public Drawable loadDrawableFromAssets(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return Drawable.createFromStream(in, null);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
    }

    @Override
    public void onBillingInitialized() {
    }
}
