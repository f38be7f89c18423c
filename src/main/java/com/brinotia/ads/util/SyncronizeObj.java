package com.brinotia.ads.util;

import com.brinotia.base.LogUtil;

public class SyncronizeObj {

    public void doWait(long tout) {
        synchronized (this) {
            try {
                this.wait(tout);
            } catch (InterruptedException e) {
                LogUtil.e(e.getMessage());
                Thread.currentThread().interrupt();
            }

        }
    }

    public void doNotify() {
        synchronized (this) {
            this.notify();
        }
    }

    public void doNotifyAll() {
        synchronized (this) {
            this.notifyAll();
        }
    }

    public void doWait() {
        synchronized (this) {
            try {
                this.wait();
            } catch (InterruptedException e) {
                LogUtil.e(e.getMessage());
                Thread.currentThread().interrupt();
            }

        }
    }

}
