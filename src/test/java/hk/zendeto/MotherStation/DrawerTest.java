/*
 * Tests the screens reached from the drawer and how back moves between them. drawerItem clicks a
 * drawer entry, checks that the current screen finishes and returns the screen it started, so
 * drawer screens replace one another rather than stacking. The tests cover location pictures and
 * their full-size preview, the profile opened from the drawer header, the links and logout
 * confirmation on More, the comment form, and back closing the drawer before it leaves a screen.
 */
package hk.zendeto.MotherStation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.util.PreferenceStore;
import hk.zendeto.MotherStation.view.BookingListActivity.BookingListActivity;
import hk.zendeto.MotherStation.view.CommentActivity.CommentActivity;
import hk.zendeto.MotherStation.view.LocationListActivity.LocationListActivity;
import hk.zendeto.MotherStation.view.MoreActivity.MoreActivity;
import hk.zendeto.MotherStation.view.PhotoPreviewActivity.PhotoPreviewActivity;
import hk.zendeto.MotherStation.view.ProfileActivity.ProfileActivity;
import hk.zendeto.MotherStation.view.SplashActivity.SplashActivity;

/**
 * The drawer's screens: locations with their pictures, the profile, More, and the comment screen.
 */
public class DrawerTest extends ServiceTestBase {
    <T extends Activity> T drawerItem(Activity from, int item, Class<T> screen) throws Exception {
        // Fails at once if a drawer choice leaves the old screen running.
        from.findViewById(item).performClick();
        assertTrue(from.isFinishing());
        return next(from, screen);
    }

    @Test
    public void locationsShowTheirPictureWhichOpensInPreview() throws Exception {
        Activity locations = drawerItem(bookingList(), R.id.navigation_view_item_location_linear_layout, LocationListActivity.class);
        int list = R.id.activity_location_list_recycler_view;
        // Location rows show name and description together; trim ignores leading and trailing
        // whitespace around them.
        assertEquals("Central Main office, 3rd floor", text(row(locations, list, 0)).trim());
        ImageView picture = row(locations, list, 0).findViewById(R.id.activity_location_list_adapter_smart_image_view);
        // The picture arrives after the row is shown, so the test waits for a drawable before
        // clicking it.
        waitUntil(() -> picture.getDrawable() != null);

        picture.performClick();
        Activity preview = next(locations, PhotoPreviewActivity.class);
        // The preview gets the picture's address on the test service as its EXTRA_URL extra.
        assertEquals(service.url() + "/pictures/location.png", preview.getIntent().getStringExtra("EXTRA_URL"));
        ImageView photo = preview.findViewById(R.id.activity_photo_preview_photo_view);
        waitUntil(() -> photo.getDrawable() != null);
        // The check on intrinsic width shows that the preview holds the decoded picture itself.
        assertEquals(64, photo.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void theHeaderOpensTheProfile() throws Exception {
        Activity list = bookingList();
        // The drawer header shows first and last name joined by a space.
        assertEquals("Mary Chan", text(list.findViewById(R.id.navigation_view_header_name_text_view)));
        list.findViewById(R.id.navigation_view_header_linear_layout).performClick();
        Activity profile = next(list, ProfileActivity.class);
        assertEquals("Mary", text(profile.findViewById(R.id.activity_profile_first_name_text_view)));
        assertEquals("Chan", text(profile.findViewById(R.id.activity_profile_last_name_text_view)));
        assertEquals("mary@office.example", text(profile.findViewById(R.id.activity_profile_email_text_view)));
        assertEquals("2027-08-31", text(profile.findViewById(R.id.activity_profile_valid_until_text_view)));
        assertEquals("Activated", text(profile.findViewById(R.id.activity_profile_status_text_view)));
    }

    @Test
    public void moreOpensLinksAndLogsOutAfterAsking() throws Exception {
        Activity more = drawerItem(bookingList(), R.id.navigation_view_item_more_linear_layout, MoreActivity.class);
        more.findViewById(R.id.activity_more_terms_relative_layout).performClick();
        // Terms and privacy each start an ACTION_VIEW intent to a fixed web address.
        Intent terms = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("https://terms.example/policy/g_ms", terms.getDataString());
        more.findViewById(R.id.activity_more_privacy_relative_layout).performClick();
        assertEquals("https://privacy.example/university-data-privacy-policy-statement",
                shadowOf(more).getNextStartedActivity().getDataString());

        more.findViewById(R.id.activity_more_logout_relative_layout).performClick();
        // The confirmation has an empty title, hence the leading colon in the expected text.
        expectAlert(": Are you sure you would like to logout?");
        pressAlert(DialogInterface.BUTTON_NEGATIVE);
        // Declining keeps the stored logged-in flag set.
        assertTrue(new PreferenceStore(context).hadLoggedIn());
        more.findViewById(R.id.activity_more_logout_relative_layout).performClick();
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        // Confirming returns to the splash screen and clears the flag.
        next(more, SplashActivity.class);
        assertFalse(new PreferenceStore(context).hadLoggedIn());
    }

    @Test
    public void aCommentNeedsTextAndIsThanked() throws Exception {
        Activity more = drawerItem(bookingList(), R.id.navigation_view_item_more_linear_layout, MoreActivity.class);
        more.findViewById(R.id.activity_more_feedback_relative_layout).performClick();
        Activity comment = next(more, CommentActivity.class);
        shadowOf(comment).clickMenuItem(R.id.comment_activity_menu_submit);
        // Submitting with no text is stopped with an Invalid Input alert.
        expectAlert("Invalid Input: Please make sure you have provided us with comment before submission.");
        pressAlert(DialogInterface.BUTTON_NEGATIVE);

        ((EditText) comment.findViewById(R.id.activity_comment_edit_text)).setText("More rooms, please");
        shadowOf(comment).clickMenuItem(R.id.comment_activity_menu_submit);
        expectAlert(": Thank you for your comment. We hope you would like using this app.");
        // The thank-you alert waits for a press; only dismissing it closes the comment screen.
        assertFalse(comment.isFinishing());
        pressAlert(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(comment.isFinishing());
    }

    @Test
    public void backClosesTheDrawerFirstAndLeadsBackToTheBookingList() throws Exception {
        Activity list = bookingList();
        DrawerLayout drawer = list.findViewById(R.id.drawer_layout);
        List<Integer> states = new ArrayList<>();
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int state) {
                states.add(state);
            }
        });
        // Opened without animation, so the drawer is fully open before back is pressed.
        drawer.openDrawer(GravityCompat.START, false);
        list.onBackPressed();
        // Back only starts the drawer settling closed, seen as one state change, and the list
        // keeps running.
        assertEquals(List.of(DrawerLayout.STATE_SETTLING), states);
        assertFalse(list.isFinishing());

        Activity locations = drawerItem(list, R.id.navigation_view_item_location_linear_layout, LocationListActivity.class);
        locations.onBackPressed();
        // Back from a drawer screen leads to a newly started booking list, since choosing the
        // drawer entry finished the old one.
        Activity more = drawerItem(next(locations, BookingListActivity.class),
                R.id.navigation_view_item_more_linear_layout, MoreActivity.class);
        more.onBackPressed();
        // The same holds for More: back finishes it and the booking list starts again.
        assertTrue(more.isFinishing());
        next(more, BookingListActivity.class);
    }
}
