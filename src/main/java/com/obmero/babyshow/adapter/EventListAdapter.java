/*
 * Lists events as rows with year, month-and-day, weekday and content. Each row's layout is picked
 * by comparing the event's formatted date with the string the event DAO returns for the current
 * time, computed once in the constructor; matching rows use the coming-event layout.
 */
package com.obmero.babyshow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Event;
import com.obmero.babyshow.utils.DateUtils;

import java.util.Date;
import java.util.List;

public class EventListAdapter extends BaseAdapter {
    private List events;
    private Context context;
    private String today;

    public EventListAdapter(List events, Context context) {
        this.events = events;
        this.context = context;
        // Computed once, so the compared date stays fixed for the adapter's lifetime even after
        // the day changes.
        this.today = DaoLocator.getEventDao().findEventDateNotBefore(new Date());
    }

    @Override
    public int getCount() {
        return this.events.size();
    }

    @Override
    public Object getItem(int param) {
        return this.events.get(param);
    }

    @Override
    public long getItemId(int id) {
        // The row id is the event's id narrowed to int and then widened back to long.
        return ((Event) this.events.get(id)).getId().intValue();
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(this.context);

        Event event = (Event) this.events.get(index);

        Date eventDate = event.getEventDate();

        // A fresh row is inflated on every call; convertView is not reused.
        Object view = (DateUtils.getFormmattedDate(eventDate).equals(this.today)) ? inflater
                .inflate(R.layout.event_list_coming_item, null) : inflater
                .inflate(R.layout.event_list_item, null);

        TextView month = (TextView) ((View) view).findViewById(R.id.month);

        TextView year = (TextView) ((View) view).findViewById(R.id.year);

        TextView weekday = (TextView) ((View) view).findViewById(R.id.weekday);

        TextView content = (TextView) ((View) view)
                .findViewById(R.id.event_content);

        if (eventDate != null) {
            // Date.getYear counts from 1900, so a date in 2015 gives 115 and the row shows 2015.
            year.setText(String.valueOf(eventDate.getYear() + 1900));

            month.setText(DateUtils.getMonthAndDate(eventDate));

            // getDay is the weekday, from 0 for Sunday through 6 for Saturday.
            weekday.setText(DateUtils.getWeekdayPresentation(eventDate
                    .getDay()));
        } else {
            // Without a date the three date fields are cleared, but the content is still shown.
            year.setText("");

            month.setText("");

            weekday.setText("");
        }

        content.setText(event.getContent());

        return (View) view;
    }
}
