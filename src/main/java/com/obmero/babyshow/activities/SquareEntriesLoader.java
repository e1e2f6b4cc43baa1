/*
 * Runs once per thread start and does no UI work. Only a successful call whose parsed list has at
 * least one entry reaches CacheService; an empty or failed result leaves the cache untouched.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.services.CacheService;

import java.util.List;

/**
 * Fetches the square entry config from the server and caches it.
 */
final class SquareEntriesLoader extends Thread
{

    /* (non-Javadoc)
     * @see java.lang.Thread#run()
     */
    @Override
    public final void run()
    {
        // Any exception from the call, parsing or saving is swallowed, so a failure only means the
        // cache is not updated and the thread ends quietly.
        try
        {
            CallResult remoteCallResult = RemoteService.getSquareEntriesConfig();
            if ( remoteCallResult.isSuccess() )
            {
                List entries = RemoteJsonParser.parseSquareEntryConfig(remoteCallResult);
                if ( entries != null && entries.size() > 0 )
                {
                    CacheService.saveSquareEntryItems(entries);
                }
            }
        }
        catch (Exception ignore)
        {
            // ignore;
        }
    }
}
