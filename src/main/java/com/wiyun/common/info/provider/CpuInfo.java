/*
 * Gathers CPU details by running cat on cpufreq sysfs files and /proc/cpuinfo: the first core's
 * current, minimum and maximum frequency, and the text after "Processor". Results go into
 * package-visible static fields that callers read after calling load(); any field not filled stays
 * 0 or null. All four child processes start before any output is read, and the finally block
 * closes every reader and destroys every process.
 */
package com.wiyun.common.info.provider;

import com.wiyun.common.utils.Utilities;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

public class CpuInfo {
    /**
     * Guards load so its reads run at most once per process.
     */
    static boolean loaded = false;
    /**
     * Frequencies are held in MHz, converted from the kHz values the cpufreq files report.
     */
    static long curFreq;
    static long minFreq;
    static long maxFreq;
    static String processor;

    static void load() {
        if (loaded) return;

        // Set before any work, so a failure partway leaves the fields as they stand and later
        // calls do nothing.
        loaded = true;

        InputStreamReader curFreqIsr = null;
        LineNumberReader curFreqLnr = null;
        InputStreamReader minFreqIsr = null;
        LineNumberReader minFreqLnr = null;
        InputStreamReader maxFreqIsr = null;
        LineNumberReader maxFreqLnr = null;
        InputStreamReader cpuInfoIsr = null;
        LineNumberReader cpuInfoLnr = null;
        Process curFreqProcess = null, minFreqProcess = null, maxFreqProcess = null, cpuInfoProcess = null;

        try {
            curFreqProcess = Runtime.getRuntime().exec("/system/bin/cat /sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
            curFreqIsr = new InputStreamReader(curFreqProcess.getInputStream());
            curFreqLnr = new LineNumberReader(curFreqIsr);

            minFreqProcess = Runtime.getRuntime().exec("/system/bin/cat /sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq");
            minFreqIsr = new InputStreamReader(minFreqProcess.getInputStream());
            minFreqLnr = new LineNumberReader(minFreqIsr);

            maxFreqProcess = Runtime.getRuntime().exec("/system/bin/cat /sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
            maxFreqIsr = new InputStreamReader(maxFreqProcess.getInputStream());
            maxFreqLnr = new LineNumberReader(maxFreqIsr);

            cpuInfoProcess = Runtime.getRuntime().exec("/system/bin/cat /proc/cpuinfo");
            cpuInfoIsr = new InputStreamReader(cpuInfoProcess.getInputStream());
            cpuInfoLnr = new LineNumberReader(cpuInfoIsr);

            String line;

            // Scans until the first line containing "Processor"; at end of stream the loop exits
            // with processor left null.
            do {
                line = cpuInfoLnr.readLine();
                if (null == line) break;

                final int index = line.indexOf("Processor");
                if (-1 != index) {
                    final int separator = line.indexOf(":");
                    final int length = line.length();
                    // Skips the colon and the one space after it: for "Processor\t: abc",
                    // separator is 10 and the value starts at 12, giving "abc".
                    processor = line.substring(separator + 2, length);
                    processor = Utilities.escapeISOControl(processor);
                    break;
                }
            } while (true);

            if (null != curFreqLnr) {
                line = curFreqLnr.readLine();
                // A missing or non-numeric line makes parseLong throw; the catch absorbs it,
                // leaving this field and any later ones at 0.
                final long freq = Long.parseLong(line);
                // kHz to MHz by integer division: 1512000 becomes 1512, and any remainder is
                // dropped.
                curFreq = freq / 1000;
            }

            if (null != minFreqLnr) {
                line = minFreqLnr.readLine();
                final long freq = Long.parseLong(line);
                minFreq = freq / 1000;
            }

            if (null != maxFreqLnr) {
                line = maxFreqLnr.readLine();
                final long freq = Long.parseLong(line);
                maxFreq = freq / 1000;
            }
        } catch (Throwable t) {

        } finally {
            if (curFreqIsr != null) {
                try {
                    curFreqIsr.close();
                } catch (IOException e) {
                }
            }

            if (curFreqLnr != null) {
                try {
                    curFreqLnr.close();
                } catch (IOException e) {
                }
            }

            if (minFreqIsr != null) {
                try {
                    minFreqIsr.close();
                } catch (IOException e) {
                }
            }

            if (minFreqLnr != null) {
                try {
                    minFreqLnr.close();
                } catch (IOException e) {
                }
            }

            if (maxFreqIsr != null) {
                try {
                    maxFreqIsr.close();
                } catch (IOException e) {
                }
            }

            if (maxFreqLnr != null) {
                try {
                    maxFreqLnr.close();
                } catch (IOException e) {
                }
            }

            if (cpuInfoIsr != null) {
                try {
                    cpuInfoIsr.close();
                } catch (IOException e) {
                }
            }

            if (cpuInfoLnr != null) {
                try {
                    cpuInfoLnr.close();
                } catch (IOException e) {
                }
            }

            // Destroys each child process that was started, so none is left running.
            for (Process p : new Process[] { curFreqProcess, minFreqProcess, maxFreqProcess, cpuInfoProcess }) {
                if (p != null) {
                    p.destroy();
                }
            }
        }
    }
}
