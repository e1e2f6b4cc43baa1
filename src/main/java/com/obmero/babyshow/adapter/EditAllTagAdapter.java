/*
 * Lists tag strings with one freshly inflated row per tag. Tapping a row hands this adapter and
 * the trimmed tag text to an AddTagClickListener, and setTags swaps the list and redraws.
 */
package com.obmero.babyshow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.ThemeEditActivity;
import com.obmero.babyshow.utils.DebugUtils;

import java.util.List;

public class EditAllTagAdapter extends BaseAdapter {
    /**
     * Raw list whose elements getView casts to String.
     */
    private List tags;
    private LayoutInflater inflater;
    ThemeEditActivity activity;

    public EditAllTagAdapter(List tags, ThemeEditActivity activity) {
        this.tags = tags;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public int getCount() {
        return tags.size();
    }

    public Object getItem(int position) {
        return tags.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * No recycling: convertView is ignored, and a new row is inflated on every call.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout wrapperView = null;
        DebugUtils.print("Add usual tag position", String.valueOf(position));
        // Returns null instead of a row when the list is null or empty.
        if (tags == null) return wrapperView;
        if (tags.size() == 0) return wrapperView;
        // The trimmed text is both shown and passed to the listener, so "  tag " is shown and
        // added as "tag".
        String tagText = ((String) tags.get(position)).trim();

        wrapperView = (LinearLayout) inflater.inflate(R.layout.widget_edit_all_tag_item, null);
        TextView textView = (TextView) wrapperView.findViewById(R.id.tagText);
        textView.setText(tagText);
        wrapperView.setOnClickListener(new AddTagClickListener(this,tagText));
        return wrapperView;
    }

    public void setTags(List tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }
}
