/*
 * List adapter for BabyStatus records. Each row is inflated from baby_status_column and shows the
 * creation date split into year, month-day, weekday, zero-padded month and day of month. It also
 * shows the value formatted with a unit pattern chosen by category. The date parts come from the
 * old java.util.Date getters, which use the device's default time zone. A record with no creation
 * date gets empty date fields.
 */
package com.obmero.babyshow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.model.BabyStatus;
import com.obmero.babyshow.utils.DateUtils;

import java.text.MessageFormat;
import java.util.Date;
import java.util.List;

public class BabyStatusListAdapter extends BaseAdapter {
    private List statuses;
    private Context context;

    public BabyStatusListAdapter(List data, Context context) {
        super();
        statuses = data;
        this.context = context;
    }

    public int getCount() {
        return statuses.size();
    }

    public Object getItem(int position) {
        return statuses.get(position);
    }

    public long getItemId(int position) {
        // The row id is the record's Long id narrowed with intValue, so every status needs a
        // non-null id.
        return ((BabyStatus) statuses.get(position)).getId().intValue();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        BabyStatus status = (BabyStatus) statuses.get(position);
        // convertView is ignored and a new row is inflated on every call.
        convertView = inflater.inflate(R.layout.baby_status_column, null);

        TextView monthDate = (TextView) convertView.findViewById(R.id.month_date);
        TextView year = (TextView) convertView.findViewById(R.id.c_year);
        TextView weekday = (TextView) convertView.findViewById(R.id.weekday);
        TextView day = (TextView) convertView.findViewById(R.id.c_day);
        TextView month = (TextView) convertView.findViewById(R.id.c_month);

        TextView value = (TextView) convertView.findViewById(R.id.value);

        Date _date = status.getCreateDate();
        if (_date != null) {
            // getYear counts years from 1900, so 1900 is added to get the calendar year.
            String y = String.valueOf(_date.getYear() + 1900);
            year.setText(MessageFormat.format(context.getString(R.string.year_value_format), y));
            monthDate.setText(DateUtils.getMonthAndDateEx(_date));
            // getDay gives the weekday, 0 for Sunday through 6 for Saturday; the day of month
            // comes from getDate below.
            weekday.setText(DateUtils.getWeekdayPresentation(_date.getDay()));
            // getMonth is zero-based, so 1 is added; single-digit months get a leading zero, so a
            // getMonth of 2 shows as 03.
            int _month = _date.getMonth() + 1;
            month.setText(_month < 10 ? "0" + _month : String.valueOf(_month));
            day.setText(String.valueOf(_date.getDate()));
        } else {
            year.setText("");
            monthDate.setText("");
            weekday.setText("");
            day.setText("");
            month.setText("");
        }
        String category = status.getCategory();
        // The default pattern {0} shows the value bare; category "2" uses the height unit string
        // and "3" the weight unit string, and each is applied as a MessageFormat pattern with the
        // value as argument 0.
        String unit = "{0}";
        if ("2".equals(category)) {
            unit = context.getResources().getString(R.string.baby_status_height_value_unit);
        } else if ("3".equals(category)) {
            unit = context.getResources().getString(R.string.baby_status_weight_value_unit);
        }
        value.setText(MessageFormat.format(unit, status.getValue()));

        return convertView;
    }

    public void setData(List data) {
        statuses = data;
        this.notifyDataSetChanged();
    }
}
