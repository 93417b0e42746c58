/*
 * Adapts a vector of EPG entries to list rows that show the programme title and a start-to-end
 * time range. A row is inflated only when the list offers no recycled view. Otherwise the
 * ViewHolder kept in the view's tag gives back the two text views without another lookup.
 */
package app.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evvimex.kidopen.R;

import epg.EpgEntry;

import java.util.Vector;

public final class EpgListingAdapter extends ArrayAdapter<EpgEntry> {
    /**
     * Scratch value rebuilt on each getView call; after a pass it holds the range of the last row
     * drawn.
     */
    public String timeRange;

    public static final class ViewHolder {
        public TextView programName;
        public TextView programDate;

        public ViewHolder() {
        }
    }

    public EpgListingAdapter(Vector<EpgEntry> vector, Context context) {
        super(context, R.layout.epg_listing_row_item, vector);
    }

    @Override
    public final View getView(int position, View recycledView, ViewGroup parent) {
        EpgEntry epgListing = (EpgEntry) getItem(position);
        final ViewHolder holder;
        // attachToRoot is false because the list view adds the returned row itself.
        if (recycledView == null) {
            holder = new ViewHolder();
            recycledView = LayoutInflater.from(getContext()).inflate(R.layout.epg_listing_row_item, parent, false);
            holder.programName = recycledView.findViewById(R.id.program_name);
            holder.programDate = recycledView.findViewById(R.id.program_date);
            recycledView.setTag(holder);
        } else {
            holder = (ViewHolder) recycledView.getTag();
        }
        // Keep only the part after the first space (the time) of start and end
        this.timeRange = "";
        int indexOf = epgListing.startTime.indexOf(" ");
        // The test is greater than zero, so a value with no space, or one that starts with a
        // space, adds nothing. A start of "day 20:00" and an end of "day 21:30" give "20:00 -
        // 21:30", while a start of "20:00" gives " - 21:30".
        if (indexOf > 0) {
            this.timeRange = epgListing.startTime.substring(indexOf + 1);
        }
        this.timeRange += " - ";
        indexOf = epgListing.endTime.indexOf(" ");
        if (indexOf > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.timeRange);
            stringBuilder.append(epgListing.endTime.substring(indexOf + 1));
            this.timeRange = stringBuilder.toString();
        }
        holder.programName.setText(epgListing.title);
        holder.programDate.setText(this.timeRange);
        return recycledView;
    }
}
