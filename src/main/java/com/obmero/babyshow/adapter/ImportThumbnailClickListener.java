/*
 * Toggles selection of one import thumbnail by showing or hiding its marker view and keeping the
 * activity's selected ids in step. With multiSelect set, selectedCount holds the position last
 * picked and emptyView its marker, so picking a new thumbnail drops the previous one. Without it,
 * each tap flips only this thumbnail and refreshes the count text.
 */
package com.obmero.babyshow.adapter;

import android.view.View;

final class ImportThumbnailClickListener implements View.OnClickListener {

    private ImportPhotoListAdapter adapter;
    private final int position;
    private final View thumbnailView;

    ImportThumbnailClickListener(ImportPhotoListAdapter adapter, int position, View thumbnailView) {
        this.adapter = adapter;
        this.position = position;
        this.thumbnailView = thumbnailView;
    }

    @Override
    public void onClick(View view) {
        if (adapter.multiSelect) {
            final int count = adapter.activity.getSelectedCount();
            // With nothing selected yet, the old selectedCount and emptyView are not touched, so
            // there is no earlier marker to hide.
            if (count > 0) {
                final boolean escaped = adapter.activity.isSelected(position);
                if (escaped) {
                    thumbnailView.setVisibility(View.INVISIBLE);
                    adapter.activity.removeSelectedThumbnailId(position);
                } else {
                    // The previous marker and id are cleared before selectedCount and emptyView
                    // are pointed at this thumbnail, so the old one is removed rather than this
                    // one.
                    adapter.emptyView.setVisibility(View.INVISIBLE);
                    adapter.activity.removeSelectedThumbnailId(adapter.selectedCount);
                    thumbnailView.setVisibility(View.VISIBLE);
                    adapter.selectedCount = position;
                    adapter.emptyView = thumbnailView;
                    adapter.activity.addSelectedThumbnailId(position);
                }
            } else {
                thumbnailView.setVisibility(View.VISIBLE);
                adapter.selectedCount = position;
                adapter.emptyView = thumbnailView;
                adapter.activity.addSelectedThumbnailId(position);
            }
        } else {
            if (adapter.activity.isSelected(position)) {
                thumbnailView.setVisibility(View.INVISIBLE);
                adapter.activity.removeSelectedThumbnailId(position);
            } else {
                thumbnailView.setVisibility(View.VISIBLE);
                adapter.activity.addSelectedThumbnailId(position);
            }
            adapter.activity.updateChooseCountText();
        }
    }
}
