package com.obmero.babyshow.activities;

final class AdsUiRefresher implements Runnable
{

    /** The thread. */
    private AdsLoaderThread thread;
    
    /**
     * Instantiates a new ads ui refresher.
     *
     * @param thread the thread
     */
    AdsUiRefresher(AdsLoaderThread thread)
    {
        this.thread = thread;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run()
    {
        // Runs on the UI thread and reaches the activity through the loader thread's
        // package-visible field.
        thread.activity.updateAdsNotice();
    }

}
