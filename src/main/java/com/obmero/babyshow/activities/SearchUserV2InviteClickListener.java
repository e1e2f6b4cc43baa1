/*
 * Each tap on the V2 search screen's invite button creates and shows a new InviteFriendsDialog,
 * with false as its second argument.
 */
package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.widget.InviteFriendsDialog;

final class SearchUserV2InviteClickListener implements View.OnClickListener {
    private SearchUserV2Activity activity;
    
    SearchUserV2InviteClickListener(SearchUserV2Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        new InviteFriendsDialog(this.activity, false).show();
    }
}
