package com.wy.ad_sdk.api;

/** A reply of the SDK server, read by no code here. */
public class VmApiGdt {
}
