/*
 * Fetches the ad configuration on a background thread, parses it into ad groups, and caches the
 * grouped form. It then posts an AdsUiRefresher to the activity's UI thread, and that refresher
 * calls updateAdsNotice on the same activity.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.services.CacheService;

import java.util.List;

final class AdsLoaderThread extends Thread
{
    
    /** The activity. */
    BaseActivity activity;
    
    /**
     * Instantiates a new ads loader thread.
     *
     * @param activity the activity
     */
    AdsLoaderThread(BaseActivity activity)
    {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see java.lang.Thread#run()
     */
    @Override
    public final void run()
    {
        CallResult remoteCallResult = RemoteService.getSysConfigAds();
        if (remoteCallResult.isSuccess())
        {
            List adGroups = RemoteJsonParser.parseAds(remoteCallResult);
            if ( adGroups != null && adGroups.size() > 0 )
            {
            	// checkAdsUpdate is given the full parsed list, while only the grouped list from
            	// groupAds goes to the cache.
            	List singleAdsGroups = BaseActivity.groupAds(adGroups);
            	
            	BaseActivity.checkAdsUpdate(adGroups);
            	
                CacheService.saveAdLists(singleAdsGroups);
            }
        }
        // This line also runs when the call fails or yields no ad groups, so the notice refresh is
        // posted in those cases too.
        activity.runOnUiThread(new AdsUiRefresher(this));
    }
}
