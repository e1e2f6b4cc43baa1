/*
 * Backs a list of tag rows, each with a check mark showing whether the tag is among the chosen
 * tags. The constructor and setTags both strip blank entries from the tag list and then add every
 * remaining tag, trimmed, to the chosen list, so right after either call every shown tag is
 * checked. getView draws each row from the current contents of both lists, and addTag grows the
 * chosen list and refreshes the rows.
 */
package com.obmero.babyshow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.ThemeEditActivity;
import com.obmero.babyshow.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EditChoosedTagAdapter extends BaseAdapter {
    /**
     * Both lists are the caller's objects and are changed in place: blanks are removed from tags
     * and entries are appended to choosedTags.
     */
    private List tags;
    List choosedTags;
    private LayoutInflater inflater;

    public EditChoosedTagAdapter(List tags, ThemeEditActivity activity,
            List chosedTags) {
        this.tags = tags;
        this.choosedTags = chosedTags;
        this.inflater = LayoutInflater.from(activity);
        // Blank removal runs first so addMissingTags never sees a blank entry. Both helpers do
        // nothing when tags is null, but choosedTags must be non-null whenever tags holds a
        // non-blank entry.
        removeBlankTags();
        addMissingTags();
    }

    /**
     * The contains check and the stored entry both use the trimmed form of the tag.
     */
    private void addMissingTags() {
        if (this.tags != null) {
            Iterator iterator = this.tags.iterator();
            // The outer loop runs once: the inner loop drains the iterator and the return follows.
            while (true) {
                while (iterator.hasNext()) {
                    String tag = (String) iterator.next();
                    if (!StringUtils.isBlank(tag)
                            && !this.choosedTags.contains(tag.trim())) {
                        tag = tag.trim();
                        this.choosedTags.add(tag);
                    }
                }
                return;
            }
        }
    }

    private void removeBlankTags() {
        if (this.tags != null) {
            // Blanks are collected through a copy because removing from tags while iterating it
            // would throw ConcurrentModificationException. remove(Object) drops the first equal
            // entry, and a blank that occurs twice is also in the copy twice, so each occurrence
            // goes.
            List t = new ArrayList();
            Iterator iterator = this.tags.iterator();
            while (true) {
                while (iterator.hasNext()) {
                    String tag = (String) iterator.next();
                    t.add(tag);
                }
                iterator = t.iterator();
                while (iterator.hasNext()) {
                    String s = (String) iterator.next();
                    if (StringUtils.isBlank(s))
                        this.tags.remove(s);
                }
                return;
            }
        }
    }

    public void addTag(String tag) {
        // Compared untrimmed, unlike the constructor path. The rows refresh only when the tag was
        // not already chosen.
        if (!this.choosedTags.contains(tag)) {
            this.choosedTags.add(tag);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return this.tags.size();
    }

    @Override
    public Object getItem(int position) {
        return this.tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored. Null is returned when
        // tags is null or empty or the trimmed tag is blank.
        Object view = null;
        if (this.tags != null) {
            if (this.tags.size() != 0) {
                String tag = ((String) this.tags.get(position)).trim();
                if (!StringUtils.isBlank(tag)) {
                    view = (LinearLayout) this.inflater.inflate(
                            R.layout.slid_item_choose_tag, null);
                    ImageView mark = (ImageView) ((View) view).findViewById(R.id.choose_tag_mark);
                    // The mark is decided by the trimmed tag, the same form addMissingTags stores,
                    // so a tag held as " a " matches a chosen "a".
                    if (this.choosedTags.contains(tag)) {
                        mark.setImageResource(R.drawable.absolute_check_photo);
                    } else {
                        mark.setImageResource(R.drawable.absolute_uncheck_photo);
                    }
                    // The mark and the whole row each get a listener built from this adapter, the
                    // trimmed tag and the mark view.
                    mark.setOnClickListener(new ToggleChosenTagListener(this,
                            tag, mark));

                    ((View) view).setOnClickListener(new ToggleChosenTagViewListener(this, tag,
                            mark));

                    TextView t = (TextView) ((View) view)
                            .findViewById(R.id.tagname);

                    t.setText(tag);
                }
            }
        }

        return (View) view;
    }

    public void setTags(List tags) {
        this.tags = tags;
        // Same cleanup as the constructor before the rows are redrawn, so every non-blank tag in
        // the new list becomes chosen.
        removeBlankTags();
        addMissingTags();
        notifyDataSetChanged();
    }
}
