/*
 * Loads one baby's memorabilia from the server in the background, then syncs the local store and
 * shows the result on the UI thread. A null or empty list makes the activity offer activation
 * instead. Unlike the activation task, this task dismisses the progress dialog before examining
 * the result.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Memorabilia;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;

import java.util.List;

final class FetchMemorabiliaTask extends AsyncTask {

    private final String babyId;
    private MemorabiliaActivity activity;
    private final ProgressDialog dialog;

    FetchMemorabiliaTask(MemorabiliaActivity activity, String babyId, ProgressDialog dialog) {
        this.activity = activity;
        this.babyId = babyId;
        this.dialog = dialog;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return RemoteService.getBabyMemorabilia(babyId);
    }

    @Override
    protected void onPostExecute(Object result) {
        CallResult fetchResult = (CallResult) result;
        // Dismissing first means every branch below, including the early return, leaves no
        // progress dialog showing.
        dialog.dismiss();

        if (!fetchResult.isSuccess()) {
            String failMsg = "获取宝宝大事记失败";
            activity.sendToastMessage(failMsg, Toast.LENGTH_SHORT);
        } else {
            List<Memorabilia> memorabilias = RemoteJsonParser.parseMemorabilias(fetchResult);
            // Only a non-empty list clears the uploaded entries; the else branch returns before
            // any save, so the local store is untouched when the server has nothing.
            if (memorabilias != null && memorabilias.size() != 0){
                // 清空当前已上传的大事记
                DaoLocator.getMemorabiliaDao().deleteByStatusAndBabyId(UploadStatus.UPLOADED, babyId);
            } else {
                // 从网络获取的当前没有大事记，显示激活dialog
                activity.showActivateDialog(babyId);
                return;
            }

            for (Memorabilia memorabilia : memorabilias) {
                DaoLocator.getMemorabiliaDao().saveOrUpdateMemorabilia(memorabilia);
            }

            // 重新加载大事记
            memorabilias = DaoLocator.getMemorabiliaDao().listMemorabiliasByBabyId
                    (babyId);
            // Shows the list read back from the store after the saves, not the parsed list.
            activity.showMemorabilias(memorabilias);
        }
    }
}
