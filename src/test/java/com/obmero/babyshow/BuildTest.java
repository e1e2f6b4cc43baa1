package com.obmero.babyshow;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BuildTest {

	@Test
	public void pinnedLiteralsKeepTheirResources() {
		// getString(2131296394), getStringArray(2131099653), the drawable 2130837518 and the view
		// id 2131427346 in the code
		assertEquals(2131296394, R.string.comment);
		assertEquals(2131099653, R.array.network_setting_array);
		assertEquals(2130837518, R.drawable.add_post_photoadd);
		assertEquals(2131427346, R.id.invitation_description);
	}
}
