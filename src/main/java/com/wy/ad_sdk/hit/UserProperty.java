/*
 * Holds the current user's and device's attributes, which analytics events read through getters.
 * Fixed values are set when the fields initialize, caller values come from the nested Builder, and
 * the MAC address and user agent are looked up on first use and cached. The constructor also
 * schedules a task one second later on the constructing thread's Looper that calls getIp and
 * AdConfigData.initConfig. Building a UserProperty therefore also starts config loading. Instance
 * setters let the host change the user id, flags, channel, app id, vest package and oaid after
 * construction.
 */
package com.wy.ad_sdk.hit;

import io.reactivex.Observable;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.wy.ad_sdk.config.AdConfigData;

import io.reactivex.functions.Consumer;

import java.net.NetworkInterface;

import manager.AdManager;

import util.StringUtil;

public class UserProperty {
    public long userid;                 //  用户ID
    public String imei;
    public String appid;                //  app的ID
    public String os = "android";       //  系统
    /**
     * Holds the numeric SDK level, such as "30", not the release name.
     */
    public String osVersion = String.valueOf(Build.VERSION.SDK_INT);        //  系统版本号
    public String model = Build.MODEL;         //  手机型号
    public int lac;    //  Location AreaCode
    public int cellId; //  CellId
    public String mac; //  手机mac地址
    public String appVersion; //  app版本号
    public String device_id; //  设备id
    public String network_type; //  网络类型
    public String ip; //  ip
    public String ua;
    public int pkgId;
    public int adVideoTime; //  广告时间

    public String imsi;
    /**
     * Field initializers run before the constructor body, so AdManager must already have a context
     * when build is called. The sizes are read once, in pixels, and nothing here refreshes them.
     */
    public int screen_height = AdManager.getInstance().getContext().getResources().getDisplayMetrics().heightPixels;
    public int screen_width = AdManager.getInstance().getContext().getResources().getDisplayMetrics().widthPixels;
    public String production;
    public String activeChannel;
    public String androidId;
    public boolean anonymous;
    public boolean filterRegion;

    public String vestPackage;
    public Double lon;
    public Double lat;
    public String oaid;

    public String getImsi() {
        return imsi;
    }

    public int getLac() {
        return lac;
    }

