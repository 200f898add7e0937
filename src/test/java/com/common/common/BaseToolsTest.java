/*
 * Tests the preference helpers against the test application's preferences file. Unset keys must
 * return the caller's default, each put must be visible to the next get, and writing one key must
 * leave the others alone.
 */
package com.common.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseToolsTest {

	@Test
	public void unsetKeysReadAsTheirDefaultAndStoredValuesReadBack() {
		Context context = RuntimeEnvironment.getApplication();
		// These reads come before any write in the test, so each must return the default passed
		// in.
		assertEquals(50, BaseTools.getInt(context, "effect1k", 50));
		assertTrue(BaseTools.getBoolean(context, "effect_onandoff", true));
		assertEquals(0.25f, BaseTools.getFloat(context, "volumebar_progress", 0.25f), 0);

		BaseTools.putInt(context, "effect1k", 7);
		BaseTools.putBoolean(context, "effect_onandoff", false);
		BaseTools.putFloat(context, "volumebar_progress", 0.5f);
		assertEquals(7, BaseTools.getInt(context, "effect1k", 50));
		assertFalse(BaseTools.getBoolean(context, "effect_onandoff", true));
		assertEquals(0.5f, BaseTools.getFloat(context, "volumebar_progress", 0.25f), 0);
		// effect2k was never written, so writing effect1k must not have changed it.
		assertEquals(50, BaseTools.getInt(context, "effect2k", 50));
	}
}
