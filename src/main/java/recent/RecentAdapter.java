/*
 * Adapts a list of CallEntry to RecyclerView rows. getItemViewType hands each entry's layout
 * number to onCreateViewHolder, which inflates the matching row, and onBindViewHolder fills its
 * three text views. The list is kept by reference, so changes to it show only once the adapter is
 * notified or replaced.
 */
package recent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callfilter.app.MainActivity;
import callfilter.app.R;

import data.CallEntry;

import java.text.DateFormat;
import java.util.List;

/** The recent calls as rows: the number, when the call came and whether it was blocked. */
public final class RecentAdapter extends RecyclerView.Adapter<RecentAdapter.Row> {

    private final List<CallEntry> entries;

    private final MainActivity activity;

    public RecentAdapter(List<CallEntry> entries, MainActivity activity) {
        this.entries = entries;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        return entries.get(position).layout;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int layout) {
        // Layout 2 picks the compact row, while 1 or any other number gets the full row. So an
        // entry with layout 2 and one with layout 1 get different holders.
        int id = layout == 2 ? R.layout.row_recent_compact : R.layout.row_recent;
        return new Row(LayoutInflater.from(activity).inflate(id, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        CallEntry entry = entries.get(position);
        row.number.setText(entry.number);
        // format receives the time as a long, which DateFormat takes as milliseconds since the
        // epoch, shown as a short date and time in the default locale.
        row.time.setText(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(entry.time));
        row.status.setText(entry.blocked ? R.string.call_blocked : R.string.call_allowed);
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    public static final class Row extends RecyclerView.ViewHolder {

        final TextView number;

        final TextView time;

        final TextView status;

        Row(View view) {
            super(view);
            number = view.findViewById(R.id.callNumber);
            time = view.findViewById(R.id.callTime);
            status = view.findViewById(R.id.callStatus);
        }

    }

}
