/*
 * Shared base for screens with a navigation drawer that lists Bookings, Location and More, with a
 * header showing the stored user. A subclass calls setupDrawer after setting a layout that
 * contains the drawer ids. That call finds the views, marks the item matching the subclass's own
 * type, fills the header and attaches a toggle to the toolbar. Tapping an item starts the chosen
 * screen and finishes the current one, so top-level screens replace each other, while the header
 * opens the profile screen on top. Back first closes an open drawer.
 */
package hk.zendeto.MotherStation.view.BaseActivity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.model.User;
import app.util.PreferenceStore;

import hk.zendeto.MotherStation.R;
import hk.zendeto.MotherStation.view.BookingListActivity.BookingListActivity;
import hk.zendeto.MotherStation.view.LocationListActivity.LocationListActivity;
import hk.zendeto.MotherStation.view.MoreActivity.MoreActivity;
import hk.zendeto.MotherStation.view.ProfileActivity.ProfileActivity;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Assigned by initViews; onBackPressed and onClick both use it, so setupDrawer must have run
     * before either.
     */
    DrawerLayout drawerLayout;
    
    DrawerLayout navigationView;
    LinearLayout headerLinearLayout;
    TextView nameTextView;
    TextView emailTextView;
    
    Toolbar toolbar;
    
    LinearLayout bookingLinearLayout;
    LinearLayout locationLinearLayout;
    LinearLayout moreLinearLayout;

    void showUserInfo() {
        PreferenceStore preferenceStore = new PreferenceStore(this);
        User user = preferenceStore.getUser();
        nameTextView.setText(user.firstName + " " + user.lastName);
        emailTextView.setText(user.email);
    }

    /**
     * Picks the highlighted item by the runtime class of this activity, so a subclass gets it
     * without overriding anything; any other subclass selects no item and gets an empty toolbar
     * title. The toolbar is installed as the action bar only after its title is set.
     */
    void selectNavigationItem() {
        String title = "";
        if (this instanceof BookingListActivity) {
            bookingLinearLayout.setSelected(true);
            title = "Bookings";
        } else if (this instanceof LocationListActivity) {
            locationLinearLayout.setSelected(true);
            title = "Location";
        } else if (this instanceof MoreActivity) {
            moreLinearLayout.setSelected(true);
            title = "More";
        }
        
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
    }

    /**
     * Header views are looked up inside the navigation view and the rest from the activity, so the
     * content layout must already be set; every item and the header send their taps to onClick.
     */
    void initViews() {
        navigationView = findViewById(R.id.navigation_view);
        
        headerLinearLayout = navigationView.findViewById(R.id.navigation_view_header_linear_layout);
        nameTextView = navigationView.findViewById(R.id.navigation_view_header_name_text_view);
        emailTextView = navigationView.findViewById(R.id.navigation_view_header_email_text_view);
        headerLinearLayout.setOnClickListener(this);

        toolbar = findViewById(R.id.toolbar);
        bookingLinearLayout = findViewById(R.id.navigation_view_item_booking_linear_layout);
        locationLinearLayout = findViewById(R.id.navigation_view_item_location_linear_layout);
        moreLinearLayout = findViewById(R.id.navigation_view_item_more_linear_layout);

        bookingLinearLayout.setOnClickListener(this);
        locationLinearLayout.setOnClickListener(this);
        moreLinearLayout.setOnClickListener(this);

        drawerLayout = findViewById(R.id.drawer_layout);
    }

    /**
     * Order matters: initViews assigns the fields that selectNavigationItem, showUserInfo and the
     * toggle read.
     */
    protected void setupDrawer() {
        initViews();
        
        selectNavigationItem();
        
        showUserInfo();

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(toggle);
        // Syncs the toolbar icon with the drawer's current open or closed state.
        toggle.syncState();
    }

    @Override
    public void onBackPressed() {
        // Close the navigation drawer first if it is open
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        int viewId = view.getId();
        if (viewId == R.id.navigation_view_item_booking_linear_layout) {
            // Tapping the current screen's own item does nothing but close the drawer; otherwise
            // the new screen starts and this one finishes.
            if (!(this instanceof BookingListActivity)) {
                intent = new Intent(this, BookingListActivity.class);
                startActivity(intent);
                finish();
            }
        } else if (viewId == R.id.navigation_view_item_location_linear_layout) {
            if (!(this instanceof LocationListActivity)) {
                intent = new Intent(this, LocationListActivity.class);
                startActivity(intent);
                finish();
            }
        } else if (viewId == R.id.navigation_view_item_more_linear_layout) {
            if (!(this instanceof MoreActivity)) {
                intent = new Intent(this, MoreActivity.class);
                startActivity(intent);
                finish();
            }
        } else if (viewId == R.id.navigation_view_header_linear_layout) {
            // The profile opens without finish, so back returns to this screen.
            intent = new Intent(this, ProfileActivity.class);
            startActivity(intent);
        }
        // Runs after every tap, including ones that started a new screen.
        drawerLayout.closeDrawer(GravityCompat.START);
    }


}
