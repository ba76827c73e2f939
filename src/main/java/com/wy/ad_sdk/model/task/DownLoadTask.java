/*
 * Record of one downloaded APK awaiting install: package name, file path, creation time, source ad
 * type and a state code. adType has no setter and is assigned directly, and toString leaves out
 * taskState.
 */
package com.wy.ad_sdk.model.task;

/** A downloaded, not yet installed APK. */
public class DownLoadTask {
    public int adType;
    public long createTime;
    public String pkgName;
    public String path;
    public int taskState;

    public void setPath(String path) {
        this.path = path;
    }

    public void setPackageName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    @Override
    public String toString() {
        return "DownLoadTask{adType=" + adType + ", pkgName=" + pkgName + ", path=" + path + ", createTime=" + createTime + "}";
    }
}
