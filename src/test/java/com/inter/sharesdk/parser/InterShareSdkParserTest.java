/*
 * Parses the SDK configuration from the app's assets with InterShareSdkParser.parse. It checks the
 * app id and app code, that three platform entries are built, and that the first of them is a
 * PlatformConfig.
 */
package com.inter.sharesdk.parser;

import static org.junit.Assert.assertEquals;

import com.inter.sharesdk.Platform.PlatformConfig;
import com.inter.sharesdk.model.BaseInfor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterShareSdkParserTest {
	@Test
	public void readsTheAppAndOnePlatformPerElementFromTheAssetsFile() {
		BaseInfor info = InterShareSdkParser.parse(RuntimeEnvironment.getApplication());
		assertEquals("1", info.getAppId());
		assertEquals("YOUR_APP_CODE", info.getAppCode());
		assertEquals(3, info.getPlatformList().size());
		assertEquals(PlatformConfig.class, info.getPlatformList().get(0).getClass());
	}
}
