/*
 * Screen for editing a resource's description. It loads the Resource by the intent's "id" through
 * the resource DAO and hides the editor for types that take no description. It hands the resource
 * to SaveDescClickListener for saving. On resume it schedules ShowKeyboardTask2 after the
 * configured keyboard delay.
 */
package com.obmero.babyshow.activities.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.utils.TimerUtils;
import com.obmero.babyshow.utils.UIUtils;

public class TagActivity extends AbstractActivity {
    EditText descEditText;
    private Resource resource;

    /**
     * Lazily built table from ResourceType ordinal to a fixed type code; slots never assigned stay
     * 0.
     */
    private static int[] typeCodes = null;

    private static int[] getTypeCodes() {
        if (typeCodes == null) {
            typeCodes = new int[ResourceType.values().length];
            // Each assignment is guarded separately, so a missing enum constant leaves only its
            // own slot at 0 while the others are still filled.
            try {
                typeCodes[ResourceType.AUDIO.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
            }
            try {
                typeCodes[ResourceType.BODY.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
            }
            try {
                typeCodes[ResourceType.IMAGE.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                typeCodes[ResourceType.LOCATION.ordinal()] = 6;
            } catch (NoSuchFieldError e) {
            }
            try {
                typeCodes[ResourceType.MOOD.ordinal()] = 7;
            } catch (NoSuchFieldError e) {
            }
            try {
                typeCodes[ResourceType.NOTE.ordinal()] = 5;
            } catch (NoSuchFieldError e) {
            }
            try {
                typeCodes[ResourceType.STATUS.ordinal()] = 8;
            } catch (NoSuchFieldError e) {
            }
            try {
                typeCodes[ResourceType.VIDEO.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
            }
        }
        return typeCodes;
    }

    static boolean supportsDesc(Resource resource) {
        boolean desc = false;
        // Codes 4, 5 and 7 (BODY, NOTE, MOOD) return false; every other code, including 0 for an
        // unmapped type, returns true. For example, an IMAGE resource maps to 1 and supports a
        // description.
        switch (getTypeCodes()[resource.getType().ordinal()]) {
        case 4:
        case 5:
        case 7:
            break;
        default:
            desc = true;
        }
        return desc;
    }

    @Override
    public void initTag() {
        tagName = "TagActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tag_layout);
        descEditText = (EditText) findViewById(R.id.descEditText);
        // The resource is read from the DAO only while the field is still null; a missing "id"
        // extra looks up id 0.
        if (this.resource == null) {
            int id = getIntent().getIntExtra("id", 0);

            this.resource = (Resource) DaoLocator.getResourceDao().findById(id);
        }
        Resource res = this.resource;
        if (!supportsDesc(res)) {
            descEditText.setVisibility(View.GONE);
        } else {
            UIUtils.setEditText(descEditText, res.getDesc());
        }

        findViewById(R.id.closeView).setOnClickListener(new TagCloseListener(this));
        findViewById(R.id.save).setOnClickListener(new SaveDescClickListener(this, res));

    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard task is scheduled on every resume, not only the first.
        TimerUtils.runTask(new ShowKeyboardTask2(this), Config.getKeyboardShowDelay());
    }
}
