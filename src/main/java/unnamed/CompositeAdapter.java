/*
 * Joins several list adapters into one list and puts a header row before each section. Positions
 * are flat: each section takes one header row plus its adapter's count, so getItem,
 * getItemViewType and getView walk the sections, subtracting each size until the position falls
 * inside one. View type 0 is the header; each section's item types follow, offset past the types
 * of the sections before it. Subclasses supply the header views through getSectionView.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class CompositeAdapter extends BaseAdapter {

    /**
     * Type 0 is reserved for headers, so item types start at 1.
     */
    private static int headerViewType = 0;
    private List<Section> sections = new ArrayList<Section>();
    /**
     * -1 means no highlight. Each addSectionHighlighted call overwrites it, so only the value from
     * the last call counts.
     */
    private int highlightIndex = -1;

    public void addSection(String header, Adapter adapter) {
        sections.add(new Section(header, adapter));
    }

    public void addSectionHighlighted(String header, Adapter adapter, int highlighted) {
        this.highlightIndex = highlighted;
        sections.add(new Section(header, adapter));
    }

    @Override
    public Object getItem(int position) {
        // Example: sections of 2 and 3 items give the rows header, a0, a1, header, b0, b1, b2. For
        // position 4 the first section (size 3) is skipped, the position becomes 1, and b0 is
        // returned.
        for ( Section section : sections ) {
            if (position == 0 ) return section;
            int size = section.adapter.getCount() + 1;
            if ( position < size ) return section.adapter.getItem(position - 1);
            position -= size;
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever sections are added or resized.
        return position;
    }

    @Override
    public int getCount() {
        int total = 0;
        for (Section section: sections)
            total += section.adapter.getCount() + 1;

        return total;
    }

    @Override
    public int getViewTypeCount() {
        // Starts at 1 to cover the header type; two sections with one type each give 3.
        int total = 1;

        for (Section section : sections) {
            total += section.adapter.getViewTypeCount();
        }

        return total;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: if the first section has 2 types, they map to 1 and 2, and the second section's
        // types start at 3.
        int type = headerViewType + 1;
        for (Section section : sections) {
            if (position == 0) {
                return headerViewType;
            }

            int size = section.adapter.getCount() + 1;

            if (position < size) {
                return type + section.adapter.getItemViewType(position - 1);
            }

            position -= size;
            type += section.adapter.getViewTypeCount();
        }

        // Positions past the end get -1.
        return -1;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows are disabled, so they cannot be clicked or selected.
        return getItemViewType(position) != headerViewType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int sectionNum = 0;
        for (Section section : sections) {
            if (position == 0) {
                return getSectionView(section.title, sectionNum, convertView, parent);
            }

            int size = section.adapter.getCount() + 1;

            if (position < size) {
                View view = section.adapter.getView(position - 1, convertView, parent);
                // highlightIndex counts items within a section and is applied only in the section
                // with index 1. Other rows are cleared, as a recycled row may still carry it.
                if (position -1 == highlightIndex && sectionNum == 1) {
                    view.setBackgroundColor(Color.DKGRAY);
                } else {
                    view.setBackgroundColor(Color.TRANSPARENT);
                }
                return view;
            }

            position -= size;
            sectionNum++;
        }

        return null;
    }

    class Section {
        String title;
        Adapter adapter;

        Section(String title, Adapter adapter) {
            this.title = title;
            this.adapter = adapter;
        }
    }

    /**
     * Called for each header row with the section's index, counting from 0.
     */
    protected abstract View getSectionView(String sectionTitle, int sectionNum, View convertView, ViewGroup parent);
}
