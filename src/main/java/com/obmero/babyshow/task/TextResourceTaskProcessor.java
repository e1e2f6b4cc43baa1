/*
 * Describes a text resource. Its type tag is text, its content is the resource's data string, and
 * its extra map may carry position, member name and audio path.
 */
package com.obmero.babyshow.task;

import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TextResourceTaskProcessor extends ResourceTaskProcessor {

	@Override
	protected final String getType() {
		return "text";
	}

	@Override
	protected final Map buildContent(Resource resource) {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("text", resource.getData());
		return content;
	}

	@Override
	protected final Map buildExtra(Resource resource) {
		Map<String, Object> extra = new HashMap<String, Object>();
		double lt = resource.getLatitude();
		double lt2 = resource.getLongitude();
		// Position goes in when either coordinate is non-zero, so 0 and 0 counts as no location.
		// Call and audio are added only when non-blank.
		if (0 != lt || 0 != lt2) {
			Map<String, Object> position = new HashMap<String, Object>();
			position.put("lat", resource.getLatitude());
			position.put("lng", resource.getLongitude());
			position.put("desc", resource.getLocationDesc());
			extra.put("position", new JSONObject(position));
		}
		if (StringUtils.isNotBlank(resource.getMemberName())) {
			extra.put("call", resource.getMemberName());
		}
		String audioPath = resource.getRemoteAudioPath();
		if (StringUtils.isNotBlank(audioPath)) {
			extra.put("audio", audioPath);
		}
		return extra;
	}

}
