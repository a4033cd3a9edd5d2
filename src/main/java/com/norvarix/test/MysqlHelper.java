/*
 * Turns a list of RomInfo records into one SQL insert statement per ROM for the fba_download table
 * and writes them to a text file, each followed by an empty line. The public generateSql fills the
 * shared mSql list in list order, then saveSqlFile writes that list out, so the list holds only
 * the latest batch.
 */
package com.norvarix.test;

import android.util.Log;

import com.norvarix.RomInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

public class MysqlHelper {
    static final boolean DBG = true;
    static final String LOG_TAG = "MySqlHelper";

    /**
     * Statements in romList order, rebuilt on each public generateSql call.
     */
    private ArrayList<String> mSql = new ArrayList<String>();

    public boolean generateSql (ArrayList<RomInfo> romList, String sqlFileName) {
        // Clearing first keeps statements from a previous call out of the new file.
        mSql.clear();
        for (int i = 0; i < romList.size(); i++) {
            mSql.add(generateSql(romList.get(i)));
        }
        return saveSqlFile(sqlFileName);
    }

    private boolean saveSqlFile (String filename) {
        File fc = new File(filename);

        // Creates missing parent directories so the FileOutputStream can open the file.
        File dir = new File(fc.getParent());
        if (!dir.exists()) {
            dir.mkdirs();
        }

        try {
            fc.createNewFile();

            // FileOutputStream truncates an existing file, so it ends up holding only this batch.
            FileOutputStream fos = new FileOutputStream(fc);
            PrintWriter pw = new PrintWriter(fos);

            for (int i = 0; i < mSql.size(); i++) {
                pw.println(mSql.get(i));
                pw.println("");
            }
            pw.flush();

            pw.close();
            fos.close();
            // PrintWriter does not throw on write errors, so checkError is how a failed write or
            // flush turns into false for the caller.
            return !pw.checkError();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Every value is a quoted literal except version (fixed 4), Players (0), file_size (the ROM
     * file's length in bytes, 0 if it is missing) and tag1 (rom.INDEX); only the full name goes
     * through getSqlStr.
     */
    private String generateSql(RomInfo rom) {
        File romfile = new File(rom.romFileName);

        String sql = "insert fba_download("
                + "     version, shortname, BoardROM, fullname, fullnameW,"
                + "Manufacturer, System, ReleaseDate,  "
                + "    Players,url,url_backup,file_size, tag1"
                + ") values(" + "4," + "'"
                + rom.shortname + "'," + "'"
                + rom.manufacturer + "'," + "'"
                + getSqlStr(rom.fullname) + "'," + "'"
                + getSqlStr(rom.fullname) + "'," + "'"
                + rom.manufacturer + "','"
                + rom.system + "','"
                + rom.released + "',"
                + "0,'"
                + getRomUrl(rom) + "',"
                + "''," + romfile.length() + "," + rom.INDEX
                + ");";

        Log.d(LOG_TAG, rom.INDEX + " :  " + sql);
        return sql;
    }

    // Escapes single quotes for use inside an SQL string literal.
    private String getSqlStr (String content) {
        // Example: O'Neil becomes O''Neil; the regex "'" matches only the quote character.
        return content.replaceAll("'", "''");
    }

    /**
     * The returned URL is a fixed prefix with rom.INDEX appended, so INDEX 7 makes it end in 7.
     */
    private String getRomUrl(RomInfo rom) {
        return  "http://pan.baidu.com/share/link?shareid=100000&uk=100000000#dir/path=%2Fpub%2F3x%2FTOP10%2F"
                + rom.INDEX;
    }
}
