/*
 * Hosts one PlayFragment2 in the content view, keeps a counter that addScore raises and getScore
 * reads, and closes the screen when onGameOver is called.
 */
package lorrera.com.insanebraintraining;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Hosts the tutorial screen, keeps its score and ends when the tutorial is over.
 */
public class Activity_Main extends FragmentActivity implements PlayFragment2.GameOverListener {
    /**
     * Starts at zero for each new instance and is not put in the saved bundle, so a re-creation
     * resets it.
     */
    private int score = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, PlayFragment2.newInstance())
                    .commit();
        }
    }

    public void addScore() {
        score++;
    }

    public int getScore() {
        return score;
    }

    @Override
    public void onGameOver() {
        // Finishing is the only way this screen ends; nothing else here closes it.
        finish();
    }
}
