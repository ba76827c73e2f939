/*
 * Holds the invite page response: the user's current value, a share URL and the reward tiers.
 * AdRedActivity copies currentValue and shareUrl into its fields and copies the tiers into its
 * adapter's list, then renders each tier with convert.
 */
package com.wy.hlxxx.remote.model;

import com.wy.hlxxx.model.BaseVm;

import java.util.ArrayList;

public class VmPopularPage extends BaseVm {
    /**
     * The activity adds every element of this list to its own list, so its order is the order the
     * rows appear on screen.
     */
    public ArrayList<VmInviteTaskItemBean> cashOrderList;
    public int currentValue;
    public String shareUrl;

    public ArrayList<VmInviteTaskItemBean> getCashOrderList() {
        return this.cashOrderList;
    }

    public int getCurrentValue() {
        return this.currentValue;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public void setCashOrderList(ArrayList<VmInviteTaskItemBean> cashOrderList) {
        this.cashOrderList = cashOrderList;
    }

    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * One reward tier. Non-static inner class, so every instance is tied to an enclosing
     * VmPopularPage.
     */
    public class VmInviteTaskItemBean extends BaseVm {
        /**
         * The activity divides this by 100 and shows one decimal, so 500 displays as "5.0".
         */
        public int cash_money;
        /**
         * Compared with currentValue using <= to pick the enabled or disabled exchange icon.
         */
        public int condition;
        /**
         * Passed to PopularApi.fetchCash by the activity's redeem when this tier's exchange icon
         * is tapped.
         */
        public int id;

        public int getCash_money() {
            return this.cash_money;
        }

        public int getCondition() {
            return this.condition;
        }

        public int getId() {
            return this.id;
        }

        public void setCash_money(int cash_money) {
            this.cash_money = cash_money;
        }

        public void setCondition(int condition) {
            this.condition = condition;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
