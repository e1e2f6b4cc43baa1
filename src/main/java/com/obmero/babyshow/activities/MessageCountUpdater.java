/*
 * Runs on the UI thread with the result of a new-message count call. It shows the sum of system
 * and private messages on a badge and hides the badge when that sum is zero. A failed result
 * changes nothing, and a PersonalActivity owner also receives both separate counts.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.TextView;

import com.obmero.babyshow.remote.CallResult;

final class MessageCountUpdater implements Runnable
{
    
    /** The thread. */
    private MessageCountThread thread;
    
    /** The result. */
    private final CallResult result;
    
    /** The text view. */
    private final TextView textView;

    /**
     * Instantiates a new message count updater.
     *
     * @param thread the thread
     * @param result the result
     * @param textView the text view
     */
    MessageCountUpdater(MessageCountThread thread, CallResult result, TextView textView)
    {
        this.thread = thread;
        this.result = result;
        this.textView = textView;
    }
    @Override
    public final void run()
    {
        if (result.isSuccess())
        {
            // Both entries are read as Integer objects and unboxed. For example, 2 system messages
            // plus 3 private messages show 5.
            int newSysMessageCount = ((Integer)result.get("new_sys_message_count")).intValue();
            int newPrivateMessageCount = ((Integer)result.get("new_private_message_count")).intValue();
            int totalNewMessageCount = newSysMessageCount + newPrivateMessageCount;
            if ( totalNewMessageCount > 0 )
            {
                textView.setText(String.valueOf(totalNewMessageCount));
                textView.setVisibility(View.VISIBLE);
            } 
            else
            {
                // The text is reset to 0 even though the badge is then hidden.
                textView.setText("0");
                textView.setVisibility(View.GONE);
            }
            if (thread.activity instanceof PersonalActivity) {
                ((PersonalActivity)thread.activity).setCountTexts(newSysMessageCount, newPrivateMessageCount);
            }
        }    
    }
}
