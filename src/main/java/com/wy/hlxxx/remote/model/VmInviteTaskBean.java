/*
 * Models an invite task list: a string id and a list of item objects, each with amount, friend
 * count, id and state. AdRedActivity renders VmPopularPage's item class of the same simple name,
 * not this one.
 */
package com.wy.hlxxx.remote.model;

import com.wy.hlxxx.model.BaseVm;

import java.util.ArrayList;

public class VmInviteTaskBean extends BaseVm {
    /**
     * The id here is a String, while each item's id is an int.
     */
    public String id = null;
    /**
     * Starts as null rather than empty, so callers must check it before iterating.
     */
    public ArrayList<VmInviteTaskItemBean> taskList = null;

    public String getId() {
        return this.id;
    }

    public ArrayList<VmInviteTaskItemBean> getTaskList() {
        return this.taskList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTaskList(ArrayList<VmInviteTaskItemBean> taskList) {
        this.taskList = taskList;
    }

    /**
     * Non-static inner class: each instance needs an enclosing VmInviteTaskBean. It shares its
     * simple name with VmPopularPage.VmInviteTaskItemBean, so imports must name the right
     * outer class.
     */
    public class VmInviteTaskItemBean extends BaseVm {
        public int amount;
        public int friendNum;
        public int id;
        public int state;

        /**
         * Like the other accessors here, this one returns the field value with no conversion.
         */
        public int getAmount() {
            return this.amount;
        }

        public int getFriendNum() {
            return this.friendNum;
        }

        public int getId() {
            return this.id;
        }

        public int getState() {
            return this.state;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setFriendNum(int friendNum) {
            this.friendNum = friendNum;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
