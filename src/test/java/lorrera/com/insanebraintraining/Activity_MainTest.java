/*
 * Drives Activity_Main under Robolectric: one test walks the tutorial from the welcome dialog
 * through two answered rounds until the activity finishes, and the other checks re-creation. The
 * helpers press a dialog's positive button, idle the main looper so posted work runs, and fetch
 * the newest dialog while asserting that it is not the one just closed.
 */
package lorrera.com.insanebraintraining;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_MainTest {

    @Test
    public void tutorialRunsBothRoundsAndEndsTheActivity() {
        Activity_Main activity = Robolectric.buildActivity(Activity_Main.class).setup().get();
        Button yes = activity.findViewById(R.id.btn_yes);
        Button no = activity.findViewById(R.id.btn_no);
        TextView score = activity.findViewById(R.id.tv_score);

        // setup() has already run the activity to the resumed state, so the welcome dialog must be
        // up before anything is pressed.
        AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(welcome.isShowing());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_countdown).getVisibility());
        assertFalse(yes.isEnabled());
        assertFalse(no.isEnabled());

        // Confirming the welcome opens round one, where only yes may be pressed.
        pressOk(welcome);
        AlertDialog roundOne = nextDialog(welcome);
        assertShape(R.drawable.triangle_1, activity.findViewById(R.id.iv_next_img));
        assertTrue(yes.isEnabled());
        assertFalse(no.isEnabled());
        pressOk(roundOne);

        // Answering round one raises the score text to 1, and only then does the round-two dialog
        // appear.
        yes.performClick();
        assertEquals("1", score.getText().toString());
        assertShape(R.drawable.triangle_2, activity.findViewById(R.id.iv_prev_img));
        AlertDialog roundTwo = nextDialog(roundOne);
        assertFalse(yes.isEnabled());
        assertTrue(no.isEnabled());
        pressOk(roundTwo);

        // The second answer brings the score to 2 and disables no again, leaving only the end
        // dialog.
        no.performClick();
        assertEquals("2", score.getText().toString());
        assertFalse(no.isEnabled());
        AlertDialog end = nextDialog(roundTwo);
        // The activity must stay open while the end dialog shows; only confirming it finishes the
        // screen.
        assertFalse(activity.isFinishing());
        pressOk(end);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreationKeepsOneTutorialScreen() {
        // recreate() rebuilds the activity with a saved bundle, so onCreate skips adding the
        // fragment and the restored one must be the single child.
        ActivityController<Activity_Main> controller = Robolectric.buildActivity(Activity_Main.class).setup();
        controller.recreate();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
    }

    private static void pressOk(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Click handlers may post work to the main looper; idling runs it before the dialog's
        // state is checked.
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /** Runs the looper, and with it any slide, and returns the dialog that then shows. */
    private static AlertDialog nextDialog(AlertDialog previous) {
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Guards against getLatestAlertDialog still returning the dialog that was just dismissed.
        assertNotSame(previous, dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void assertShape(int drawableId, ImageView image) {
        // Compares the resource id Robolectric recorded when the drawable was loaded, since the
        // drawables themselves cannot be compared by resource.
        assertEquals(drawableId, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
