/*
 * Asks the server to activate memorabilia for one baby on a background thread. Back on the UI
 * thread it either shows a failure toast, or replaces the locally stored uploaded entries with the
 * server's list and redisplays the local list. The progress dialog passed in is dismissed in both
 * branches.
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

final class ActivateMemorabiliaTask extends AsyncTask {

    private final String babyId;
    private ActivateMemorabiliaDialogListener listener;
    private final ProgressDialog dialog;

    ActivateMemorabiliaTask(ActivateMemorabiliaDialogListener listener, String babyId,
                            ProgressDialog dialog) {
        this.listener = listener;
        this.babyId = babyId;
        this.dialog = dialog;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The CallResult returned here arrives in onPostExecute as result.
        return RemoteService.activateBabyMemorabilia(babyId);
    }

    @Override
    protected void onPostExecute(Object result) {
        CallResult activateResult = (CallResult) result;

        if (!activateResult.isSuccess()) {
            dialog.dismiss();
            String failMsg = "激活宝宝大事记失败";
            listener.activity.sendToastMessage(failMsg, Toast.LENGTH_SHORT);
        } else {
            List<Memorabilia> memorabilias = RemoteJsonParser
                    .parseMemorabilias(activateResult);
            // A null or empty parse skips the local rewrite, so the rows already stored stay and
            // are shown as they are.
            if (memorabilias != null && memorabilias.size() > 0) {
                // 清空当前已上传的大事记
                DaoLocator.getMemorabiliaDao().deleteByStatusAndBabyId(UploadStatus.UPLOADED, babyId);
                // 逐条保存
                for (Memorabilia memorabilia : memorabilias) {
                    DaoLocator.getMemorabiliaDao().saveOrUpdateMemorabilia(memorabilia);
                }
            }

            // 显示大事记
            List<Memorabilia> newMemorabilias =
                    DaoLocator.getMemorabiliaDao().listMemorabiliasByBabyId
                            (babyId);
            // The list shown is read back from the local store rather than taken from the parse,
            // so it reflects whatever the store holds for this baby after the rewrite.
            listener.activity.showMemorabilias(newMemorabilias);
            dialog.dismiss();
        }
    }

}
