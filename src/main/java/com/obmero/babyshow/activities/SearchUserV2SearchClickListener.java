/*
 * V2 search button handler. It rejects a blank keyword with a toast; otherwise it hides the soft
 * keyboard and calls postRefresh on the activity.
 */
package com.obmero.babyshow.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.obmero.babyshow.utils.StringUtils;

final class SearchUserV2SearchClickListener implements View.OnClickListener {
    private SearchUserV2Activity activity;
    
    SearchUserV2SearchClickListener(SearchUserV2Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        // keyword follows the edit box through SearchUserV2TextWatcher. A blank value returns
        // before the keyboard is hidden or any request is started.
        if (StringUtils.isBlank(this.activity.keyword)) {
            this.activity.sendToastMessage("搜索条件不能为空", Toast.LENGTH_SHORT);
            return;
        }
        
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(this.activity.searchEditText.getWindowToken(), 0);
        
        this.activity.postRefresh();
    }
}
