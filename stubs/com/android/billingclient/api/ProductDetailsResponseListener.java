// Stand-in for Google Play Billing (not served): ProductDetailsResponseListener.
package com.android.billingclient.api;

import java.util.ArrayList;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(a_2 result, ArrayList productDetails);
}
