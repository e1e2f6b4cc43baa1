/*
 * Renders memorabilia entries as timeline rows. Every getView inflates a new row and does not
 * reuse convertView. One layout goes to the entry whose getDoTime() string equals the date the DAO
 * returned when the adapter was built, and another to the rest. Each row shows the year, month and
 * day, and weekday from getDoDate(), or blanks if it is null. The entry with the fixed birth event
 * string also gets a clickable icon.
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
import com.obmero.babyshow.model.Memorabilia;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.util.Date;
import java.util.List;

public class MemorabiliaListAdapter extends BaseAdapter {
    
    private List   memorabilias;
    Context context;  
    /**
     * Read from the DAO only in the constructor; setData does not refresh it, so the special
     * layout keeps matching the date loaded at construction.
     */
    private String notBeforeDate;
    public MemorabiliaListAdapter( List memorabilias,Context context ) {
        this.memorabilias = memorabilias;
        this.context = context;
        
        this.notBeforeDate = DaoLocator.getMemorabiliaDao().findMemorabiliaDateNotBefore();
    }

    @Override
    public int getCount() {
        return memorabilias.size();
    }

    @Override
    public Object getItem( int position ) {
        return memorabilias.get( position );
    }

    @Override
    public long getItemId( int position ) {
        return ( (Memorabilia) memorabilias.get( position ) ).getId();
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent ) {
        // convertView is ignored and a new row is inflated on every call, so no state from an
        // earlier item can leak in, e.g. a visible birth icon.
        LayoutInflater layoutInflater = LayoutInflater.from( context );
        
        View listView;
        Memorabilia v = (Memorabilia) memorabilias
                .get( position );
        // equals is called on getDoTime(), so that value must not be null; a match selects
        // memorabilia_last_list.
        if(v.getDoTime().equals(notBeforeDate)){
            listView = layoutInflater.inflate( R.layout.memorabilia_last_list, null );
        }else{
        	 listView = layoutInflater.inflate( R.layout.memorabilia_list, null );
        }
        

        TextView dateTextView = (TextView) listView.findViewById( R.id.memorabilia_date_text );
        TextView monthText = (TextView) listView.findViewById( R.id.memorabilia_month_text );

        TextView eventText = (TextView) listView.findViewById( R.id.memorabilia_event_text );
        
        View baby_birth_icon = listView.findViewById( R.id.baby_birth_icon );
        
        Date doDate = v.getDoDate();
        if(doDate!=null){
            // Date.getYear() counts from 1900, so adding 1900 gives the full calendar year; that
            // year is written into the view named monthText.
            monthText.setText( String.valueOf(  doDate.getYear() + 1900) );
            dateTextView.setText( DateUtils.getMonthAndDate( doDate ) );
            
            TextView weekDate = (TextView) listView.findViewById( R.id.memorabilia_week_text );
            // Date.getDay() yields 0 for Sunday through 6 for Saturday, and that index is what the
            // weekday formatter receives.
            weekDate.setText(  DateUtils.getWeekdayPresentation(doDate.getDay()) );
        }else{
            monthText.setText("");
            dateTextView.setText( "" );
            
            TextView weekDate = (TextView) listView.findViewById( R.id.memorabilia_week_text );
            weekDate.setText(  "" );
        }
       
        String memorabilia = v.getEvent();
        // The icon is shown, and its listener given this adapter and the entry, only when the
        // event text matches the fixed string exactly.
        if(StringUtils.isNotBlank(memorabilia) && "宝宝出生".equals(memorabilia)){
            baby_birth_icon.setVisibility( View.VISIBLE );
            baby_birth_icon.setOnClickListener( new MemorabiliaBabyProfileClickListener(this,v) );
        }
        eventText.setText( v.getEvent());

        return listView;
    }
    
    /**
     * Swaps the list reference and tells attached views to rebind; the cached notBeforeDate is
     * left unchanged.
     */
    public void setData(List memorabilias){
        this.memorabilias = memorabilias;
        this.notifyDataSetChanged();
    }

}
