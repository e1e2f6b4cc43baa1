/*
 * Opens the baby profile screen for the baby of one memorabilia entry. The baby id goes in as an
 * int extra and hideDelete as true. The screen is started from the adapter's context.
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obmero.babyshow.activities.BabyProfileActivity;
import com.obmero.babyshow.model.Memorabilia;

final class MemorabiliaBabyProfileClickListener implements View.OnClickListener {

    private MemorabiliaListAdapter adapter;
    private final Memorabilia memorabilia;

    MemorabiliaBabyProfileClickListener(MemorabiliaListAdapter adapter, Memorabilia memorabilia) {
        this.adapter = adapter;
        this.memorabilia = memorabilia;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent();
        intent.setClass(adapter.context, BabyProfileActivity.class);
        final Bundle bundle = new Bundle();
        // The int extra is taken from Integer.valueOf on the entry's baby id, then unboxed when
        // stored in the bundle.
        bundle.putInt("babyId", Integer.valueOf(memorabilia.getBabyId()));
        bundle.putBoolean("hideDelete", true);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
