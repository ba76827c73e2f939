package com.wy.ad_sdk.loader;

/** A reply of the SDK server, read by no code here. */
public class VmIp {
}
