/*
 * Implements onCreate0 by calling the abstract initViews, where each subclass builds its views.
 */
package com.obmero.babyshow.activities;

import android.os.Bundle;

public abstract class PersonalBaseActivity extends BaseActivity {
    protected abstract void initViews();

    @Override
    public void onCreate0(Bundle bundle) {
        initViews();
    }
}
