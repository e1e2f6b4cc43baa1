/*
 * Activity that adds nothing beyond giving the base class its tag name.
 */
package com.obmero.babyshow.activities.detail;

import com.obmero.babyshow.activities.AbstractActivity;

public class LocalResourceViewActivity extends AbstractActivity
{

    @Override
    public void initTag()
    {
        tagName = "LocalResourceViewActivity";
    }
}
