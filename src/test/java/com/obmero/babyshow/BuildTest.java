/*
 * Checks that the Robolectric application is the app's BabyshowApplication and that Global returns
 * that same context. Also checks that resource ids the code uses as bare numbers resolve to
 * resources of the expected type and entry.
 */
package com.obmero.babyshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {

	@Test
	public void applicationStartsAndPinnedIdsResolve() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof BabyshowApplication);
		assertEquals(RuntimeEnvironment.getApplication(), Global.getContext());

		Resources res = RuntimeEnvironment.getApplication().getResources();
		// getString(2131296394) in the code, getStringArray(2131099653), the drawable 2130837518
		assertEquals("string", res.getResourceTypeName(2131296394));
		// Pinning R.string.comment to the literal makes this test fail if the generated ids ever
		// renumber away from the number the code uses.
		assertEquals(R.string.comment, 2131296394);
		assertEquals(2, res.getStringArray(2131099653).length);
		assertEquals("add_post_photoadd", res.getResourceEntryName(2130837518));
		assertEquals("drawable", res.getResourceTypeName(2130837518));
		assertEquals("id", res.getResourceTypeName(2131427346));
	}
}
