/*
 * Shows the next seven days as a tappable list and marks the date passed in by the caller.
 * onCreate fills the dates list, sets up the back toolbar, reads the current choice from the
 * launching intent, and only then builds the adapter, which needs both the list and the choice.
 * Returning the picked date is left to the adapter.
 */
package hk.zendeto.MotherStation.view.DateSelectionActivity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.DateUtils;

import hk.zendeto.MotherStation.R;

import java.util.ArrayList;
import java.util.List;

public class DateSelectionActivity extends AppCompatActivity {

    /**
     * Filled by loadDates; the adapter copies its contents, so later changes to this list do not
     * reach the rows shown.
     */
    List<String> dates;
    String selectedDate;
    LinearLayoutManager layoutManager;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.activity_date_selection_recycler_view)
    RecyclerView recyclerView;

    public DateSelectionActivity() {
        this.dates = new ArrayList<String>();
    }

    void setupRecyclerView() {
        this.layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(layoutManager);
        DateSelectionAdapter adapter = new DateSelectionAdapter(this, this.dates, this.selectedDate);
        this.recyclerView.setAdapter(adapter);
    }

    void setupToolbar() {
        /*
         * setup it as standard toolbar for the activity and change title accordingly
         */
        this.toolbar.setTitle("Date");
        this.setSupportActionBar(this.toolbar);

        this.toolbar
                .setNavigationIcon(R.drawable.navigation_back);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DateSelectionActivity.this.onBackPressed();
            }
        });
    }

    void readSelectedDate() {
        Bundle extras = getIntent().getExtras();
        // Read from the EXTRA_SELECTED_DATE extra; if that key is absent the value is null, and no
        // row gets a tick.
        this.selectedDate = extras.getString("EXTRA_SELECTED_DATE");
    }

    /**
     * load list of dates
     */
    void loadDates() {
        this.dates.addAll(DateUtils.nextSevenDays());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_date_selection);
        ButterKnife.bind(this);
        this.loadDates();
        this.setupToolbar();
        // Must run before setupRecyclerView, because the adapter takes the selected date only
        // once, in its constructor.
        this.readSelectedDate();
        this.setupRecyclerView();
    }
}
