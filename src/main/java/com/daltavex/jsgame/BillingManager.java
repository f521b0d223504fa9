/*
 * Sells consumable in-app products through the Play billing client and reports each step to one
 * OnNotiListener. The constructor parses the product ids and opens the connection. Once setup
 * succeeds, querySkuDetails lists what is on sale and caches each SkuDetails by SKU. purchaseIAB
 * starts a purchase whose result comes back to onPurchasesUpdated, which hands each paid purchase
 * to consume; resume does the same for purchases already owned. consume reports the SKU only after
 * the store confirms consumption, then reads the cached details for the price, so the price is 0
 * unless the details query finished first.
 */
package com.daltavex.jsgame;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponse;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-app billing for consumable products. Every answer reaches the game through OnNotiListener:
 * INAPP_IDS with the products on sale, INAPP_PURCHASE with the SKU of a purchase once it is
 * consumed, or "CANCEL" / "ERROR".
 */
public class BillingManager implements PurchasesUpdatedListener {

    /**
     * onNotiListener carries the type and value of every notice; onConsumeFinished follows the
     * INAPP_PURCHASE notice of a consumed purchase with its order id and whole price.
     */
    public interface OnNotiListener {
        void onNotiListener( String aType, String aValue );
        void onConsumeFinished( String sku, String orderId, Integer price );
    }

    private final Activity mActivity;
    private final OnNotiListener mListener;
    private final List<String> mSkuList = new ArrayList<>();
    /**
     * Filled only by a successful details query and keyed by SKU; consume reads it for the price,
     * so a SKU missing here yields price 0.
     */
    private final Map<String, SkuDetails> mSkuDetails = new HashMap<>();
    private final BillingClient mBillingClient;

    /**
     * skuList holds the product ids, separated by commas. A null list throws
     * NullPointerException.
     */
    public BillingManager( Activity activity, String skuList, OnNotiListener listener ) {
        mActivity = activity;
        mListener = listener;
        // Blank and padded entries are dropped: "gem_100, ,gem_500 " gives [gem_100, gem_500], and
        // an empty string gives an empty list.
        for( String sku : skuList.split( "," ) ) {
            if( sku.trim().length() > 0 ) { mSkuList.add( sku.trim() ); }
        }

        mBillingClient = BillingClient.newBuilder( activity ).setListener( this ).build();
        // Setup is asynchronous: products are queried only after setup reports OK, and any other
        // code becomes an INAPP_IDS ERROR notice.
        mBillingClient.startConnection( new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished( int responseCode ) {
                if( responseCode == BillingResponse.OK ) { querySkuDetails(); }
                else { mListener.onNotiListener( "INAPP_IDS", "ERROR" ); }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        } );
    }

    private void querySkuDetails() {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList( mSkuList ).setType( BillingClient.SkuType.INAPP ).build();
        mBillingClient.querySkuDetailsAsync( params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse( int responseCode, List<SkuDetails> skuDetailsList ) {
                // A failed query and a null list both end as ERROR, leaving mSkuDetails as it was.
                if( responseCode != BillingResponse.OK || skuDetailsList == null ) {
                    mListener.onNotiListener( "INAPP_IDS", "ERROR" );
                    return;
                }
                JSONArray ids = new JSONArray();
                try {
                    for( SkuDetails details : skuDetailsList ) {
                        mSkuDetails.put( details.getSku(), details );
                        // Each product becomes {"id":sku,"price":formatted price}; only SKUs the
                        // store returned appear, so an id that is not on sale is left out of the
                        // array.
                        ids.put( new JSONObject().put( "id", details.getSku() ).put( "price", details.getPrice() ) );
                    }
                } catch( JSONException e ) {
                    mListener.onNotiListener( "INAPP_IDS", "ERROR" );
                    return;
                }
                mListener.onNotiListener( "INAPP_IDS", ids.toString() );
            }
        } );
    }

    public void purchaseIAB( String sku ) {
        BillingFlowParams params = BillingFlowParams.newBuilder().setSku( sku ).setType( BillingClient.SkuType.INAPP ).build();
        // The outcome, paid or not, arrives through onPurchasesUpdated.
        mBillingClient.launchBillingFlow( mActivity, params );
    }

    @Override
    public void onPurchasesUpdated( int responseCode, List<Purchase> purchases ) {
        // An OK code with a null list falls through to the ERROR branch below.
        if( responseCode == BillingResponse.OK && purchases != null ) {
            // Each purchase is consumed on its own, and nothing reaches the game until its consume
            // call answers.
            for( Purchase purchase : purchases ) { consume( purchase ); }
        } else if( responseCode == BillingResponse.USER_CANCELED ) {
            mListener.onNotiListener( "INAPP_PURCHASE", "CANCEL" );
        } else {
            mListener.onNotiListener( "INAPP_PURCHASE", "ERROR" );
        }
    }

    /**
     * A purchase reaches the game only once it is consumed, so a product is never granted twice.
     */
    private void consume( final Purchase purchase ) {
        mBillingClient.consumeAsync( purchase.getPurchaseToken(), new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse( int responseCode, String purchaseToken ) {
                if( responseCode != BillingResponse.OK ) {
                    mListener.onNotiListener( "INAPP_PURCHASE", "ERROR" );
                    return;
                }
                // The SKU notice goes out before the price lookup, so onConsumeFinished comes
                // after it for the same purchase.
                mListener.onNotiListener( "INAPP_PURCHASE", purchase.getSku() );
                SkuDetails details = mSkuDetails.get( purchase.getSku() );
                // The price is handed on in whole units of its currency.
                int price = details == null ? 0 : (int)( details.getPriceAmountMicros() / 1000000L );
                mListener.onConsumeFinished( purchase.getSku(), purchase.getOrderId(), price );
            }
        } );
    }

    /**
     * Purchases paid while the game was away (or not yet consumed) are consumed now.
     */
    public void resume() {
        // Before setup has finished this does nothing, so purchases owned at that point are
        // consumed only on a later call.
        if( !mBillingClient.isReady() ) { return; }
        // Owned purchases are read synchronously, and each is consumed and reported by SKU just as
        // a fresh purchase is.
        Purchase.PurchasesResult result = mBillingClient.queryPurchases( BillingClient.SkuType.INAPP );
        if( result.getResponseCode() != BillingResponse.OK || result.getPurchasesList() == null ) { return; }
        for( Purchase purchase : result.getPurchasesList() ) { consume( purchase ); }
    }

    public void destroy() {
        // Ends the billing connection opened in the constructor.
        mBillingClient.endConnection();
    }
}
