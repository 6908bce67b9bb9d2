/*
 * Follows a user whose account is not yet enabled: the splash screen routes them to the
 * pending-approval screen, and that screen is paused and resumed by hand to trigger its profile
 * check. The first round must leave the screen open and the stored user disabled. After the
 * service approves the user, the next round must finish the screen and store enabled as true. A
 * separate test checks that TextViewUtils.highlight colours each match of a regex without changing
 * the text.
 */
package hk.zendeto.MotherStation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.util.PreferenceStore;
import app.util.TextViewUtils;
import hk.zendeto.MotherStation.view.PendingApprovalActivity.PendingApprovalActivity;

/**
 * A new user waits for approval: every return to the screen checks the profile again.
 */
public class PendingApprovalTest extends ServiceTestBase {
    @Test
    public void theScreenClosesOnceTheUserIsApproved() throws Exception {
        // Verify gives enabled false to any email the service did not know, which this flow needs.
        login("new@office.example");
        Activity splash = launch();
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(PendingApprovalActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the splash's own intent keeps any extras it passed to the screen.
        ActivityController<PendingApprovalActivity> pending = Robolectric.buildActivity(PendingApprovalActivity.class, intent).setup();
        Activity screen = pending.get();
        String content = ((TextView) screen.findViewById(R.id.activity_pending_approval_content_text_view)).getText().toString();
        assertTrue(content.contains("5550-0100") && content.contains("contact@office.example"));

        pending.pause().resume();
        // The real sleep lets the HTTP reply arrive on its own thread; idle then runs the callback
        // it posted to the main looper.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        assertFalse(new PreferenceStore(context).getUser().enabled);

        service.approve("new@office.example");
        pending.pause().resume();
        waitUntil(screen::isFinishing);
        assertTrue(new PreferenceStore(context).getUser().enabled);
    }

    @Test
    public void highlightingColoursWhatThePatternMatches() {
        TextView view = new TextView(context);
        view.setText("Call 5550-0100 or 5550-0199");
        // Both numbers match the pattern, so two separate spans are expected; the colour is given
        // without a leading '#'.
        TextViewUtils.highlight(view, "5550-01\\d\\d", "417CC3");
        assertEquals("Call 5550-0100 or 5550-0199", view.getText().toString());
        assertEquals(2, ((Spanned) view.getText()).getSpans(0, view.length(), ForegroundColorSpan.class).length);
    }
}
