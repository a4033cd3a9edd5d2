/*
 * Checks that each device-info provider's getValue returns the value it names. Robolectric shadows
 * fix the baseband property and the received-bytes total, and the default time zone is swapped for
 * the offset check.
 */
package com.wiyun.common.info.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowTrafficStats;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {
	@Test
	public void providersInTheBuildReturnWhatTheyName() {
		ShadowSystemProperties.override("gsm.version.baseband", "M8994F-2.6.36");
		ShadowTrafficStats.setTotalRxBytes(3072);
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		try {
			// Asia/Shanghai has no daylight saving, so the offset is 8 hours all year; the finally
			// block restores the zone for other tests.
			assertEquals(8, new TimeZoneOffset().getValue());
		} finally {
			TimeZone.setDefault(zone);
		}

		assertEquals("M8994F-2.6.36", new BasebandVersion().getValue());
		assertEquals(Build.BOARD, new BoardName().getValue());
		assertEquals(Build.BOOTLOADER, new BootloaderVersion().getValue());
		assertEquals(Build.ID, new BuildId().getValue());
		assertEquals("US", new CountryCode().getValue());
		long before = System.currentTimeMillis();
		long now = (Long) new CurrentTimeMillis().getValue();
		assertTrue(now >= before && now <= System.currentTimeMillis());
		// Exact equality relies on Robolectric's SystemClock not advancing between the two reads.
		assertEquals(SystemClock.elapsedRealtime(), new ElapsedRealtime().getValue());
		// 3072 received bytes are expected as Float 3, that is 3072 / 1024; a boxed Integer or
		// Double would fail equals.
		assertEquals(3f, new TotalRxBytes().getValue());
		assertEquals(System.getProperty("java.vm.version"), new VmVersion().getValue());
	}
}
