// Plain stand-in for Google Mobile Ads (no served package has it): only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Empty, whereas the real method starts the SDK.
     */
    public static void initialize(Context context) {}
}
