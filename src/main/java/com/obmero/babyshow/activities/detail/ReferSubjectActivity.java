/*
 * Screen with a text field, a close button and a send button for the subject whose id arrives in
 * the "subjectId" intent extra. The id and the field are package-visible, and each listener object
 * is constructed with the activity. On every resume a runnable is scheduled after the delay from
 * Config to bring up the keyboard.
 */
package com.obmero.babyshow.activities.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.utils.TimerUtils;

public class ReferSubjectActivity extends AbstractActivity {

    int subjectId;
    EditText editText;

    @Override
    public void initTag() {
        this.tagName = "ReferSubjectActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.refer_subject);

        editText = (EditText) findViewById(R.id.private_content);
        View closeButton = findViewById(R.id.close_button);

        // Defaults to 0 when the intent has no "subjectId" extra.
        subjectId = this.getIntent().getIntExtra("subjectId", 0);
        closeButton.setOnClickListener(new ReferSubjectCloseListener(this));
        findViewById(R.id.send_button).setOnClickListener(new ReferSubjectSubmitListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        TimerUtils.runTask(new ReferSubjectShowKeyboardRunnable(this), Config.getKeyboardShowDelay());
    }
}
