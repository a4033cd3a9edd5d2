/*
 * Builds a semicolon-separated list of process names for up to 64 recent tasks, resolving each
 * task's base intent to an activity through PackageManager. It needs a context and GET_TASKS
 * permission. Without them, or when any call throws, it returns an empty string.
 */
package com.wiyun.common.info.provider;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.wiyun.common.WiCommon;
import com.wiyun.common.utils.Utilities;

import java.util.List;

public class RecentTaskPackages implements InfoValue {
    @Override
    public Object getValue() {
        final Context context = WiCommon.getContext();
        if (null == context) return "";

        if (!Utilities.hasPermission("android.permission.GET_TASKS")) {
            return "";
        }

        final ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        final PackageManager pm = context.getPackageManager();

        final StringBuffer sbInstalledPkgNames = new StringBuffer("");
        try {
            final List<ActivityManager.RecentTaskInfo> recentTasks = am.getRecentTasks(64, 0);
            
            for (int i = 0; i < recentTasks.size(); ++i) {
                final ActivityManager.RecentTaskInfo rti = recentTasks.get(i);
                final ResolveInfo ri = pm.resolveActivity(rti.baseIntent, 0);
                if (null != ri) {
                    // A separator is added only after something has been appended, so unresolved
                    // tasks leave no empty entries. For example, resolved, unresolved, resolved
                    // gives "a;b", and a first task that fails to resolve adds no leading
                    // separator.
                    if (i > 0 && !TextUtils.isEmpty(sbInstalledPkgNames.toString())) sbInstalledPkgNames.append(";");

                    // The same process name can appear more than once when several tasks resolve
                    // to it.
                    sbInstalledPkgNames.append(ri.activityInfo.processName);
                }
            }
            
            return sbInstalledPkgNames.toString();
        } catch (Exception e) {
            // ignored
        }

        return "";
    }
}
