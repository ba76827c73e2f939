package core;

/** L0 may send the device identifiers (mac, uuid, openudid); L1 leaves them out. */
public enum ParamMode {
    L0, L1
}
