/*
 * Runs a two-step guided tutorial for the same-or-different image game, where two image slots take
 * turns and each new image slides in over the previous one while dialogs tell the player which
 * answer to give. Control passes from onStart to the welcome dialog, then to showFirstRound with
 * only yes enabled, then to showSecondRound with only no enabled, then to showEndDialog, and
 * finally to the host's onGameOver. currentIndex is the shared state naming the visible slot: each
 * round fills the other slot, animates both, then flips it. The host activity must be an
 * Activity_Main that also implements GameOverListener.
 */
package lorrera.com.insanebraintraining;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PlayFragment2 extends Fragment {
    /**
     * Host activity, used to add to and read the score after each correct answer; it is cast in
     * onCreateView, so any other host throws ClassCastException there.
     */
    Activity_Main activity;

    private SoundPool soundPool;
    private int rightSoundId;
    private int wrongSoundId;

    private TextView scoreView;
    private View rootView;

    /**
     * Index (0 or 1) of the slot now on screen; the other slot, (currentIndex + 1) % 2, receives
     * the next image.
     */
    private int currentIndex = 0;
    /**
     * Parallel two-slot arrays: layouts[i] is the container that slides in or out and images[i] is
     * the image shown inside it.
     */
    private LinearLayout layouts[] = new LinearLayout[2];
    private ImageView images[] = new ImageView[2];
    private int imageIndex = 0;
    private int defaultIndex = 1;

    Button yesButton;
    Button noButton;

    public static PlayFragment2 newInstance() {
        return new PlayFragment2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and kept, so a later onCreateView reuses it, but all views are
        // still looked up again below.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_play, container, false);
        } else {
            // remove the view, so that we can reuse it
            //to prevent the exception:
            //---The specified child already has a parent. You must call removeView() on the child's parent first---
            ((ViewGroup) rootView.getParent()).removeViewInLayout(rootView);
        }

        activity = (Activity_Main) getActivity();
        gameOverListener = (GameOverListener) getActivity();

        ImageView ivCountdown = rootView.findViewById(R.id.iv_countdown);
        ivCountdown.setVisibility(View.GONE);

        // Allows up to two sounds at once on the music stream; a new pool is built on each
        // onCreateView, so the sound ids below are valid only for this pool.
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        rightSoundId = soundPool.load(getActivity(), R.raw.right, 1);
        wrongSoundId = soundPool.load(getActivity(), R.raw.wrong, 1);

        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "Lightdot.ttf");
        scoreView = rootView.findViewById(R.id.tv_score);
        scoreView.setTypeface(tf);
        scoreView.setTextColor(Color.rgb(229, 29, 35));

        images[0] = rootView.findViewById(R.id.iv_prev_img);
        images[1] = rootView.findViewById(R.id.iv_next_img);

        layouts[0] = rootView.findViewById(R.id.ll_prev_img);
        layouts[1] = rootView.findViewById(R.id.ll_next_img);

        yesButton = rootView.findViewById(R.id.btn_yes);
        noButton = rootView.findViewById(R.id.btn_no);

        // Seeds the visible slot with shape 0 so the first round has a previous image to compare
        // against.
        showShape(images[currentIndex], 0);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the tutorial restarts from the welcome dialog each time the
        // fragment starts.
        showWelcomeDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView makes a new pool each time, so this one is released with its view.
        soundPool.release();
    }

    private void showWelcomeDialog() {
        // Both buttons stay disabled until the player dismisses this non-cancelable dialog, which
        // is the only path into showFirstRound.
        yesButton.setEnabled(false);
        noButton.setEnabled(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(
                "Welcome to tutorial.\n" +
                        "Image is green triangle.\n" +
                        "Remember it.").setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();
                        showFirstRound();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void showFirstRound() {
        // The same shape 0 goes into the hidden slot, so the correct answer in this round is yes.
        showShape(images[(currentIndex + 1) % 2], 0);

        LinearLayout prevLayout = layouts[currentIndex];
        LinearLayout nextLayout = layouts[(currentIndex + 1) % 2];

        Animation appearAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_appear_300);
        Animation disappearAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_disappear_300);

        // The hint dialog waits for the slide-in to finish, so it appears over the completed
        // image.
        appearAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(
                        "The new image is also green triangle .\n" +
                                "Exactly the same as the previous one.\n" +
                                "So answer yes !!!").setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.dismiss();
                            }

                        });
                AlertDialog alert = builder.create();
                alert.show();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Final visibility is set first; because an animation is attached, the now-invisible
        // layout is still drawn until its slide-out ends.
        prevLayout.setVisibility(View.INVISIBLE);
        prevLayout.setAnimation(disappearAnim);
        nextLayout.setVisibility(View.VISIBLE);
        nextLayout.setAnimation(appearAnim);

        prevLayout.getAnimation().start();
        nextLayout.getAnimation().start();

        // Example: starting at 0, layouts[0] slides out and layouts[1] slides in, so currentIndex
        // becomes 1 and the next round fills images[0].
        currentIndex = (currentIndex + 1) % 2;
        // Only yes can be pressed, and it is enabled at once rather than after the hint dialog is
        // dismissed.
        yesButton.setEnabled(true);
        noButton.setEnabled(false);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plays at full left and right volume, priority 0, with no loop, at 1.5 times
                // normal rate.
                soundPool.play(rightSoundId, 1, 1, 0, 0, 1.5f);
                activity.addScore();
                scoreView.setText(String.valueOf(activity.getScore()));
                showSecondRound();
            }
        });
    }

    private void showSecondRound() {
        yesButton.setEnabled(false);
        noButton.setEnabled(false);
        // Shape 3 differs from shape 0, so the correct answer here is no.
        showShape(images[(currentIndex + 1) % 2], 3);

        LinearLayout prevLayout = layouts[currentIndex];
        LinearLayout nextLayout = layouts[(currentIndex + 1) % 2];

        Animation newAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_appear_300);
        Animation disappearAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_disappear_300);

        // Unlike the first round, the hint dialog is tied to the end of the slide-out, not the
        // slide-in.
        disappearAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(
                        "The new one is red triangle.\n" +
                                "It's not the same as the previous one.\n" +
                                "So answer no !!!").setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.dismiss();
                            }

                        });
                AlertDialog alert = builder.create();
                alert.show();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        prevLayout.setVisibility(View.INVISIBLE);
        prevLayout.setAnimation(disappearAnim);
        nextLayout.setVisibility(View.VISIBLE);
        nextLayout.setAnimation(newAnim);

        prevLayout.getAnimation().start();
        nextLayout.getAnimation().start();

        // Flips back from 1 to 0, leaving images[0] on screen.
        currentIndex = (currentIndex + 1) % 2;

        yesButton.setEnabled(false);
        noButton.setEnabled(true);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPool.play(rightSoundId, 1, 1, 0, 0, 1.5f);
                activity.addScore();
                scoreView.setText(String.valueOf(activity.getScore()));
                showEndDialog();
            }
        });
    }

    private void showEndDialog() {
        yesButton.setEnabled(false);
        noButton.setEnabled(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(
                "If two images are exactly the same, say yes else say no.\n" +
                        "Beware of the time.\n" +
                        "Have fun !!!").setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();
                        // The only exit from the tutorial; the host decides what happens next.
                        gameOverListener.onGameOver();
                    }

                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Ids 0 to 8 cycle triangle, square, circle across three variants, so id % 3 picks the kind
     * and id / 3 picks the variant (3 gives triangle_2); any other id leaves the image unchanged.
     */
    private void showShape(ImageView imageView, int shapeId) {
        switch (shapeId) {
            case 0:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.triangle_1));
                break;
            case 1:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.square_1));
                break;
            case 2:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.circle_1));
                break;
            case 3:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.triangle_2));
                break;
            case 4:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.square_2));
                break;
            case 5:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.circle_2));
                break;
            case 6:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.triangle_3));
                break;
            case 7:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.square_3));
                break;
            case 8:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.circle_3));
                break;
        }
    }

    /**
     * Set from the host in onCreateView, which must run before showEndDialog can call it.
     */
    private GameOverListener gameOverListener;

    public interface GameOverListener {
        void onGameOver();
    }


}
