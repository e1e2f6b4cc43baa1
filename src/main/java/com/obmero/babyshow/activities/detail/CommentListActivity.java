/*
 * Lists the comments of one post and lets the user record, play back and upload a short voice
 * comment. onResume starts a CommentLoadTask each time. loadRemoteComments fetches and parses the
 * server list and refreshes the local cache only for posts with a local resource, and showComments
 * swaps between the list and an empty view. Recording is a small state machine kept in recordState
 * (0 idle, 1 recording), elapsedSeconds, audioFile, recorder and player. toggleRecording starts
 * the recorder and posts tickTask. onRecordTick reposts tickTask every second until recordState
 * drops to 0 or the 30-second limit is reached, then releases the recorder. resetRecording, Back
 * and onDestroy all cancel pending ticks before releasing the recorder and player.
 */
package com.obmero.babyshow.activities.detail;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.adapter.CommentAdapter;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.dao.CommentDao;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.lib.AudioRecordListener;
import com.obmero.babyshow.lib.ExtAudioRecorder;
import com.obmero.babyshow.lib.ExtMediaPlayer;
import com.obmero.babyshow.model.Comment;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.model.User;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.storage.StorageManager;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentListActivity extends AbstractActivity implements AudioRecordListener {

    /**
     * Upper limit of one recording in seconds, checked by onRecordTick.
     */
    static int MAX_RECORD_SECONDS = 30;

    List comments;

    int postId;

    CommentAdapter commentAdapter;

    ListView commentList;

    View emptyView;

    TextView inputButton;

    private ImageView audioButton;

    View recordPanel;

    TextView recordButton;

    TextView playButton;

    TextView timeText;

    ImageView recordIcon;

    private ImageView cancelButton;

    ExtAudioRecorder recorder;

    int elapsedSeconds = 0;

    File audioFile = null;

    /**
     * Message.what value for microphone level messages; the level travels in arg1.
     */
    public static final int MIC_VOLUME = 1;

    /**
     * 0 means idle and 1 means recording. Setting it to 0 during a recording asks the next tick to
     * stop and release the recorder.
     */
    int recordState = 0;

    /**
     * Created in onCreate, and must exist before any recording starts or any volume callback
     * arrives.
     */
    Handler handler = null;

    ExtMediaPlayer player = null;

    ProgressBar progressBar = null;

    String replyTarget = null;

    int loadedCount = 0;

    /**
     * Posted by toggleRecording and reposted by onRecordTick; every cleanup path removes it first.
     */
    Runnable tickTask = new CommentListRefreshTask(this);

    // Fetches the comments from the server; returns null without a connection
    static List loadRemoteComments(CommentDao dao, int postId) {
        List list;
        if (!NetworkUtils.hasConnection()) {
            list = null;
        } else {
            // A failed call is rethrown as a RuntimeException carrying the server's error message,
            // so the caller must handle it.
            CallResult result = RemoteService.getComments(postId);
            if (!result.isSuccess()) {
                throw new RuntimeException(result.getErrorMsg());
            }
            JSONArray array = (JSONArray) result.get("comments");
            if (array != null && array.length() != 0) {
                list = parseComments(array, postId);
                // Only posts with a local resource, or with postId <= 0, have their cached
                // comments replaced. Every stored comment of the post is deleted, then the fresh
                // list is saved.
                if (hasLocalResource(postId)) {
                    dao.deleteCommentsByPostId(postId);
                    dao.batchSave(list);
                }
            } else {
                // An empty or absent array gives an immutable empty list, not null.
                list = Collections.emptyList();
            }
        }
        return list;
    }

    /**
     * Builds a Comment and a User from each JSON object. id, createTime, authorId, authorNickName
     * and content are required, and audio is optional, defaulting to "". An entry missing a
     * required field is logged and skipped, so the result can be shorter than the array.
     */
    private static List parseComments(JSONArray json, int postFkId) {
        List returnList = null;
        if ((json == null) || (json.length() == 0)) {
            returnList = Collections.emptyList();
        } else {
            int count = json.length();
            returnList = new ArrayList(count);
            for (int i = 0; i < count; i++) {
                JSONObject jo;
                try {
                    jo = json.getJSONObject(i);
                    int cid = jo.getInt("id");
                    String createDate = jo.getString("createTime");
                    int authorId = jo.getInt("authorId");
                    String authorNickName = jo.getString("authorNickName");
                    String content = jo.getString("content");
                    String audioUrl = "";
                    if (jo.has("audio")) {
                        audioUrl = jo.getString("audio");
                    }

                    User user = new User();
                    user.setName(authorNickName);
                    user.setId(authorId);

                    Comment comment = new Comment();
                    comment.setRemoteId(cid);
                    comment.setContent(content);
                    comment.setUser(user);
                    comment.setPostId(postFkId);
                    comment.setCreateTime(createDate);
                    comment.setAudio(audioUrl);
                    returnList.add(comment);
                } catch (Exception e) {
                    DebugUtils.error("CLA.extractComments", e);
                }
            }
        }
        return returnList;
    }

    final void resetRecording() {
        // Pending ticks are cancelled first, so no tick can run against a recorder that has
        // already been released.
        handler.removeCallbacks(tickTask);
        recordState = 0;
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
        }

        if (player != null) {
            player.reset();
        }

        // Discards the recording file and hides the panel, so cancelling leaves nothing to submit.
        if ((audioFile != null) && (audioFile.exists())) {
            audioFile.delete();
        }
        recordPanel.setVisibility(View.GONE);
    }

    // Runs once a second while recording; stops when the maximum length is reached
    static void onRecordTick(CommentListActivity activity) {
        // The counter is shown before it is incremented, so ticks display 00:00:00 through
        // 00:00:29. The tick that finds elapsedSeconds at 30 stops the recording, about 30 seconds
        // after start.
        if (CommentListActivity.MAX_RECORD_SECONDS - activity.elapsedSeconds <= 0) {
            activity.recorder.stop();
            activity.recorder.release();
            activity.recorder = null;
            activity.recordIcon.setImageResource(R.drawable.record_idle);
            activity.playButton.setText(R.string.record_start);
            activity.playButton.setEnabled(true);
            activity.recordButton.setText(R.string.record_submit);
            activity.recordButton.setEnabled(true);
            activity.progressBar.setProgress(0);
            activity.recordState = 0;
            if (!activity.audioFile.exists()) {
                Toast.makeText(activity, "语音已经达到最大长度,保存文件失败", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "语音已经达到最大长度,自动停止录音", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Zero-pads the seconds: 7 shows as 00:00:07 and 12 as 00:00:12.
            String seconds = activity.elapsedSeconds < 10 ? "0" + activity.elapsedSeconds
                    : String.valueOf(activity.elapsedSeconds);
            activity.timeText.setText("00:00:" + seconds);
            if (activity.recordState == 1) {
                activity.recordIcon.setImageResource(R.drawable.record_recording);
                activity.elapsedSeconds++;
                activity.handler.postDelayed(activity.tickTask, 1000L);
            } else {
                // Reached when toggleRecording set recordState to 0. The recorder is released here
                // on the next tick instead of inside the click handler.
                activity.recorder.stop();
                activity.recorder.release();
                activity.recorder = null;
                activity.recordIcon.setImageResource(R.drawable.record_idle);
                activity.playButton.setText(R.string.record_start);
                activity.recordButton.setText(R.string.record_submit);
                activity.progressBar.setProgress(0);
                activity.playButton.setEnabled(true);
                activity.recordButton.setEnabled(true);
                if (!activity.audioFile.exists()) {
                    Toast.makeText(activity, "保存语音文件失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Stores the list on the activity. The adapter is created once and afterwards only refilled. A
     * null or empty list hides the ListView and shows the empty view instead.
     */
    static void showComments(CommentListActivity activity, ListView view, List comments) {
        activity.comments = comments;
        if (comments != null && comments.size() > 0) {
            if (activity.commentAdapter == null) {
                activity.commentAdapter = new ReplyCommentAdapter(activity, comments, activity, activity.handler);
                view.setAdapter(activity.commentAdapter);
            } else {
                activity.commentAdapter.setComments(comments);
            }
            view.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }

    protected static boolean hasLocalResource(int postId) {
        // Non-positive post ids count as local. Otherwise the result depends on whether a resource
        // is stored under this post id.
        if (postId <= 0) {
            return true;
        }
        Resource res = DaoLocator.getResourceDao().findResourceByPostId(String.valueOf(postId));

        return !(res == null);
    }

    // Plays, pauses or resumes the recorded audio according to the player state
    static void togglePlayback(CommentListActivity activity) {
        // Does nothing while recording or when no recorded file exists. The player is created on
        // first use and bound to the activity's handler.
        if (activity.recordState != 1 && activity.audioFile != null && activity.audioFile.exists()) {
            if (activity.player == null) {
                activity.player = new PlaybackUiPlayer(activity, activity.handler);
            }
            switch (activity.player.state) {
            // From STOP or PAUSE, playback starts from the file path with the play button
            // disabled; from PLAY, it pauses and re-enables the button.
            case ExtMediaPlayer.STOP:
                activity.player.start(activity.audioFile.getAbsolutePath());
                activity.recordIcon.setImageResource(R.drawable.record_playing);
                activity.playButton.setText("...");
                activity.playButton.setEnabled(false);
                break;
            case ExtMediaPlayer.PLAY:
                activity.player.pause();
                activity.recordIcon.setImageResource(R.drawable.record_idle);
                activity.playButton.setText(R.string.record_start);
                activity.playButton.setEnabled(true);
                break;
            case ExtMediaPlayer.PAUSE:
                activity.player.start(activity.audioFile.getAbsolutePath());
                activity.recordIcon.setImageResource(R.drawable.record_playing);
                activity.playButton.setText("...");
                activity.playButton.setEnabled(false);
                break;
            default:
                break;
            }
        }
    }

    static void resetElapsedSeconds(CommentListActivity activity) {
        activity.elapsedSeconds = 0;
    }

    static void resetRecordState(CommentListActivity activity) {
        activity.recordState = 0;
    }

    // Starts a new recording, or requests the running one to stop
    static void toggleRecording(CommentListActivity activity) {
        // If the recorder cannot be created, a toast is shown and recordState stays 0, so another
        // tap can retry.
        if (activity.recordState == 0) {
            try {
                activity.recorder = ExtAudioRecorder.getInstanse(false, activity);
            } catch (Exception e) {
                Toast.makeText(activity, "初始化录音设备失败", Toast.LENGTH_SHORT).show();
                return;
            }
            activity.elapsedSeconds = 0;
            activity.playButton.setText(R.string.record_stop);
            activity.recordButton.setEnabled(false);
            activity.recordButton.setText("...");
            // A previous recording is deleted before a new file is created, so at most one
            // recording file is kept per screen.
            if (activity.audioFile != null && activity.audioFile.exists()) {
                activity.audioFile.delete();
            }
            activity.audioFile = StorageManager.createNewFile(ResourceType.AUDIO);
            activity.recorder.setOutputFile(activity.audioFile.getAbsolutePath());
            // The output file is set on the recorder before the start thread runs; recordState
            // becomes 1 and the first tick is posted at once.
            new PlayerStartThread(activity).start();
            activity.recordState = 1;
            activity.recordIcon.setImageResource(R.drawable.record_recording);
            activity.handler.post(activity.tickTask);
        } else {
            // Stopping only flips the state and disables play; the next tick releases the recorder
            // and re-enables the buttons.
            activity.playButton.setEnabled(false);
            activity.recordState = 0;
        }
    }

    static void submitAudioComment(CommentListActivity activity) {
        // Shows a non-cancelable progress dialog and passes it to the upload task.
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setTitle("正在提交...");
        dialog.setCancelable(false);
        dialog.show();
        // The upload name is the UUID with dashes removed and lowercased, 32 hex characters, plus
        // ".3gpp".
        String uuid = UUID.randomUUID().toString().replace("-", "").toLowerCase();
        String fileName = uuid + ".3gpp";
        new UploadAudioTask(activity, fileName, dialog).execute();
    }

    @Override
    public void initTag() {
        this.tagName = "CommentListActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.push_up_in, R.anim.fade);
        setContentView(R.layout.comment_list);
        // The handler is created before any listener that records or reports volume can fire.
        handler = new ProgressHandler(this);
        this.postId = getIntent().getIntExtra("postId", 0);
        commentList = (ListView) findViewById(R.id.comment_list);
        emptyView = findViewById(R.id.empty_comment);
        progressBar = (ProgressBar) findViewById(R.id.voice_progress_bar);
        // The voice progress bar ranges over 0–10 and is reset to 0 whenever a recording stops.
        progressBar.setMax(10);
        // recording panel
        recordPanel = findViewById(R.id.record_panel);
        playButton = (TextView) findViewById(R.id.play_button);
        recordButton = (TextView) findViewById(R.id.record_button);
        recordIcon = (ImageView) findViewById(R.id.record_icon);
        recordIcon.setOnClickListener(new ClickActionListener(this));
        timeText = (TextView) findViewById(R.id.record_time);
        cancelButton = (ImageView) findViewById(R.id.record_cancel);
        recordPanel.setVisibility(View.GONE);
        recordPanel.setOnClickListener(new NoOpClickListener());
        cancelButton.setOnClickListener(new ResetClickListener(this));
        audioButton = (ImageView) findViewById(R.id.record_audio);
        audioButton.setOnClickListener(new RecordClickListener(this));
        playButton.setOnClickListener(new StartRecordClickListener(this));
        recordButton.setOnClickListener(new SubmitRecordClickListener(this));

        inputButton = (TextView) findViewById(R.id.open_comment);
        inputButton.setOnClickListener(new OpenCommentClickListener(this));

        View backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new CommentListCloseListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(tickTask);
        if (this.commentAdapter != null) {
            this.commentAdapter.stopAudioPlay();
        }
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
        }
        if (player != null) {
            player.reset();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean processed = false;
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            // Back with the record panel open discards the recording through resetRecording.
            // Otherwise it returns RESULT_OK and closes with the exit animation.
            if (recordPanel.getVisibility() == android.view.View.VISIBLE) {
                resetRecording();
            } else {
                setResult(RESULT_OK);
                finish();
                overridePendingTransition(R.anim.push_up_in2, R.anim.push_up_out2);
            }
            processed = true;
            break;
        default:
            processed = super.onKeyDown(keyCode, event);
            break;
        }
        return processed;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Comments reload on every resume, without forcing a sync.
        this.updateComments(false);
    }

    @Override
    public void sendVolumeMessage(int volume) {
        // The recorder's level callback is passed through the handler as a MIC_VOLUME message
        // instead of touching views directly.
        handler.sendMessage(Message.obtain(handler, CommentListActivity.MIC_VOLUME, volume, 0));
    }

    public void updateComments(boolean forceSync) {
        CommentLoadTask task = new CommentLoadTask(this, forceSync);
        task.execute();
    }
}
