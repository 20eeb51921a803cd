/*
 * Declares a view exposing an item map, a CheckoutContract listener and a loader.
 */
package checkout.callback;

import java.util.Map;

public interface LoaderView {
    Map getItems();
    void setListener(CheckoutContract checkoutListener);
    void showLoader();
}
