/*
 * Saves a new text note as a NOTE Resource when NoteActivity calls submitNote. The text fills both
 * data and description, and the creation time is now. Tags come from the inherited topicTag, or an
 * empty string when it is blank. The resource is marked not uploaded before the resource service
 * stores it.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.services.ServiceLocator;
import com.obmero.babyshow.utils.StringUtils;

import java.util.Date;

public class AddNoteActivity extends NoteActivity {

	@Override
	public void initTag() {
		super.tagName = "AddNoteActivity";

	}

	@Override
	protected final void submitNote(String noteContent) {
		Resource resource = new Resource();
		resource.setCreateTime(new Date());
		resource.setData(noteContent);
		resource.setDesc(noteContent);
		if (StringUtils.isNotBlank(this.topicTag)) {
			resource.setTags(this.topicTag);
		} else {
			resource.setTags("");
		}
		resource.setType(ResourceType.NOTE);
		resource.setUploadStatus(UploadStatus.NOT);

		ServiceLocator.getResourceService().saveOrUpdate(resource);

	}
}
