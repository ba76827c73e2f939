/*
 * Holds the response to a tier redemption; AdRedActivity reads only its message, which it shows as
 * a toast.
 */
package com.wy.hlxxx.remote.model;

import com.wy.hlxxx.model.BaseVm;

public class VmAdCash extends BaseVm {
    public int cash;
    public String message;

    public int getCash() {
        return this.cash;
    }

    public String getMessage() {
        return this.message;
    }

    public void setCash(int cash) {
        this.cash = cash;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
