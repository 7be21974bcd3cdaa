// Stand-in for the blankj utilcode library (its obfuscated ActivityUtils), whose served version has
// none of these members: the live activities.
package com.blankj.utilcode.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Activity list. */
public final class p_2 {

    private p_2() {
    }

    /** The activities created and not yet destroyed since Utils learnt the Application, oldest first. */
    public static List<Activity> b() {
        Utils.getApp();
        synchronized (Utils.class) {
            return new ArrayList<>(Utils.ACTIVITIES);
        }
    }
}
