/*
 * Lets the user pick tags for the resources passed in the intent under "choosedResources".
 * onCreate gathers the distinct tags of those resources into choosedTags and loads every stored
 * tag from the resource DAO into allTags, dropping blank entries, then binds each list to a
 * ListView through its adapter. addToTagStr puts a tag at the head of choosedTags and redraws it,
 * and getTagStr joins the entries of selectedTags, a list shared with the chosen-tag adapter. The
 * add, save, clear and close actions live in separate listener classes that receive this activity,
 * and the soft keyboard is hidden on every pause and when the back key closes the screen.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.adapter.EditAllTagAdapter;
import com.obmero.babyshow.adapter.EditChoosedTagAdapter;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// 主题标签编辑
public class ThemeEditActivity extends AbstractActivity {
    /**
     * Iterates a copy held in tmp, because removing from allTags while iterating allTags itself
     * would throw ConcurrentModificationException. remove(Object) drops the first equal entry, and
     * tmp holds every occurrence, so an entry that StringUtils.isBlank accepts is removed as many
     * times as it appears. A null allTags is left alone.
     */
    private void removeBlankTags() {
        if (this.allTags != null) {
            List tmp = new ArrayList();
            Iterator i = this.allTags.iterator();
            while (i.hasNext()){
                tmp.add((String)i.next());
            }
            
            Iterator it = tmp.iterator();
            while (it.hasNext()) {
            	String str = (String)it.next();
            	if(StringUtils.isBlank(str)) {
            		this.allTags.remove(str);
            	}
            }
        }
    }

    String tagStr;

    /**
     * Resources handed over in the intent; only their tags are read here.
     */
    List choosedResources;

    /**
     * Shared with the chosen-tag adapter, and the only list getTagStr reads.
     */
    private List selectedTags;

    /**
     * Tags of the incoming resources in first-seen order, with tags added through addToTagStr
     * placed in front.
     */
    private List choosedTags;

    /**
     * Every distinct stored tag from the resource DAO, minus the entries removeBlankTags drops.
     */
    private List allTags;

    private ListView choosedTagList;

    private ListView allTagList;

    private EditChoosedTagAdapter choosedTagAdapter;

    private EditAllTagAdapter allTagAdapter;

    EditText tagEditText;

    /**
     * Builds the chosen-tag adapter on the first call and binds it to choosedTagList; later calls
     * give the same adapter the new list instead of replacing it. The adapter also receives
     * selectedTags, so both work on one list.
     */
    @SuppressWarnings("unchecked")
    private void showChoosedTags(List tags) {
        if (choosedTagAdapter == null) {
            choosedTagAdapter = new EditChoosedTagAdapter(tags, this, selectedTags);
            choosedTagList.setAdapter(choosedTagAdapter);
        } else {
            choosedTagAdapter.setTags(tags);
        }
    }

    /**
     * Blank input is ignored. A new tag goes to index 0 so it shows first, while a tag already
     * present is not added twice, though the list is still redrawn. With ["a", "b"], adding "c"
     * gives ["c", "a", "b"], and adding "a" leaves it unchanged. This also creates the chosen-tag
     * adapter if onCreate skipped it because there were no incoming tags.
     */
    public void addToTagStr(String str) {
        if (StringUtils.isBlank(str)) {
            return;
        }
        if (!choosedTags.contains(str)) {
            choosedTags.add(0, str);
        }
        this.showChoosedTags(choosedTags);
    }
    
    private View emptyView;
    
    private View noOpView;
    
    private View clearTagView;
    
    private View addTagView;
    
    private View saveTagsView;

    /**
     * Each tag is prefixed with one space, so ["a", "b"] gives " a b" with a leading space, and an
     * empty selection gives "".
     */
    public String getTagStr() {
        String s = "";
        for (Iterator iterator = selectedTags.iterator(); iterator.hasNext();) {
            String tag = (String) iterator.next();
            s += " " + tag;
        }
        return s;
    }
    
    /**
     * Trims each resource's tag string, splits it on single spaces and keeps each tag once, in
     * first-seen order: "x y" and "y z" yield [x, y, z]. Resources with null tags are skipped, a
     * null list gives an empty result, and consecutive spaces produce an empty-string tag.
     */
    private static List collectTags(List resources) {
    	List tags = new ArrayList();
    	if (resources != null) {
    		Iterator iterator = resources.iterator();
    		while (iterator.hasNext()) {
    			Resource resource = (Resource) iterator.next();
    			String tagStr = resource.getTags();
    			if (tagStr != null) {
    				String[] tagArray = tagStr.trim().split(" ");
    				
    				int tagCount = tagArray.length;
    				for (int j = 0; j < tagCount; j++) {
    					String tag = tagArray[j];
    					if (!tags.contains(tag)) {
    						tags.add(tag);
    					}
    				}
    			}
    		}
    	}
    	return tags;
    }

    @Override
    public void initTag() {
        this.tagName = "ThemeEditActivity";
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.theme_edit_layout);

        choosedTags = new ArrayList();
        selectedTags = new ArrayList();
        allTags = new ArrayList();

        choosedResources = (List) this.getIntent().getSerializableExtra("choosedResources");
        
        // Replaces the empty list created just above; collectTags never returns null.
        choosedTags = collectTags(choosedResources);
        
        allTags = DaoLocator.getResourceDao().listAllDistinctTagsDesc();
        // Must follow the DAO call, because it filters the list that call just loaded.
        this.removeBlankTags();
        
        choosedTagList = (ListView) this.findViewById(R.id.choosedTagList);
        allTagList = (ListView) this.findViewById(R.id.allTagList);

        tagEditText = (EditText) this.findViewById(R.id.tagEditText);

        // Tapping either noOpView or emptyView just finishes the activity.
        noOpView = this.findViewById(R.id.noOpView);
        noOpView.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View view){
        		finish();
        	}
        });
        
        emptyView = this.findViewById(R.id.emptyView);
        emptyView.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				finish();
			}
		});
        
        // The clear action is bound to the view whose id is backView.
        clearTagView  = this.findViewById(R.id.backView);
        clearTagView.setOnClickListener(new ThemeEditClearClickListener(this));
        
        addTagView = this.findViewById(R.id.addTagView);
        addTagView.setOnClickListener(new ThemeEditAddTagListener(this));
        
        saveTagsView = this.findViewById(R.id.saveTagsView);
        saveTagsView.setOnClickListener(new ThemeEditSaveTagsListener(this));
        
        this.findViewById(R.id.closeBtn).setOnClickListener(new ThemeEditCloseListener(this));

        // When there are no incoming tags, the chosen-tag adapter is not created yet; addToTagStr
        // creates it when the first tag is added.
        if (choosedTags != null && choosedTags.size() != 0) {
            this.showChoosedTags(choosedTags);
        }

        // On a new instance allTagAdapter is still null here, so the first branch is the one that
        // runs.
        if (allTags != null && allTags.size() != 0) {
            if (allTagAdapter == null) {
                allTagAdapter = new EditAllTagAdapter(allTags, this);
                allTagList.setAdapter(allTagAdapter);
            } else {
                allTagAdapter.setTags(allTags);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Hides the soft keyboard of tagEditText before finishing. Any other key returns false and
        // is not consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(tagEditText
                .getWindowToken(), 0);
            this.finish();
            result = true;
        }
        return result;
    }

    /**
     * Hides the keyboard on every pause, including when another activity comes to the front.
     */
    @Override
    protected void onPause() {
        ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(tagEditText
            .getWindowToken(), 0);
        super.onPause();
    }

}
