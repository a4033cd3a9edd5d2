/*
 * Tests file helpers one by one. It covers the SQL export of ROM records, joining the split test
 * ROM from assets, unzipping with folders, write and copy failures, ROM titles, size text and the
 * id derived from the device id.
 */
package com.norvarix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.norvarix.RomInfo;
import com.norvarix.test.MysqlHelper;
import com.norvarix.test.TestMain;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void generateSqlWritesOneStatementPerRomWithQuotesDoubled() throws Exception {
		File romFile = tmp.newFile("dino.zip");
		Helper.saveTextToFile("12345", romFile.getPath());
		RomInfo dino = new RomInfo(romFile.getPath(), null);
		dino.shortname = "dino";
		dino.fullname = "Cadillacs 'n Dinosaurs";
		dino.manufacturer = "Capcom";
		dino.system = "CPS-1";
		dino.released = "1993";
		dino.INDEX = 7;
		ArrayList<RomInfo> roms = new ArrayList<RomInfo>();
		roms.add(dino);
		// The same record twice: two identical statements must come out.
		roms.add(dino);
		String sqlFile = tmp.getRoot() + "/sql/roms.sql";

		new MysqlHelper().generateSql(roms, sqlFile);

		String[] lines = Helper.loadTextFile(sqlFile).split("\n");
		assertEquals(3, lines.length);
		// Statements are divided by a blank line, so two statements give three lines after split,
		// which drops trailing empty lines.
		assertEquals("", lines[1]);
		assertEquals(lines[0], lines[2]);
		assertTrue(lines[0], lines[0].startsWith("insert fba_download("));
		// A single quote in a value is doubled, so 'n becomes ''n inside the quoted literal.
		assertTrue(lines[0], lines[0].contains(") values(4,'dino','Capcom','Cadillacs ''n Dinosaurs','Cadillacs ''n Dinosaurs','Capcom','CPS-1','1993',0,'http://"));
		assertTrue(lines[0], lines[0].endsWith("%2F7','',5,7);"));
	}

	@Test
	public void initGameDataJoinsTheSplitTestRomAndReportsDone() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		final List<Integer> received = new ArrayList<Integer>();
		// Runs on the main looper, so the messages only arrive when the loop below idles it.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				received.add(msg.what);
			}
		};

		TestMain.initGameData(ctx, handler);
		long deadline = System.currentTimeMillis() + 10000;
		while (received.isEmpty() && System.currentTimeMillis() < deadline) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}

		// The first message must be the copy-done code. The joined zip must then open as one
		// archive with 5 entries.
		assertEquals(TestMain.MSG_GAME_DATA_COPY_DONE, (int) received.get(0));
		ZipFile zip = new ZipFile(TestMain.getTestGameRomFilePath(ctx));
		assertEquals(5, zip.size());
		zip.close();
	}

	@Test
	public void unzipRecreatesFoldersInsideTheTarget() throws Exception {
		File zipFile = tmp.newFile("folder.zip");
		ZipOutputStream zout = new ZipOutputStream(new FileOutputStream(zipFile));
		zout.putNextEntry(new ZipEntry("roms/"));
		zout.putNextEntry(new ZipEntry("roms/a.txt"));
		zout.write("hello".getBytes("UTF-8"));
		zout.putNextEntry(new ZipEntry("top.txt"));
		zout.write("top".getBytes("UTF-8"));
		zout.putNextEntry(new ZipEntry("saves/dino.sta0")); // no entry of its own for the folder
		zout.write("state".getBytes("UTF-8"));
		zout.close();
		String target = tmp.getRoot() + "/out";

		// unzip reports success with true.
		assertTrue(new Decompress(zipFile.getPath(), target).unzip());

		// loadTextFile ends each line with "\n", hence the trailing newline on one-line files.
		assertEquals("hello\n", Helper.loadTextFile(target + "/roms/a.txt"));
		assertEquals("top\n", Helper.loadTextFile(target + "/top.txt"));
		// The parent folder saves/ is created although the archive has no entry for it.
		assertEquals("state\n", Helper.loadTextFile(target + "/saves/dino.sta0"));
		// Checks that no sibling "outroms" appears, which a path joined without a separator would
		// create.
		assertFalse(new File(target + "roms").exists());
	}

	@Test
	public void failedWritesAndCopiesSaySoAndLeaveNoPartFile() throws Exception {
		// The parent path is a regular file, so nothing can be created under it.
		String underAFile = tmp.newFile("plain") + "/a.txt";
		assertFalse(Helper.saveTextToFile("1", underAFile));
		assertFalse(TextFile.appendLineToFile(underAFile, "1"));
		assertFalse(new MysqlHelper().generateSql(new ArrayList<RomInfo>(), underAFile));

		String[] oneMissing = { "dino.zip.001", "dino.zip.009" };
		String rom = tmp.getRoot() + "/dino.zip";
		assertFalse(Helper.copyAsset(RuntimeEnvironment.getApplication(), oneMissing, rom));
		// One missing part makes the copy fail, and no partial rom file is left.
		assertFalse(new File(rom).exists());
	}

	@Test
	public void romTitleIsTheFileNameWithoutItsExtension() {
		// The dot lies in the folder name, not in "dino", so nothing is cut and the title is
		// "dino".
		assertEquals("dino", new RomInfo("/data/app.data/dino", null).getTitle());
	}

	@Test
	public void humanReadableSizeKeepsOneTruncatedDecimal() {
		// 1023 is below 1024, so there is no unit and no decimal.
		assertEquals("1023", Helper.getHumanReadableSize(1023));
		assertEquals("1.5K", Helper.getHumanReadableSize(1536));
		// 6291455 / 1048576 = 5.99999…. Cutting after one decimal gives 5.9, where rounding would
		// give 6.0.
		assertEquals("5.9M", Helper.getHumanReadableSize(6 * 1024 * 1024 - 1));
		// 0x60000000 = 1610612736 = 1.5 × 2^30, hence 1.5G.
		assertEquals("1.5G", Helper.getHumanReadableSize(0x60000000));
	}

	@Test
	public void myIdMirrorsAndReversesTheFirst20CharactersOfTheDeviceId() {
		Context ctx = RuntimeEnvironment.getApplication();
		// No device id set gives an empty string.
		assertEquals("", Helper.getMyId(ctx));

		shadowOf((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("123abcXYZ-4567890123456");
		assertEquals("6789012345.ABCxyz678", Helper.getMyId(ctx));
	}
}
