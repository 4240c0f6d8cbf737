/*
 * Passes only directory entries whose whole name is "cpu" followed by digits. getCpuCoreCount
 * takes the number of accepted entries as the core count.
 */
package com.talvidor.finance.util;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Accepts the per-core entries of /sys/devices/system/cpu/ ("cpu0", "cpu1", ...), leaving out
 * the other entries there such as "cpufreq" or "cpuidle".
 */
class CpuDirFilter implements FileFilter {
    private static final Pattern CORE_NAME = Pattern.compile("cpu[0-9]+");

    @Override
    public boolean accept(File file) {
        return CORE_NAME.matcher(file.getName()).matches();
    }
}
