/*
 * Each tap on the invite button builds and shows a new InviteFriendsDialog over the search screen,
 * passing false as its second argument.
 */
package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.widget.InviteFriendsDialog;

final class SearchUserInviteClickListener implements View.OnClickListener {
    private SearchUserActivity activity;
    
    SearchUserInviteClickListener(SearchUserActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        new InviteFriendsDialog(this.activity, false).show();
    }
}
