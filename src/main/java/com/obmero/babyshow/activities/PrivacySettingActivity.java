/*
 * Lets the user pick a follow-privacy rule with three radio buttons. The current rule arrives as
 * the "followRule" extra (default 0) with codes 0, 1 and 9, each mapped to one button and one
 * description string. Each button has its own change listener, and the submit button is wired to
 * SavePrivacyClickListener. updatePrivacyRule is the static call that sends a chosen rule to the
 * server.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;

public class PrivacySettingActivity extends AbstractActivity {
    RadioGroup ruleGroup;
    /**
     * The rule code read from the intent: 0, 1 or 9 in the switch below.
     */
    int followRule;
    int pendingRule;

    private RadioButton publicRuleButton;
    private RadioButton friendsRuleButton;
    private RadioButton privateRuleButton;

    TextView ruleDescView;

    static CallResult updatePrivacyRule(int rule) {
        // Sends only the rule, passing null for the other two parameters of modifyFollowRule.
        return RemoteService.modifyFollowRule(rule, null, null);
    }

    @Override
    public void initTag() {
        tagName = "PrivacySettingActivity";
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_setting_activity);
        Intent intent = getIntent();
        followRule = intent.getIntExtra("followRule", 0);

        ruleGroup = (RadioGroup) findViewById(R.id.privacy_rules);
        publicRuleButton = (RadioButton) findViewById(R.id.rule_option_one);
        friendsRuleButton = (RadioButton) findViewById(R.id.rule_option_two);
        privateRuleButton = (RadioButton) findViewById(R.id.rule_option_three);
        ruleDescView = (TextView) findViewById(R.id.privacy_rule_desc);
        // Listeners are attached before the initial setChecked below, so checking the starting
        // button also triggers that button's listener.
        publicRuleButton.setOnCheckedChangeListener(new PrivacyOptionOneListener(this));
        friendsRuleButton.setOnCheckedChangeListener(new PrivacyOptionTwoListener(this));
        privateRuleButton.setOnCheckedChangeListener(new PrivacyOptionThreeListener(this));

        // 初始化要选中的规则
        switch (followRule) {
            case 0:
                publicRuleButton.setChecked(true);
                ruleDescView.setText(getString(R.string.option_desc_one));
                break;
            case 1:
                friendsRuleButton.setChecked(true);
                ruleDescView.setText(getString(R.string.option_desc_two));
                break;
            case 9:
                privateRuleButton.setChecked(true);
                ruleDescView.setText(getString(R.string.option_desc_three));
                break;

        }

        findViewById(R.id.title_bar_back).setOnClickListener(new CancelClickListener2(this));
        findViewById(R.id.title_bar_submit_button).setOnClickListener(new SavePrivacyClickListener(this));
    }
}
