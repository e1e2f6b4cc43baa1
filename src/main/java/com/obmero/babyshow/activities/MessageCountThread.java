package com.obmero.babyshow.activities;

import android.widget.TextView;

import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;

/**
 * Fetches the new message count on its own thread, then hands the result to the UI thread.
 */
final class MessageCountThread extends Thread
{
    
    /** The activity. */
    BaseActivity activity;
    
    /** The text view. */
    private final TextView textView;

    /**
     * Instantiates a new message count thread.
     *
     * @param activity the activity
     * @param textView the text view
     */
    MessageCountThread(BaseActivity activity, TextView textView)
    {
        this.activity = activity;
        this.textView = textView;
    }

    /* (non-Javadoc)
     * @see java.lang.Thread#run()
     */
    @Override
    public final void run()
    {
        final CallResult countResult = RemoteService.getNewMessageCount();
        // Views may only change on the UI thread, so the update is posted through runOnUiThread.
        activity.runOnUiThread(new MessageCountUpdater(this, countResult, textView));
    }
}
