package com.wy.ad_sdk.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import download.DownloadTask;

/**
 * Receives package installs and hands each to the waiting task with that package; a task with no
 * package yet takes the first install.
 */
public class ReceiverApps extends BroadcastReceiver {
    private static final List<DownloadTask> TASKS = new CopyOnWriteArrayList<>();

    public static void addCallback(DownloadTask task) {
        if (!TASKS.contains(task)) TASKS.add(task);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String pkg = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
        if (pkg == null) return;
        for (DownloadTask task : TASKS) {
            if (task.packageName() == null || task.packageName().isEmpty() || pkg.equals(task.packageName())) {
                TASKS.remove(task);
                task.setPackageName(pkg);
                task.onInstalled();
            }
        }
    }
}
