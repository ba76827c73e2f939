package com.wy.ad_sdk.model.task;

/** A reply of the SDK server, read by no code here. */
public class TaskWallMsg {
}
