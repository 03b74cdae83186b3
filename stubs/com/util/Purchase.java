/*
 * Stand-in (see IabHelper): one purchase, its SKU and the payload given with it.
 */
package com.util;

public class Purchase {
    String mSku;
    String mDeveloperPayload;

    /**
     * Takes fields directly, unlike the real class, which parses purchase JSON.
     */
    Purchase(String sku, String developerPayload) {
        mSku = sku;
        mDeveloperPayload = developerPayload;
    }

    public String getSku() {
        return mSku;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }
}
