/*
 * Shows one month as a seven-column grid and marks each day listed in Config.ALLROUTER. onCreate
 * parses the marked days into days, sets month to the 1st of the caller's month, and draws that
 * month. showMonth moves month and rebuilds cells. CalAdapter reads cells and days whenever a row
 * is drawn. dayOf turns a cell back into a full date using month, so the date of a tapped cell
 * depends on month staying on the month that is shown.
 */
package com.melvidor.gps365.menuact;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.melvidor.gps365.R;
import com.melvidor.gps365.databinding.CalBinding;
import com.melvidor.gps365.databinding.ItemCalBinding;
import com.melvidor.gps365.startact.BaseActivity;
import com.melvidor.gps365.util.Config;

import org.json.JSONArray;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 日历: one month a page. The days listed in Config.ALLROUTER ([{"d":"yyyy-MM-dd"},...]) carry a
 * mark; a tapped day goes back to the calling screen as Config.ROUTERDATE (yyyy-MM-dd), which it
 * reads in onResume.
 */
public class CalActivity extends BaseActivity<CalBinding> {

    /**
     * Held on the 1st from onCreate on. showMonth adds whole months to it, and dayOf reads its
     * year and month.
     */
    private final Calendar month = Calendar.getInstance();
    /**
     * Holds "yyyy-MM-dd" keys, which is the same form that dayOf builds, so a lookup compares like
     * with like.
     */
    private final Set<String> days = new HashSet<>();
    /**
     * 7 weekday names, then "" for the cells before the 1st, then the day numbers.
     */
    private final List<String> cells = new ArrayList<>();
    private final CalAdapter adapter = new CalAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            JSONArray rs = new JSONArray(Config.ALLROUTER);
            for (int i = 0; i < rs.length(); i++) {
                // Only the first 10 characters of "d" are kept, so a value with a time after the
                // date still matches. A "d" shorter than 10 characters throws here.
                days.add(rs.getJSONObject(i).getString("d").substring(0, 10));
            }
        } catch (Exception ex) {
            // One bad entry empties the whole set, so no day gets a mark and the hint shows
            // nodata.
            days.clear();
        }
        // The month of the day shown by the caller, else this month.
        try {
            // When SELDATE is missing or cannot be parsed, the exception is swallowed and month
            // keeps the current time.
            month.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(Config.SELDATE));
        } catch (Exception ex) {
        }
        // Moving to the 1st before any add stops MONTH arithmetic from clamping; for example, the
        // 31st plus one month would otherwise land on the last day of the next month. It also
        // makes DAY_OF_WEEK in showMonth the weekday of the 1st.
        month.set(Calendar.DAY_OF_MONTH, 1);
        binding.hint.setText(days.isEmpty() ? R.string.nodata : R.string.cal_hint);
        binding.gridview.setAdapter(adapter);
        binding.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first seven cells are weekday headers and empty cells are padding, so
                // neither of them is a date.
                if (position < 7 || cells.get(position).length() == 0) return;
                Config.ROUTERDATE = dayOf(cells.get(position));
                finish();
            }
        });
        binding.previous.setOnClickListener(v -> showMonth(-1));
        binding.next.setOnClickListener(v -> showMonth(1));
        binding.tvcancel.setOnClickListener(v -> finish());
        // A step of 0 only draws the starting month.
        showMonth(0);
    }

    private void showMonth(int step) {
        month.add(Calendar.MONTH, step);
        binding.title.setText(new SimpleDateFormat("yyyy-MM", Locale.ENGLISH).format(month.getTime()));
        cells.clear();
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            // getShortWeekdays is indexed from 1 (SUNDAY=1 to SATURDAY=7). With Monday first (2),
            // i=0 gives (1+0)%7+1=2 (Monday) and i=6 gives 7%7+1=1 (Sunday).
            cells.add(names[(month.getFirstDayOfWeek() - 1 + i) % 7 + 1]);
        }
        // The blank count is the number of days from the first weekday to the weekday of the 1st.
        // For example, with Monday first (2) and the 1st on a Sunday (1), (1-2+7)%7 gives 6
        // blanks.
        int blank = (month.get(Calendar.DAY_OF_WEEK) - month.getFirstDayOfWeek() + 7) % 7;
        for (int i = 0; i < blank; i++) {
            cells.add("");
        }
        for (int d = 1; d <= month.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            cells.add(String.valueOf(d));
        }
        adapter.notifyDataSetChanged();
    }

    private String dayOf(String day) {
        // %1$tY-%1$tm- prints the year of month and its zero-padded month, and a one-digit day
        // gets a leading 0. For a March page, "7" becomes "<year>-03-07".
        return String.format(Locale.ENGLISH, "%1$tY-%1$tm-", month) + (day.length() == 1 ? "0" + day : day);
    }

    private class CalAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cells.size();
        }

        @Override
        public Object getItem(int position) {
            return cells.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is rebound rather than inflated again.
            ItemCalBinding item = convertView == null
                    ? ItemCalBinding.inflate(getLayoutInflater(), parent, false)
                    : ItemCalBinding.bind(convertView);
            String cell = cells.get(position);
            // Header cells and blank cells never get a mark.
            boolean day = position >= 7 && cell.length() > 0;
            item.date.setText(cell);
            item.dateIcon.setVisibility(day && days.contains(dayOf(cell)) ? View.VISIBLE : View.INVISIBLE);
            return item.getRoot();
        }
    }
}