    public int getCellId() {
        return cellId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getScreen_height() {
        return screen_height;
    }

    public int getScreen_width() {
        return screen_width;
    }

    /**
     * Copies every builder field; the builder's videoAdTime lands in adVideoTime. new Handler()
     * binds to the calling thread's Looper and throws on a thread without one, so build must run
     * on a Looper thread such as the main thread.
     */
    @SuppressLint("MissingPermission")
    public UserProperty(Builder builder) {
        this.activeChannel = builder.activeChannel;
        this.appid = builder.appid;
        this.anonymous = builder.anonymous;
        this.filterRegion = builder.filterRegion;
        this.userid = builder.userid;
        this.vestPackage = builder.vestPackage;
        this.production = builder.production;
        this.lon = builder.lon;
        this.lat = builder.lat;
        this.oaid = builder.oaid;
        this.pkgId = builder.pkgId;
        this.adVideoTime = builder.videoAdTime;
        this.limitCity = builder.limitCity;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getIp();
                AdConfigData.getInstance().initConfig();
            }
        }, 1000);
    }

    public String getLimitCity() {
        return limitCity;
    }

    public String limitCity;


    /**
     * Falls back to "wifi" whenever StringUtil.isEmpty reports network_type as empty.
     */
    public String getNetwork_type() {
        return StringUtil.isEmpty(network_type) ? "wifi" : network_type;
    }

    public String getDevice_id() {
        return device_id;
    }

    public int getPkgId() {
        return pkgId;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getAppid() {
        return appid;
    }

    public long getUserid() {
        return userid;
    }

    public String getOs() {
        return os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getModel() {
        return model;
    }


    /**
     * Delegates to getMacAddress, so it shares that method's cache and fallbacks.
     */
    public String getMac() {
        return getMacAddress();
    }

    /**
     * Returns 1 or 0 instead of a boolean. HitData stores the int, and HitProperty sends it as the
     * anonymous property.
     */
    public int isAnonymous() {
        return anonymous ? 1 : 0;
    }

    public int isFilterRegion() {
        return filterRegion ? 1 : 0;
    }

    /**
     * Fields left unset keep Java defaults: userid and the ints are 0, the booleans are false, and
     * the strings, lon and lat are null.
     */
    public static class Builder {

        public long userid;                 //  用户ID
        public String appid;                //  app的ID
        public boolean anonymous;
        public boolean filterRegion;
        public String activeChannel;                 //  激活渠道
        public String vestPackage;                 //  马甲包
        public String production;             //  产品
        public Double lon;
        public Double lat;
        public String oaid;
        public int pkgId;
        public int videoAdTime; //  广告时间
        public String limitCity;

        public Builder setAppid(String appid) {
            this.appid = appid;
            return this;
        }

        public Builder setAnonymous(boolean anonymous) {
            this.anonymous = anonymous;
            return this;
        }


        public Builder setLimitCity(String limitCity) {
            this.limitCity = limitCity;
            return this;
        }

        public Builder setFilterRegion(boolean filterRegion) {
            this.filterRegion = filterRegion;
            return this;
        }

        public Builder setActiveChannel(String activeChannel) {
            this.activeChannel = activeChannel;
            return this;
        }

        public Builder setUserid(long userid) {
            this.userid = userid;
            return this;
        }

        public Builder setProduct(String product) {
            this.production = product;
            return this;
        }

        public Builder setVideoAdTime(int videoAdTime) {
            this.videoAdTime = videoAdTime;
            return this;
        }

        public Builder setPkgId(int pkgId) {
            this.pkgId = pkgId;
            return this;
        }

        public Builder setVestPackage(String vestPackage) {
            this.vestPackage = vestPackage;
            return this;
        }

        /**
         * Expects at least two entries, longitude first and then latitude. A null or shorter array
         * leaves both unchanged. For example, {120.1, 30.2} gives lon 120.1 and lat 30.2.
         */
        public Builder setLocation(Double[] location) {
            if (location != null && location.length >= 2) {
                this.lon = location[0];
                this.lat = location[1];
            }
            return this;
        }

        public Builder setOaid(String oid) {
            this.oaid = oid;
            return this;
        }


        /**
         * Each call creates a new UserProperty, and each one schedules its own delayed config
         * initialization.
         */
        public UserProperty build() {
            return new UserProperty(this);
        }

    }


    public void setUserid(long userid) {
        this.userid = userid;
    }


    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }


    public void setFilterRegion(boolean filterRegion) {
        this.filterRegion = filterRegion;
    }


    public void setActiveChannel(String activeChannel) {
        this.activeChannel = activeChannel;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setVestPackage(String vestPackage) {
        this.vestPackage = vestPackage;
    }

    public String getActiveChannel() {
        return activeChannel;
    }


    public String getVestPackage() {
        return this.vestPackage;
    }

    public String getProduct() {
        return production;
    }

    public Double getLon() {
        return lon;
    }

    public Double getLat() {
        return lat;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getOaid() {
        return oaid;
    }

    public int getAdVideoTime() {
        return adVideoTime;
    }

    public String getImei() {
        return imei;
    }

    public String getIp() {
        return ip;
    }

    /**
     * Returns the cached value once a MAC has been read; otherwise it tries interface eth1, then
     * wlan0. Only a formatted address is cached. The fixed fallback and the empty result after an
     * exception are returned without caching, so later calls look again.
     */
    public String getMacAddress() {
        if (StringUtil.isNotEmpty(mac)) {
            return mac;
        }
        try {
            StringBuffer buf = new StringBuffer();
            NetworkInterface networkInterface = NetworkInterface.getByName("eth1");
            if (networkInterface == null) {
                networkInterface = NetworkInterface.getByName("wlan0");
            }
            if (networkInterface == null) {
                // Returned when neither interface exists.
                return "02:00:00:00:00:02";
            }
            // getHardwareAddress returns null when the interface has no address or the address
            // cannot be read. The loop then throws, and the catch returns an empty string.
            byte[] addr = networkInterface.getHardwareAddress();
            for (byte b : addr) {
                // Each byte is written as two uppercase hex digits and a colon. For example, bytes
                // 0x0A and 0x1B build "0A:1B:", and the trailing colon is removed below to give
                // "0A:1B".
                buf.append(String.format("%02X:", b));
            }
            if (buf.length() > 0) {
                buf.deleteCharAt(buf.length() - 1);
            }
            mac = buf.toString();
            return mac;
        } catch (Exception e) {
            return "";
        }
    }

    public String getUa() {
        return ua();
    }

    /**
     * The WebView is created only on the main thread. Called from another thread, this posts the
     * lookup to the main thread and returns the current ua, which is still empty on the first
     * call. A later call returns the cached string once the posted task has run, and each call
     * made before then posts another lookup.
     */
    public String ua() {
        if (StringUtil.isEmpty(ua)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ua = new WebView(AdManager.getInstance().getContext()).getSettings().getUserAgentString();
            } else {
                Observable.just(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                WebView webView = new WebView(AdManager.getInstance().getContext());
                                ua = webView.getSettings().getUserAgentString();
                            }
                        });
            }
        }
        return ua;
    }
}
