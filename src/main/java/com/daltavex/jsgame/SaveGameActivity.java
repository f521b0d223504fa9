/*
 * Connects a cocos2d-x game to Android services. Native code calls the static jni_* methods. These
 * reach the live instance through the static mContext and mActivity fields, and most of them move
 * to the UI thread with runOnUiThread or with message codes sent to mHandler. Results go back
 * through the native NativeNotiJSon(type, value) callback, using type tags such as IAD_LOADED,
 * VIDEOAD, GOOGLE_LOGIN or cloudSaveResult and a value that is plain text or a JSON string.
 * Settings come from string resources read by getRes, and a missing resource returns null, which
 * switches the matching feature off. Google Play Games features go through a GameHelper built
 * lazily, and LOGIN_OK_TYPE remembers which action to resume once sign-in succeeds.
 */
package com.daltavex.jsgame;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.google.android.gms.games.request.GameRequest;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;
import com.google.example.games.basegameutils.GameHelper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VungleInitListener;
import com.vungle.publisher.VunglePub;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaveGameActivity extends Cocos2dxActivity {

    /**
     * A missing key or a value that cannot be read as an int both give 0, so a caller cannot tell
     * a stored 0 from an absent field.
     */
    public int  JSonInt(JSONObject obj, String name) {
        try {
            return obj.getInt(name);
        } catch (JSONException e) {
            return 0;
        }
    }

    /**
     * A missing key gives the empty string instead of throwing JSONException.
     */
    public String  JSonStr(JSONObject obj, String name) {
        try {
            return obj.getString(name);
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * This runs on the UI thread so that native callers on other threads can show a toast.
     */
    public static void jni_toast(final String msg) {
         // The toast uses the static mes context, which the no-argument constructor sets;
         // mActivity must already have been set by onCreate, otherwise this throws before anything
         // is posted.
         mActivity.runOnUiThread(new Runnable() {
          public void run() {
              Toast.makeText(mes, msg, Toast.LENGTH_SHORT).show();
          };
          });
    }

    /**
     * Context used by jni_toast; set to the newest instance by the no-argument constructor.
     */
    public static Context mes;

    public void onToast(String sID) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = sID;

    }

    private static final String TAG = "SaveGameActivity";
    final int RC_RESOLVE = 5000;
    final int RC_UNUSED = 5001;
    public final static int CLIENT_GAMES = 0x01;
    /**
     * Besides being the default client mask passed to GameHelper, the value 9 is also an mHandler
     * message code: the handler treats it as a request to run loginGoogle2.
     */
    public final static int CLIENT_ALL = 9;
    /**
     * Client mask used once, when getGameHelper first builds mHelper. onCreate overwrites it from
     * the requestedClients resource, so a value set through the constructor or setRequestedClients
     * does not last past onCreate.
     */
    protected int mRequestedClients = CLIENT_ALL;
    protected boolean mDebugLog = false;
    public double ScreenWidth = 0.0f;
    public double ScreenHeight = 0.0f;
    public int Pro = 0;
    public int InApp = 0;

    /**
     * Set by the sign-in success callback and cleared by nativeGoogleLogOut. sSignID lets
     * onSignInSucceeded recognise a repeat sign-in by the same player and skip the notification.
     */
    public boolean bSignOK = false;
    public String sSignID = "";
    public static String GameID = "";

    private AdView mSmartBanner = null;
    private AdView mRectBanner = null;
    /**
     * AdMob unit ids read in onCreate. AdMobID is the interstitial unit, and it is also the
     * fallback for both banner ids when those resources are missing or shorter than two
     * characters.
     */
    public static  String AdMobID = "";
    public static String AdMobAppID = "";
    public static String AdMobBannerID = "";
    public static String AdMobMidBannerID = "";
    public static String AdMobVideoID = "";
    /**
     * Vertical gravity for the medium-rectangle banner. Resource values below 1, including the 0
     * that getIntRes returns for a missing value, become Gravity.BOTTOM.
     */
    public static int AdMobMidGravity = 0;
    private InterstitialAd mInterstitial = null;
    /**
     * Built in onCreate on the main thread, so every message posted through sendMessage is handled
     * there. Until it exists, or in a non-root activity where onCreate returns early, messages are
     * dropped.
     */
    protected Handler mHandler = null;
    /**
     * Message codes for mHandler. They share one numeric space with 0, 1, GOOGLE_LOGIN (2) and
     * CLIENT_ALL (9), so a new code must avoid all of these.
     */
    public static final int ADMOB_SHOW = 51, ADMOB_HIDE = 52;
    public static final int SMART_BANNER_SHOW = 53, SMART_BANNER_HIDE = 54, SMART_BANNER_PAUSE = 55, SMART_BANNER_RESUME = 56, SMART_BANNER_REFRESH = 57;
    public static final int RECT_BANNER_SHOW = 61, RECT_BANNER_HIDE = 62;
    public static final int SPLASH_REMOVE = 91, SPLASH_SOUND = 92;
    /**
     * Splash chain state. mSplashNo is the suffix of the current splash resource names: "" for the
     * first, then "2", "3" and so on. mSplashEnd becomes true once no further splash resource
     * exists. mSplashHandler and mSplashRunnable schedule the move to the next image.
     */
    protected boolean mSplashEnd = true;
    protected Handler mSplashHandler = null;
    protected Runnable mSplashRunnable = null;
    protected String mSplashSound = null;
    protected String mSplashNo = "";
    LinearLayout mSplash = null;


    /**
     * Shared rewarded-video instance and its ready flag. The listener sets the flag when an ad
     * loads and clears it on close or on load failure; loadAdmobRewardAd skips requesting while it
     * is true.
     */
    private static RewardedVideoAd mAdmobReward = null;
    static boolean mAdmobRewardIsReady = false;
    /**
     * Process-wide Vungle instance; vungleInit configures it, and the show, readiness and
     * lifecycle methods use it.
     */
    static final VunglePub mVunglePub = VunglePub.getInstance();
    static AppLovinIncentivizedInterstitial mAppLovinVid = null;
    static AppLovinInterstitialAdDialog mAppLovinInters = null;
    /**
     * State values carried in the "state" field of VIDEOAD notifications. Of these, the code here
     * sends VAD_REWARD, VAD_REWARD_FAIL and VAD_REWARD_CANCEL.
     */
    public static  final int VAD_DISABLE = 0;
    public static  final int VAD_LOAD = 1;
    public static  final int VAD_READY = 2;
    public static  final int VAD_START = 3;
    public static  final int VAD_FINISH = 4;

    public static  final int VAD_REWARD = 5;
    public static  final int VAD_REWARD_FAIL = 6;
    public static  final int VAD_REWARD_CANCEL = 7;
    /**
     * Values for the "ad" field of VIDEOAD notifications, naming the network that produced the
     * result.
     */
    public static  final int VAD_Vungle = 1, VAD_AppLovin = 2, VAD_AdMob = 3, VAD_AdUnity = 4, VAD_AdColony = 0;

    /**
     * Counts consecutive snapshot conflicts in cloudSave and resets after a successful open. The
     * conflict that raises it to MAX_cloudSaveRetryCount reports timeout instead of retrying.
     */
    static int cloudSaveRetryCount = 0;
    static int MAX_cloudSaveRetryCount = 5;
    LinearLayout layout;
    LinearLayout mainLayout;
    /**
     * Static activity handle the jni_* methods use for runOnUiThread; assigned in onCreate, after
     * the constructor has already set mContext.
     */
    static Cocos2dxActivity mActivity;
    Cocos2dxActivity mCocos2dActivity;
    private FirebaseAnalytics mFirebaseAnalytics;
    private String encoding = "UTF-8";
    boolean bStart = false;

    static final int RC_BILLING = 20000;


    /**
     * Sets up the game's services. Only the task root gets past the first check; later it reads
     * the feature resources, builds the UI-thread handler, starts the splash chain, and sets up
     * the AdMob, Vungle and AppLovin ads.
     */
    @Override
    protected void
    onCreate( Bundle savedInstanceState ) {

        super.onCreate(savedInstanceState);

        // Only the root activity of the task sets up the UI and the ads.
        if( !isTaskRoot() ) {
            return;
        }

        // With no requestedClients resource the mask stays CLIENT_ALL; a value that is present but
        // not numeric becomes 0 through getIntRes.
        String strValue = getRes("requestedClients");
        if (null == strValue) { mRequestedClients = CLIENT_ALL; }
        else { mRequestedClients = getIntRes("requestedClients"); }

        // A JM_Switch above 0 turns onLoginGoogle into a no-op, and exactly 1 makes
        // isNetworkAvailable report a connection without checking.
        JM_Switch = getIntRes("JM_Switch");

        GameID = getRes( "JSGame" );
        Pro = getIntRes( "JSPro" );

        AdMobID = getRes( "admobIAD" );
        AdMobAppID = getRes( "admobAppID" );



        AdMobBannerID = getRes( "admobBanner" );
        AdMobMidBannerID = getRes( "admobMidBanner" );
        // The banners fall back to the interstitial id only when an interstitial id exists. For
        // example, with admobIAD set and admobBanner missing, AdMobBannerID becomes AdMobID. With
        // admobIAD missing, a missing banner id stays null and that banner is not created.
        if( null != AdMobID ) { if( AdMobBannerID == null || AdMobBannerID.length() < 2 ) { AdMobBannerID = AdMobID; } if( AdMobMidBannerID == null || AdMobMidBannerID.length() < 2 ) { AdMobMidBannerID = AdMobID; } }

        AdMobMidGravity = getIntRes("admobMidGravity");
        if( AdMobMidGravity < 1 ) { AdMobMidGravity = Gravity.BOTTOM; }

        // mActivity is what the static entry points post Runnables through; it must be set before
        // any jni_ method that uses runOnUiThread is called.
        mCocos2dActivity = SaveGameActivity.this;
        
        mActivity = this;

        // Handler bound to the looper of the thread running onCreate, the main thread, so every
        // case below runs view and ad work on the UI thread.
        mHandler = new Handler() {
            @Override
        public void handleMessage(Message msg) {

              switch(msg.what) {
              // Code 0 comes from displayInterstitial and shows the interstitial if one is loaded.
              case 0: createInterstitial(); break;
              case 1: Toast.makeText(mContext, "///", 2000).show(); break;
              case ADMOB_SHOW:

                  break;
              case ADMOB_HIDE:
                  break;
              case SMART_BANNER_SHOW:
                  showSmartBanner(); break;
              case SMART_BANNER_HIDE: hideSmartBanner(); break;
              case SMART_BANNER_PAUSE: pauseSmartBanner(); break;
              case SMART_BANNER_RESUME: resumeSmartBanner(); break;

              case RECT_BANNER_SHOW: showRectBanner(); break;
              case RECT_BANNER_HIDE: hideRectBanner(); break;

              case SPLASH_REMOVE:
            	  break;

              // Plays the splash sound once, without looping, through the cocos2d-x background
              // music player.
              case SPLASH_SOUND:
            	  mActivity.runOnUiThread(new Runnable() { @Override public void run() {
               	     Cocos2dxHelper.playBackgroundMusic(mSplashSound, false);
                  }
            	  });
            	  break;
              
              // GOOGLE_LOGIN comes from callLoginGoogle and loginGoogleToPopup. CLIENT_ALL (9) is
              // a second login path that starts a user sign-in on an existing helper and builds
              // one otherwise.
              case GOOGLE_LOGIN: onLoginGoogle(); break;
              case CLIENT_ALL: loginGoogle2(); break;
              
			  case SMART_BANNER_REFRESH: refreshSmartBanner(); break;

              default: break;
              }
                  super.handleMessage(msg);
        }

         };

// Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


        // Shows the first splash image. The banner views added later by initSmartBanner and
        // initRectBanner become later children of the content view and so are drawn over it.
        splash();
        // The rewarded video needs both the app id (for MobileAds.initialize) and an admobVAD unit
        // id; without the app id, rewarded video stays off.
        if (null != AdMobAppID) {
            MobileAds.initialize( this, AdMobAppID );

            AdMobVideoID = getRes( "admobVAD" );
            if( null != AdMobVideoID ) {
                // The rewarded-video instance is created on the UI thread. Any exception during
                // creation or the first load is only logged, and onCreate carries on with the
                // other ad types.
                mActivity.runOnUiThread( new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mAdmobReward = MobileAds.getRewardedVideoAdInstance( mActivity );
                    mAdmobReward.setRewardedVideoAdListener(mAdmobRewardListener);
                    loadAdmobRewardAd();
                        } catch( Exception e ) {
                            Log.d( TAG, "admob error " + e.getLocalizedMessage() );
                        }
                    }
                } );
            }

        }

        // 전면 광고 초기화
        if( null != AdMobID ) {
            mInterstitial = new InterstitialAd( mContext );

            if( mInterstitial != null ) {
                // The listener is attached before the first load, so the load's IAD_LOADED or
                // IAD_CLOSED reaches native code.
                setEventInterstitial();
                mInterstitial.setAdUnitId( AdMobID );

                try {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mInterstitial.loadAd(adRequest);
                } catch( NullPointerException e ) {
                    mInterstitial = null;
                }
            }
        }

        // Both banners start hidden and only appear on SMART_BANNER_SHOW or RECT_BANNER_SHOW;
        // Vungle and AppLovin initialize only when their id resources exist.
        initSmartBanner();
        initRectBanner();

        vungleInit();
        applovinInit();
    }

    /**
     * Static so the static rewarded listener can reload after a close. It does nothing when no
     * instance exists or an ad is already loaded, so repeated calls do not replace a ready ad.
     */
    private static void loadAdmobRewardAd() {
        if( mAdmobReward == null || mAdmobRewardIsReady == true ) { return; }
        mAdmobReward.loadAd( AdMobVideoID, new AdRequest.Builder().build() );
    }

    /**
     * "ok" needs an instance whose last load succeeded and which has not been closed since.
     */
    public static String jni_AdMob_isReady() {
        if( mAdmobReward != null && mAdmobRewardIsReady == true ) { return "ok"; }
        return "no";
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {


        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);

        // Chooses an RGB565 color buffer with no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }

    /**
     * Reads the platform's navigation_bar_height dimension by name; returns 0 when the platform
     * defines no such resource.
     */
    private int getSoftMenuHeight() {
        Resources resources = this.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = 0;

        if( resourceId > 0 ) {
            height = resources.getDimensionPixelSize(resourceId);
        }

        return height;
    }

    /**
     * Shows one image of the splash chain. Each call reads splash<N>, splashSound<N> and
     * splashTime<N> for the current suffix, shows the image, and schedules itself again after
     * splashTime milliseconds. For example, with splash and splash2 defined, the chain shows
     * splash, then splash2, then finds no splash3 and ends with SPLASH_END.
     */
    public void splash() {
        // With no resource for the suffix, the chain ends. In an app with no splash resource at
        // all, SPLASH_END is therefore sent from onCreate and no layout is created.
        String res = getRes( "splash" + mSplashNo );
        if( null == res ) {
            mSplashEnd = true;
            NativeNotiJSon( "SPLASH_END", "" );
            return;
        }
        // The previous image is removed before the next is added, so at most one splash layout
        // sits in the content view.
        if( null != mSplash ) { ((ViewManager)mSplash.getParent()).removeView( mSplash ); }
        mSplash = new LinearLayout(this);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics( metrics );
        double width = metrics.widthPixels;
        double height = metrics.heightPixels;
        double margin = 0;

        Log.d( logTag, width + "/" + height );
        final double GNS_WIDTH = 480.0;
        final double GNS_HEIGHT = 800.0;
        final double GNS_RATE = GNS_HEIGHT / GNS_WIDTH;
        // Worked example for a 1080x1920 screen: screenRate 1.778 is at least GNS_RATE 1.667, so
        // width becomes 480 * 1920 / 800 = 1152 and margin is -(1152 - 1080) * 0.5 = -36. For a
        // 1200x1920 screen the ratio is 1.6, so height becomes 1200 / 480 * 800 = 2000, taller
        // than the screen, with no margin.
        final double screenRate = height / width;

        // keep the 480x800 aspect ratio, centering horizontally on taller screens
        if( screenRate < GNS_RATE ) { height = width / GNS_WIDTH * GNS_HEIGHT; }
        else {
            width = GNS_WIDTH * ( height / GNS_HEIGHT );
            margin = -( width - metrics.widthPixels ) * 0.5;
        }

		LinearLayout.LayoutParams 
		splashParams = new LinearLayout.LayoutParams(
		(int)width, 
		(int)height );
		splashParams.leftMargin = (int)margin;

        mSplash.setOrientation( LinearLayout.VERTICAL );
        mSplash.setGravity( Gravity.CENTER );

		mContext.addContentView( mSplash, splashParams );

        Drawable splashImg = null;
        try {
            // get input stream
            InputStream ims = mContext.getAssets().open( res );
            // load image as Drawable
            splashImg = Drawable.createFromStream(ims, "image");
            ims.close();

            // setBackground needs API 16, so older releases use setBackgroundDrawable instead. The
            // splash resource holds an asset path, not a drawable id.
            if( Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN ) { mSplash.setBackgroundDrawable( splashImg ); }
            else mSplash.setBackground( splashImg );
		} catch(IOException ex) {
	    	// A missing or unreadable asset fades the new empty layout out over 150 ms; the timer
	    	// below is still scheduled, so the chain goes on to the next suffix.
	    	removeSplash( 150 );
	    	ex.printStackTrace();
        }

        // The sound is queued through mHandler instead of played here, so playback starts from the
        // handler after this call returns.
        mSplashSound = getRes( "splashSound" + mSplashNo );
        if( mSplashSound != null  ) {
            sendMessage( SPLASH_SOUND );

        }

        // Stays false while a splash step is pending, so jni_isEndSplash answers "ok" only after a
        // call finds no next resource.
        mSplashEnd = false;
        // When the timer fires, the runnable clears its own handler references and calls splash()
        // again, which either shows the next image or ends the chain.
        mSplashRunnable = new Runnable() {
			public void run() {
				mSplashHandler.removeCallbacks( mSplashRunnable );
                mSplashHandler = null;
                mSplashRunnable = null;
                splash();
			}
        };

        mSplashHandler = new Handler();
        // When splash<N> exists, splashTime<N> must be an integer number of milliseconds.
        // Integer.parseInt throws on null or non-numeric text, so a missing value ends this call
        // with an exception.
        mSplashHandler.postDelayed( mSplashRunnable, Integer.parseInt(getRes( "splashTime" + mSplashNo )) );
        // Advances the suffix: "" becomes "2", and "2" becomes "3".
        if( mSplashNo == "" ) { mSplashNo = "2"; }
        else { mSplashNo = "" + ( Integer.parseInt(mSplashNo) + 1 ); }

    }

    public boolean facebookIAD_isReady() {
        return false;
    }

    /**
     * Answers with mContext.facebookIAD_isReady(), which returns false in this class, so callers
     * get "no".
     */
    public  static String jni_facebookIAD_isReady() {
        if (mContext.facebookIAD_isReady()) return "ok";
        return "no";
    }

    public static void jni_facebookIAD_show() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mContext.facebook_showInterstitial();
            }
        });
    }

    /**
     * Nothing is shown; IAD_CLOSED is sent at once, so native code gets the same end-of-ad signal
     * as for a closed interstitial.
     */
    public  void facebook_showInterstitial() {
        NativeNotiJSon( "IAD_CLOSED", "facebook" );
    }

    public  static void jni_facebook_showInterstitial() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mContext.facebook_showInterstitial();
            }
        });
    }

    public void facebook_initInterstitialAd() {
    }


    /**
     * Fades the splash out over time milliseconds, and only when the animation ends removes it,
     * clears mSplash and sends SPLASH_CLOSE. A null mSplash makes it a no-op. The splash timer is
     * not cancelled, so splash() can still run for the next suffix.
     */
    public void removeSplash( int time ) {
        if( mSplash == null ) { return; }
        AlphaAnimation animation1 =  new AlphaAnimation(1.0f, 0.0f);
        animation1.setDuration( time );
        animation1.setAnimationListener(new Animation.AnimationListener() {

             public void onAnimationStart(Animation animation) {
             }
             public void onAnimationRepeat(Animation animation) {
             }
             public void onAnimationEnd(Animation animation) {
             		if( mSplashSound != null ) { Cocos2dxHelper.unloadEffect( mSplashSound ); }
					((ViewManager)mSplash.getParent()).removeView( mSplash );
            			mSplash = null;
            			NativeNotiJSon( "SPLASH_CLOSE", "" );
             }
        });
        mSplash.startAnimation(animation1);
    }

    public static String jni_isEndSplash() {
        // Reflects mSplashEnd, which only the end of the splash chain sets to true.
        if( mContext.mSplashEnd == true ) { return "ok"; }
        return "fail";
    }

    /**
     * sec is passed to removeSplash, which uses it as the fade duration in milliseconds.
     */
    public static void jni_removeSplash( final int sec ) {
        mActivity.runOnUiThread(new Runnable() {
             public void run() {
               mContext.removeSplash( sec );
               }
        });
    }

    /**
     * Creates the BillingManager with a listener. The listener forwards its notifications to
     * native code through NotiStr and, after a consumed purchase, reports revenue to Adjust when
     * an adjustEventToken resource exists. A NullPointerException during construction leaves
     * mBillingManager null, so purchaseIAB then reports INAPP_IDS ERROR.
     */
    public void initGoogleIABillingV3( String skuList ) {
        try {
            mBillingManager = new BillingManager( this, skuList, new BillingManager.OnNotiListener() {
                @Override
                public void onNotiListener( String aType, String aValue ) {
                    mContext.NotiStr( aType, aValue );
                }

                @Override
                public void onConsumeFinished( String sku, String orderId, Integer price ) {
                    // No Adjust event is sent when the adjustEventToken resource is missing; the
                    // purchase itself is unaffected.
                    String token = mContext.getRes( "adjustEventToken" );
                    if( token != null ) {
                        AdjustEvent event = new AdjustEvent( token );
                        event.setRevenue( price.intValue(), "KRW" );
                        event.setOrderId( orderId );
                        Adjust.trackEvent( event );
                    }
                }
            });
        } catch( NullPointerException e ) {
            mBillingManager = null;
        }
    }

    /**
     * Without a billing manager, native code gets an INAPP_IDS ERROR instead of a purchase flow.
     */
    public void purchaseIAB( String sku ) {
        if( mBillingManager != null ) { mBillingManager.purchaseIAB( sku ); }
        else { NotiStr( "INAPP_IDS", "ERROR" ); }
    }

    /**
     * Billing setup and purchase requests are posted to the UI thread, so native threads may call
     * them.
     */
    public static void jni_initBilling( final String skuList ) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mContext.initGoogleIABillingV3( skuList );
            }
        });
    }

    public static void jni_purchaseIAB( final String aIndex ) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mContext.purchaseIAB( aIndex );
            }
        });
    }

    public void NotiStr( String aType, String aValue ) { NativeNotiJSon( aType, aValue ); }

    /**
     * Calls the native callback directly on the calling thread, with no UI-thread step.
     */
    public  static void jni_NotiStr( String aType, String aValue ) {
        mContext.NativeNotiJSon( aType, aValue );
    }

    /**
     * The JSON helpers serialize with toString, so native code receives every payload as a string
     * through NativeNotiJSon.
     */
    public void NotiJSon( String aType, JSONObject aValue ) {
        NativeNotiJSon( aType, aValue.toString() );
    }


    public void NotiJSonArray( String aType, JSONArray aValue ) {
        NativeNotiJSon( aType, aValue.toString() );
    }



    /**
     * Static handle used by the jni_ methods. The no-argument constructor sets it, so it points at
     * the most recently constructed instance even before onCreate.
     */
    public  static SaveGameActivity mContext = null;
    public  static String logTag = "cocos2d-x";

    /**
     * Creates the smart banner once, adds it to the content view hidden, and starts loading. Later
     * calls return early once mSmartBanner exists, which lets showSmartBanner and pauseSmartBanner
     * call this without checking first. Exceptions during setup are swallowed.
     */
    public void initSmartBanner() {

        if (AdMobBannerID == null) {
            return;
        }

        if (mSmartBanner != null) {
            return;
        }

        try {
            mSmartBanner = new AdView(this);
            if (mSmartBanner == null) {
                return;
            }

            mSmartBanner.setAdSize(AdSize.SMART_BANNER);
            mSmartBanner.setAdUnitId(AdMobBannerID);
            LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            addContentView(mSmartBanner, adParams);
            // Hidden and paused before the first request, so the banner takes no space until
            // SMART_BANNER_SHOW arrives.
            hideSmartBanner();

            AdRequest adRequest = new AdRequest.Builder().build();
            mSmartBanner.loadAd(adRequest);

            // The black background is set only after an ad has loaded, from the UI thread.
            mSmartBanner.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mSmartBanner.setBackgroundColor(getResources().getColor(android.R.color.black));
                        }
                    });
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Creates the banner if onCreate did not, then makes it visible and resumes its refresh.
     */
    public void showSmartBanner() {

        initSmartBanner();
        if (mSmartBanner == null) {
            return;
        }

        mSmartBanner.setVisibility(View.VISIBLE);
        mSmartBanner.resume();

    }

    /**
     * GONE removes the banner from layout, and pause stops its refresh while hidden.
     */
    public void hideSmartBanner() {

        if (mSmartBanner == null) {
            return;
        }

        mSmartBanner.setVisibility(View.GONE);
        mSmartBanner.pause();
    }

    /**
     * Pauses refresh without changing visibility; unlike resumeSmartBanner it first creates the
     * banner if needed.
     */
    public void pauseSmartBanner() {
        initSmartBanner();

        if (mSmartBanner == null) {
            return;
        }

        mSmartBanner.pause();
    }

    public void resumeSmartBanner() {
        if (mSmartBanner == null) {
            return;
        }

        mSmartBanner.resume();
    }

    /**
     * Sends a new ad request on the existing banner; does nothing before the banner exists.
     */
    public void refreshSmartBanner() {
        if (mSmartBanner == null) {
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        mSmartBanner.loadAd(adRequest);
    }

    /**
     * Posts a message code to mHandler so the matching case runs on the UI thread. Before onCreate
     * has built the handler, or in a non-root activity, the code is dropped without error.
     */
    public void sendMessage( int aKey ) {
        if( mHandler == null ) { return; }
        Message msg = new Message(); 
        msg.what = aKey;
        mHandler.sendMessage(msg);
    }

	/**
	 * The banner entry points only queue handler messages, so native code may call them from any
	 * thread.
	 */
	public  static void jni_showSmartBanner() { mContext.sendMessage(SMART_BANNER_SHOW); }
	public  static void jni_hideSmartBanner() { mContext.sendMessage(SMART_BANNER_HIDE); }
	public  static void jni_pauseSmartBanner() { mContext.sendMessage(SMART_BANNER_PAUSE); }
	public  static void jni_resumeSmartBanner() {  mContext.sendMessage(SMART_BANNER_RESUME); }
	public  static void jni_refreshSmartBanner() { mContext.sendMessage(SMART_BANNER_REFRESH); }

    /**
     * Builds the medium-rectangle banner inside a full-screen wrapper LinearLayout added to the
     * content view. Both the wrapper and the banner use AdMobMidGravity combined with CENTER. The
     * banner starts hidden and paused, then loads. A second call returns early.
     */
    public void initRectBanner() {

        if (AdMobMidBannerID == null) { return; }
        if( mRectBanner != null ) { return; }
        mRectBanner = new AdView( this );
        if (mRectBanner == null) { return; }

        mRectBanner.setAdSize( AdSize.MEDIUM_RECTANGLE );
        mRectBanner.setAdUnitId( AdMobMidBannerID );

        mRectBanner.setVisibility(View.GONE);
        mRectBanner.pause();

        LinearLayout lay = new LinearLayout( this );

        FrameLayout.LayoutParams wrapperParams = new FrameLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT );
        // With the default Gravity.BOTTOM, BOTTOM | CENTER keeps the bottom placement, because the
        // vertical-center bits are already part of BOTTOM, and adds horizontal centering.
        wrapperParams.gravity = AdMobMidGravity | Gravity.CENTER;
        addContentView( lay, wrapperParams );

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
        params.gravity = AdMobMidGravity | Gravity.CENTER;
        lay.addView( mRectBanner, params );

        AdRequest adRequest = new AdRequest.Builder().build();
        mRectBanner.loadAd(adRequest);

        mRectBanner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRectBanner.setBackgroundColor(getResources().getColor(android.R.color.black));
                    }
                });
            }
        });
    }

    /**
     * Creates the banner on demand before showing it and resuming refresh.
     */
    public void showRectBanner() {

        initRectBanner();
        if (mRectBanner == null) { return; }

        mRectBanner.setVisibility( View.VISIBLE );
        mRectBanner.resume();

    }

    /**
     * Also creates the banner on demand, so a hide request that arrives first still leaves a
     * hidden, paused banner ready to show.
     */
    public void hideRectBanner() {
        initRectBanner();

        if( mRectBanner == null ) { return; }

        mRectBanner.setVisibility(View.GONE);
        mRectBanner.pause();
    }

    public  static void jni_showRectBanner() { mContext.sendMessage( RECT_BANNER_SHOW ); }
    public  static void jni_hideRectBanner() {  mContext.sendMessage(RECT_BANNER_HIDE); }
    
    //AdMob 네이티브 코드
    public boolean admobIAD_isReady() {
        // A missing interstitial counts as not ready.
        if (mInterstitial == null) { return false; }
        return mInterstitial.isLoaded();
    }

    /**
     * Always returns "no" at once. Readiness is reported asynchronously instead: an IAD_LOADED
     * notification is posted from the UI thread if the interstitial is already loaded.
     */
    public  static String jni_admobIAD_isReady() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mContext.admobIAD_isReady()) {
                    mContext.NativeNotiJSon("IAD_LOADED", "admob");
                }
            }
        });

        return "no";
    }

    /**
     * Posts createInterstitial to the UI thread, which shows the ad or reports IAD_CLOSED.
     */
    public  static void jni_admobIAD_show() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mContext.createInterstitial();
            }
        });
    }

    /**
     * Sends IAD_CLOSED directly on the calling thread without showing anything.
     */
    public  static void jni_adcolonyIAD_show() {
        mContext.NativeNotiJSon("IAD_CLOSED", "adcolony");
    }

    /**
     * Shows the loaded interstitial, then replaces the field with a new InterstitialAd that starts
     * loading for the next request. The listener set earlier on the shown instance reports its
     * display and close. When nothing is loaded, IAD_CLOSED is sent at once instead.
     */
    public void createInterstitial() {

        if( mInterstitial == null || mInterstitial.isLoaded() == false ) {
            NativeNotiJSon("IAD_CLOSED", "admob");
            return;
        }
        mInterstitial.show();

        // prepare the next interstitial
        mInterstitial = new InterstitialAd( mContext );
        if(mInterstitial == null) return;

        setEventInterstitial();
        mInterstitial.setAdUnitId(AdMobID);
        try {
            // Create ad request.
            AdRequest adRequest = new AdRequest.Builder().build();

            // Begin loading your interstitial.
            mInterstitial.loadAd(adRequest);
        } catch( NullPointerException e ) {
            nativeLog( "Native", "mInterstitial.loadAd: " + e );
            mInterstitial = null;
        }

    }

    /**
     * Queues handler code 0, which calls createInterstitial on the UI thread.
     */
    public void displayInterstitial() {
        if( mHandler == null ) { return; }
        Message msg = new Message();
        msg.what = 0;
        mHandler.sendMessage(msg);
    }

    /**
     * Maps AdMob interstitial callbacks to native notifications. A failed load is reported as
     * IAD_CLOSED, the same type as a closed ad, so native code sees a failure and a close the same
     * way.
     */
    public void setEventInterstitial() {
        if(mInterstitial == null) return;

        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                NativeNotiJSon("IAD_LOADED", "admob");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                NativeNotiJSon("IAD_CLOSED", "admob");
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                NativeNotiJSon("IAD_DISPLAYED", "admob");
            }

            @Override
            public void onAdClosed() {
                NativeNotiJSon("IAD_CLOSED", "admob");
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }
        });
    }

    /**
     * Handler code for a login request; it shares the message space with the ad and splash codes.
     */
    public static final int GOOGLE_LOGIN = 2;

    /**
     * Tells native code about a logout, with empty name and id, then clears the local sign-in
     * state. It runs after signOut, on sign-in failure, and when a Games screen returns
     * RESULT_RECONNECT_REQUIRED.
     */
    public void nativeGoogleLogOut() {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put( "name", "" );
            jsonData.put( "id", "" );
            NotiJSon( "GOOGLE_LOGOUT", jsonData );
        } catch( JSONException e ){}
       bSignOK = false;
       sSignID = "";

    }

    /**
     * Feature switch read from the JM_Switch resource in onCreate.
     */
    public static int JM_Switch = 0;

    
     /**
      * Does nothing while JM_Switch is positive. The first call builds the GameHelper, registers
      * the sign-in listener and starts it with onStart. Later calls begin a user-initiated sign-in
      * on the existing helper.
      */
     public void onLoginGoogle() {
    	if (JM_Switch > 0) return;
        if (mHelper != null) { beginUserInitiatedSignIn(); }
        else { getGameHelper(); mHelper.setup( new GameHelper.GameHelperListener() {

    													@Override
													    public void onSignInSucceeded() {
													        JSONObject jsonData = new JSONObject();
													        Player player = null;
													        String sName = "";
													        String sImg = "";
													        // The player can be null; the code then reports the
													        // name "???" with an empty id and image URL.
													        player = Games.Players.getCurrentPlayer(getApiClient());
													        bSignOK = true;

													        if(player == null ) {
													            Log.w(TAG, "mGamesClient.getCurrentPlayer() is NULL!");
													            sName = "???";
													        } else {
													            sName = player.getDisplayName();
													            // A repeat success for the same player id returns
													            // before notifying native code and before the
													            // pending LOGIN_OK_TYPE action below, so that action
													            // stays stored.
													            if(sSignID.equals(player.getPlayerId()) == true) {
													                  // 결과값을 돌려 주지 않음
													                  return;
                                                                }
													            sSignID = player.getPlayerId();
													            sImg = player.getHiResImageUrl();
													        }

													        try {
													            jsonData.put("id", player != null ? player.getPlayerId() : "");
													            jsonData.put( "name", sName );
													            jsonData.put( "imgurl", sImg );
													            NotiJSon( "GOOGLE_LOGIN", jsonData );
													        } catch( JSONException e ){}

													        // Resumes the action that needed sign-in, as stored
													        // by loginGoogleToPopup. Each case resets
													        // LOGIN_OK_TYPE to 0, so the action runs once.
													        switch( LOGIN_OK_TYPE ) {
													            case LOGIN_OK_LEADERBOARD: showLeaderboardsRequested( LOGIN_OK_REQUEST_ID ); LOGIN_OK_TYPE = 0; break;
													            case LOGIN_OK_ALLLEADERBOARD: openAllLeaderboards(); LOGIN_OK_TYPE = 0; break;
													            case LOGIN_OK_ACHIEVEMENT: openAchievement(); LOGIN_OK_TYPE = 0; break;
													            case LOGIN_OK_MULTIPLAY: mpQuickStart(); LOGIN_OK_TYPE = 0; break;

													            case LOGIN_OK_CLOUD_SAVE:
                                                                NativeNotiJSon( "cloudSaveReady", "" );
                                                                LOGIN_OK_TYPE = 0;
                                                                break;

													            case LOGIN_OK_CLOUD_LOAD: NativeNotiJSon( "cloudLoadReady", "" ); LOGIN_OK_TYPE = 0; break;

                                                                default: LOGIN_OK_TYPE = 0; break;
													        }

													    }

													    @Override
													    public void onSignInFailed() {
															// A failed sign-in is reported with the same
															// GOOGLE_LOGOUT payload as a sign-out.
															nativeGoogleLogOut();
													    }
													    });
		    	// Started here because the activity's onStart only forwards to mHelper once it
		    	// exists, and onStart has already run by the time of the first login.
		    	mHelper.onStart( SaveGameActivity.this );
	    }
     }

    /**
     * Action to run after the next successful sign-in. loginGoogleToPopup sets it; callLoginGoogle
     * and the success handler reset it.
     */
    public static int LOGIN_OK_TYPE = 0;
    public static final int LOGIN_OK_NONE = 0;
    public static final int LOGIN_OK_LEADERBOARD = 1;
    public static final int LOGIN_OK_ALLLEADERBOARD = 2;
    public static final int LOGIN_OK_ACHIEVEMENT = 3;
    public static final int LOGIN_OK_MULTIPLAY = 4;

    public static final int LOGIN_OK_CLOUD_SAVE = 11;
    public static final int LOGIN_OK_CLOUD_LOAD = 12;

    /**
     * Argument for the deferred action; for LOGIN_OK_LEADERBOARD it is the leaderboard id passed
     * to showLeaderboardsRequested.
     */
    public static String LOGIN_OK_REQUEST_ID;

    // 로긴 처리
    public void loginGoogle2() {
        // Builds the helper on first use; after that it begins a user sign-in.
        if (null == mHelper) onLoginGoogle();
        else beginUserInitiatedSignIn();
    }

    public void loginOut() {
        signOut();
    }

    public void trace(String sText) { NativeNotiJSon("TRACE", sText); }

    /**
     * False until a helper exists, so the methods gated on it fall back to loginGoogleToPopup or
     * silently skip.
     */
    public boolean isLogin() {
       if( mHelper == null ) { return false; }
       if( isSignedIn() == false ) { return false; }
        return true;
    }

    // 로긴 시도
    public void callLoginGoogle( ) {
        // Clears any pending post-login action before queueing the login, so a plain login does
        // not reopen a screen requested earlier.
        if( mHandler == null ) { return; }
        LOGIN_OK_TYPE = LOGIN_OK_NONE;
        Message msg = new Message(); 
        msg.what = GOOGLE_LOGIN;
        mHandler.sendMessage(msg);
    }

    /**
     * success is a LOGIN_OK_* action code and info its argument. Both are stored before the login
     * is queued, so onSignInSucceeded can pick them up.
     */
    public void loginGoogleToPopup( int success, String info ) {
        if( mHandler == null ) { return; }
        LOGIN_OK_TYPE = success;
        LOGIN_OK_REQUEST_ID = info;

        Message msg = new Message();
        msg.what = GOOGLE_LOGIN;
        mHandler.sendMessage(msg);
    }


    /**
     * Reads minPlayer and maxPlayer before posting the room creation to the UI thread. If either
     * key is missing or not an int, both fall back to 1. For example,
     * {"minPlayer":1,"maxPlayer":3} asks auto-match for one to three other players.
     */
    public static void jni_mpQuickStart( String jsonInfo ) { 

    try {
        JSONObject jo = new JSONObject(jsonInfo);
        mMinAutoPlayer = jo.getInt("minPlayer");
        mMaxAutoPlayer = jo.getInt("maxPlayer");

    } catch( JSONException e ) {
        mMinAutoPlayer = 1;
        mMaxAutoPlayer = 1;
    }

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
        mContext.mpQuickStart();
            }
        });

    }

    /**
     * Starts the intent from mContext on the calling thread. If no app handles market: links,
     * ActivityNotFoundException reaches the caller; only jni_openMarketRate falls back to the web
     * store.
     */
    public static void jni_openMarket(String gameID ) {
        Intent intent;
        intent = new Intent( Intent.ACTION_VIEW, Uri.parse( "market://details?id=" +  gameID ) );
        mContext.startActivity( intent );
    }

    /**
     * The argument is appended to a fixed package prefix to form the store id.
     */
    public static void jni_openMarketDetailID(String gameID ) {
        Intent intent;
        intent = new Intent( Intent.ACTION_VIEW, Uri.parse( "market://details?id=com.daltavex." +  gameID ) );
        mContext.startActivity( intent );
    }

    /**
     * Same behavior as jni_openURL: views the text as a URI, and the exception for an unhandled
     * scheme reaches the caller.
     */
    public static void jni_openUrl(String sURL)
    {
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse( sURL ) );
        mContext.startActivity(web);
    }

    public static void jni_openURL(String sURL)
    {
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse( sURL ) );
        mContext.startActivity(web);
    }

    public static void jni_openMarketSearch( String gameID ) {
        Intent intent;
        intent = new Intent( Intent.ACTION_VIEW, Uri.parse( "market://search?q=" +  gameID) );
        mContext.startActivity( intent );
    }


    /**
     * Tries the market: scheme first and falls back to the https Play Store page when no app can
     * handle it; both use the app's own package name.
     */
    public  static void jni_openMarketRate() {
        try {
            Intent intent;
            intent = new Intent( Intent.ACTION_VIEW, Uri.parse( "market://details?id=" + mContext.getPackageName() ) );
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity( intent );
        } catch (ActivityNotFoundException e) {
            Intent intent;
            intent = new Intent( Intent.ACTION_VIEW, Uri.parse( "https://play.google.com/store/apps/details?id=" + mContext.getPackageName() ) );
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity( intent );
        }
    }

    public  static void jni_loginGoogle() {  mContext.callLoginGoogle(); }
     /**
      * Returns null for a missing resource, as getRes does.
      */
     public static String jni_getRes( String aName ) { return mContext.getRes( aName ); }

    /**
     * Country of the current mobile network as the ISO code TelephonyManager reports.
     */
    public static String jni_getCountryCode() {
        TelephonyManager tm = (TelephonyManager)mContext.getSystemService( Context.TELEPHONY_SERVICE );
        return tm.getNetworkCountryIso();
    }

    public static String jni_getPackageName() {
        return mContext.getPackageName();
    }

    /**
     * Unlike getIntRes, this throws NumberFormatException for a missing or non-numeric resource
     * instead of returning 0.
     */
    public  static int jni_getResInt( String aName ) {
        return Integer.parseInt(mContext.getRes( aName ) );

    }

    public static void jni_loginGoogle2() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mContext.loginGoogle2();
            }
        });
    }

    public static void jni_logoutGoogle() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mContext.loginOut();
            }
        });
    }

    // RESOURCE
    protected String getRes( String aName ) {
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws
        // Resources.NotFoundException, a RuntimeException, so the method returns null. The feature
        // switches in this class rely on that null.
        try { return getResources().getString( getResources().getIdentifier( aName, "string", getPackageName() ) ); }
        catch ( RuntimeException e ) { return null; }
    }

    /**
     * Both a missing resource and unparsable text give 0; for example "48" gives 48 and "abc"
     * gives 0.
     */
    protected int getIntRes( String aName ) {
        String strValue = getRes( aName );
        if( null == strValue ) { return 0; }
        try {
        return Integer.parseInt( strValue );
        } catch( NumberFormatException e ) {
            return 0;
        }
    }

    /**
     * Request codes for startActivityForResult; onActivityResult acts on RC_UNUSED, RC_SIGN_IN and
     * RC_WAITING_ROOM.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_ACHIEVEMENTS = 10002;
    private static final int RC_SELECT_PLAYERS = 10000;
    private static final int RC_WAITING_ROOM = 11004;
    private static final int RC_MP_QUIT = 10005;
    private static final int RC_SAVED_GAMES = 9009;


    /*
     * GAME HELPER CODE
     */
    // The game helper object. This class is mainly responsible for handling the connection to Google
    // Play Services.
    protected GameHelper mHelper = null;

    private final Activity mDefActivity = null;


    /**
     * Constructs the activity with the default clients.
     */
    protected SaveGameActivity() {
        super();
        // Both statics point at this instance as soon as it is constructed, before onCreate runs.
        mes = this;
        mContext = this;

    }

    /**
     * Constructs the activity with the desired clients.
     *
     * @param requestedClients The clients to request.
     */
    protected SaveGameActivity(int requestedClients) {

        // Unlike the no-argument constructor, this one leaves mContext and mes unchanged, and
        // onCreate later replaces the requested mask from resources.
        super();

        setRequestedClients(requestedClients);

    }

    protected void setRequestedClients(int requestedClients) {

        mRequestedClients = requestedClients;

    }

    /**
     * Builds the helper lazily with the current client mask and debug flag; the wrappers below use
     * mHelper directly, so this must have run first.
     */
    public GameHelper getGameHelper() {

        if (mHelper == null) {

            mHelper = new GameHelper(this, mRequestedClients);
            mHelper.enableDebugLog(mDebugLog);

        }

        return mHelper;

    }

    /**
     * These wrappers call mHelper without a null check, so they need the helper that onLoginGoogle
     * creates through getGameHelper.
     */
    protected GoogleApiClient getApiClient() {
        return mHelper.getApiClient();
    }

    protected boolean isSignedIn() {
        return mHelper.isSignedIn();
    }

    protected void beginUserInitiatedSignIn() {
        mHelper.beginUserInitiatedSignIn();
    }

    protected void signOut() {
        mHelper.signOut();
        nativeGoogleLogOut();
    }

    protected void showAlert( String message ) {
        mHelper.makeSimpleDialog( message ).show();
    }

    protected void showAlert( String title, String message ) {
        mHelper.makeSimpleDialog( title, message ).show();
    }

    /**
     * Stores the flag for a helper created later and applies it at once to an existing one.
     */
    protected void enableDebugLog( boolean enabled ) {
        mDebugLog = enabled;
        if( mHelper != null ) { mHelper.enableDebugLog( enabled ); }
    }

    @Deprecated
    protected void enableDebugLog( boolean enabled, String tag ) {
        Log.w( TAG, "BaseGameActivity.enabledDebugLog(bool,String) is deprecated. Use enableDebugLog(boolean)" );
        enableDebugLog( enabled );
    }

    protected String getInvitationId() {
        return mHelper.getInvitationId();
    }

    protected void reconnectClient() {
        mHelper.reconnectClient();
    }

    protected boolean hasSignInError() {
        return mHelper.hasSignInError();
    }

    protected GameHelper.SignInFailureReason getSignInError() {
        return mHelper.getSignInError();
    }


    /**
     * Only logs what the connection hint carries, such as an invitation or game requests; nothing
     * is sent to native code.
     */
    public void onConnected(Bundle connectionHint) {

        Log.d(logTag, "onConnected: connected!");

        if (connectionHint != null) {

            Log.d(logTag, "onConnected: connection hint provided. Checking for invite.");

            Invitation inv = connectionHint.getParcelable("invitation");

            if (inv != null && inv.getInvitationId() != null) {
                Log.d(logTag, "onConnected: connection hint has a room invite!");
                Log.d(logTag, "Invitation ID: " + inv.getInvitationId());

            }

            // requests
            ArrayList<GameRequest> requests = Games.Requests.getGameRequestsFromBundle(connectionHint);

            if (!requests.isEmpty()) {

                Log.d(logTag, "onConnected: connection hint has " + requests.size() + " request(s)");

            }

            // turn-based multiplayer game
            Log.d(logTag, "onConnected: connection hint provided. Checking for TBMP game.");

        }

    }

    public void onConnectionSuspended(int cause) {

    }

    /*
     * ACHIEVEMENTS AND LEADERBOARDS
     */

    // Show the Achievements UI.
    public void openAchievement() {
        // Runs on the UI thread. When signed in it opens the achievements screen under RC_UNUSED;
        // otherwise it queues a login that reopens this screen on success.
        runOnUiThread(new Runnable() { public void run() {

        if (isLogin()) startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), RC_UNUSED);
        else loginGoogleToPopup(SaveGameActivity.LOGIN_OK_ACHIEVEMENT, "" );
        }
        });
        }

    public  static void jni_openAchievement() {
        mContext.openAchievement();
    }

    /**
     * Native code gets cloudSaveReady either now or after a successful sign-in through
     * LOGIN_OK_CLOUD_SAVE, so in both cases a signed-in client exists when it arrives.
     */
    public void cloudSaveReady( ) {
        if (isLogin()) NativeNotiJSon( "cloudSaveReady", "" );
        else loginGoogleToPopup(SaveGameActivity.LOGIN_OK_CLOUD_SAVE, "" );
    }

    public  static void jni_cloudSaveReady() {
        mContext.cloudSaveReady();
    }

    public void cloudLoadReady( ) {
        if (isLogin()) NativeNotiJSon( "cloudLoadReady", "" );
        else loginGoogleToPopup(SaveGameActivity.LOGIN_OK_CLOUD_LOAD, "" );
    }

    public  static void jni_cloudLoadReady() {
        mContext.cloudLoadReady();
    }

    /**
     * Writes the string's bytes, in the platform default charset, into the snapshot named
     * defaultSnapshot, creating it if needed. The result arrives as cloudSaveResult: "fail",
     * "timeout", or JSON with result ok and the last-modified time. getApiClient needs an existing
     * helper, so this follows cloudSaveReady.
     */
    public void cloudSave(final String sJson) {

        final byte[] data = sJson.getBytes();
        new AsyncTask<Void, Void, Boolean>() {


        @Override
        protected Boolean doInBackground(Void... params) {
        String saveName = "defaultSnapshot";
        boolean createSave = true;

        // await() blocks until the open finishes, which is why this runs in doInBackground instead
        // of on the calling thread.
        Snapshots.OpenSnapshotResult result = Games.Snapshots.open( getApiClient(), saveName, createSave ).await();
        if ( !result.getStatus().isSuccess() ) {
        if (result.getStatus().getStatusCode() == GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT) {
        // resolve the conflict with the conflicting snapshot, then retry the save
        Snapshot conflictingSnapshot = result.getConflictingSnapshot();

        Games.Snapshots.resolveConflict(getApiClient(), result.getConflictId(),
        conflictingSnapshot).await();
        // Trace: conflicts on attempts one to four raise the count to 1 through 4 and each start a
        // new save task; the fifth conflict makes it 5, not below 5, so timeout is reported.
        cloudSaveRetryCount ++;
        if (cloudSaveRetryCount < MAX_cloudSaveRetryCount) {
            cloudSave(sJson);
        } else {
            NativeNotiJSon("cloudSaveResult", "timeout" );
        }

        return null;


                
        }
        NativeNotiJSon("cloudSaveResult", "fail" );
        return null;
        }

        Snapshot snapshot =  result.getSnapshot();
        // A successful open resets the conflict counter, so a later save gets a full set of
        // retries.
        cloudSaveRetryCount = 0;

        // Write the new data to the snapshot
        snapshot.getSnapshotContents().writeBytes(data);


        SnapshotMetadataChange metadataChange =
        new SnapshotMetadataChange.Builder().setDescription("default").build();

        // commitAndClose both stores the bytes with a description of "default" and releases the
        // snapshot; a failed commit reports fail.
        if ( !Games.Snapshots.commitAndClose(getApiClient(), snapshot, metadataChange).await().getStatus().isSuccess() ) {
            NativeNotiJSon("cloudSaveResult", "fail" );
            return null;
        }

        // The time is the last-modified timestamp from the snapshot's metadata, in milliseconds
        // since the epoch.
        NativeNotiJSon("cloudSaveResult", "{\"result\":\"ok\", \"time\":\"" + snapshot.getMetadata().getLastModifiedTimestamp() + "\"}" );

        return null;
        }
        }.execute();
    }

    public  static void jni_cloudSave( String sJson ) {
        mContext.cloudSave( sJson );
    }
    /**
     * Opens defaultSnapshot, creating it if needed, on a background task. It reports
     * cloudLoadResult as "error" when the open fails for a reason other than a conflict, "fail"
     * when reading fails, or JSON with the data and the last-modified time.
     */
    public void cloudLoad( ) {
        new AsyncTask<Void, Void, Boolean>() {

        @Override
        protected Boolean doInBackground(Void... params) {
        String saveName = "defaultSnapshot";
        boolean createSave = true;

        Snapshots.OpenSnapshotResult result = Games.Snapshots.open( getApiClient(), saveName, createSave ).await();

        if ( !result.getStatus().isSuccess()) {

            // A conflict status is not treated as an error; the code goes on to read
            // result.getSnapshot().
            if ( result.getStatus().getStatusCode() != GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT) {
                NativeNotiJSon("cloudLoadResult", "error" );
                return null;
            }
        }

        Snapshot snapshot = result.getSnapshot();
        byte[] data = {};

        try {

            data = snapshot.getSnapshotContents().readFully();

            // The snapshot bytes are placed into the "data" field as a quoted, escaped JSON string.
            NativeNotiJSon("cloudLoadResult", "{\"result\":\"ok\", \"data\":" + JSONObject.quote(new String(data)) + ", \"time\":\"" + snapshot.getMetadata().getLastModifiedTimestamp() + "\"}" );

        } catch ( IOException e ) {
            NativeNotiJSon("cloudLoadResult", "fail" );
        }
        // Closed without committing, since loading changes nothing.
        Games.Snapshots.discardAndClose( getApiClient(), snapshot );

        return null;
        }

        }.execute();
    }

    public  static void jni_cloudLoad() {
        mContext.cloudLoad();
    }

    /**
     * Does nothing when not signed in, with no login prompt, unlike openAchievement.
     */
    public void unlockAchievement( final String info ) {
       runOnUiThread(new Runnable() { public void run() {
        if (isLogin()) Games.Achievements.unlock( getApiClient(), info);
        }
        });
        }

    public  static void jni_unlockAchievement( String info ) {
        mContext.unlockAchievement( info );
    }

    // Show the leaderboard UI.
    public void openAllLeaderboards() {
    // Same pattern as openAchievement, with LOGIN_OK_ALLLEADERBOARD as the deferred action.
    runOnUiThread(new Runnable() { public void run() {
    if (isLogin()) startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()), RC_UNUSED);
    else loginGoogleToPopup(SaveGameActivity.LOGIN_OK_ALLLEADERBOARD, "" );
    }
    });
    }


    public  static void jni_openScoreAll() {
        mContext.openAllLeaderboards();
    }

    /**
     * Runs on the caller's thread, unlike openAllLeaderboards. When a login is needed first,
     * sHash, the leaderboard id, is kept in LOGIN_OK_REQUEST_ID for the retry.
     */
    public void showLeaderboardsRequested( String sHash ) {
        if (isLogin()) startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), sHash), RC_UNUSED);
        else loginGoogleToPopup(SaveGameActivity.LOGIN_OK_LEADERBOARD, sHash );

    }

    public  static void jni_openScore( String hash ) {
        mContext.showLeaderboardsRequested( hash );
    }

    public  static void jni_openInterstitial() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mContext.createInterstitial();
            }
        });
    }

    /**
     * Shares plain text through the system chooser with the app_name resource as subject; any
     * exception is printed and swallowed.
     */
    protected static void jni_share( final String msg ) {
        try {
            Intent intent = new Intent( Intent.ACTION_SEND );
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, mContext.getRes( "app_name" ) );
            intent.putExtra(Intent.EXTRA_TEXT, msg );
            
            mContext.startActivity(Intent.createChooser(intent, "Share via"));

            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    /**
     * Copies the named file from app-private files to external Pictures with copyImage, then
     * shares it as image/jpeg through a file URI. Any exception, including copyImage's
     * UncheckedIOException, ends the share and is only printed.
     */
    protected void shareBoast( String shareImageName ) {

        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("image/jpeg");
            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile( copyImage( shareImageName ) ));
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(sendIntent, "Share via"));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void jni_shareBoast( final String content ) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mContext.shareBoast(content);
            }
        });
    }

    /**
     * Sends highscore.jpg straight to the given package without a chooser. copyFile's
     * UncheckedIOException and startActivity's ActivityNotFoundException reach the caller.
     */
    public void sendPostingImage(String packageName) throws PackageManager.NameNotFoundException {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(copyFile()));
        shareIntent.setPackage(packageName);
        startActivity(shareIntent);
    }

    /**
     * Same copy as copyImage with the fixed name highscore.jpg.
     */
    protected File copyFile() {
        String screenshotFileName = "highscore.jpg";

        File exportFile = getFileStreamPath( screenshotFileName );
        File directory = new File(Environment.getExternalStorageDirectory(), "Pictures");
        File pictureFile = new File( directory, screenshotFileName );

        try (FileInputStream fis = new FileInputStream(exportFile);
             FileOutputStream fos = new FileOutputStream(pictureFile)) {

            FileChannel src = fis.getChannel();
            FileChannel dest = fos.getChannel();

            // transferFrom copies src.size() bytes to position 0; the FileOutputStream has already
            // truncated any older file with that name.
            dest.transferFrom( src, 0, src.size() );

        } catch ( java.io.IOException ioe ) {
            // The checked IOException is wrapped, so the caller needs no throws clause and the
            // share is abandoned.
            throw new java.io.UncheckedIOException( ioe );
        }

        return pictureFile;
    }

    /**
     * The file is copied out of app-private storage into external Pictures, so the receiving app
     * can read it through a file URI. An I/O error is thrown on unchecked, so nothing is shared.
     */
    protected File copyImage( String imageName ) {
        File exportFile = getFileStreamPath( imageName );
        File directory = new File( Environment.getExternalStorageDirectory(), "Pictures");
        File pictureFile = new File( directory, imageName );

        try (FileInputStream fis = new FileInputStream(exportFile);
             FileOutputStream fos = new FileOutputStream(pictureFile)) {

            FileChannel src = fis.getChannel();
            FileChannel dest = fos.getChannel();

            dest.transferFrom( src, 0, src.size() );

        } catch ( java.io.IOException ioe ) {
            throw new java.io.UncheckedIOException( ioe );
        }

        return pictureFile;
    }

    public  static void jni_onSetScore( String leaderBoard, int score ) { mContext.setScore(leaderBoard, score ); }

    public  static void jni_submitScore( String leaderBoard, int score ) {
        mContext.setScore(leaderBoard, score );
    }

    /**
     * Submits only when signed in; otherwise the score is dropped with no login prompt.
     */
    public void setScore( final String leaderBoard, final int stage ) {
runOnUiThread(new Runnable() { public void run() {
          if( isLogin() ) Games.Leaderboards.submitScore( getApiClient(), leaderBoard, stage );
        }
        });
    }



    /**
     * uri is a package name; a package counts as installed when getApplicationInfo finds it.
     */
    private boolean isInstalledApplication(String uri) {
        PackageManager pm = getPackageManager();
        boolean installed = false;
        try {
            pm.getApplicationInfo(uri, PackageManager.GET_META_DATA);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Builds a UUID from hashes: the Android id's hash fills the high 64 bits, and the device id
     * hash shifted left by 32 and ORed with the SIM serial hash fills the low 64. A null value
     * becomes the text "null" through string concatenation and is hashed like any other string.
     */
    public static String getUUID() {
        TelephonyManager tm = (TelephonyManager) getContext().getSystemService( Context.TELEPHONY_SERVICE );
        String deviceId = "" + tm.getDeviceId();
        String simSerial = "" + tm.getSimSerialNumber();
        String androidId = "" + Settings.Secure.getString( getContext().getContentResolver(), Settings.Secure.ANDROID_ID );
        return new UUID( androidId.hashCode(), ( (long) deviceId.hashCode() << 32 ) | simSerial.hashCode() ).toString();
    }

    /**
     * The device counts as online when a network named WIFI or MOBILE reports connected; other
     * type names do not count, and JM_Switch == 1 returns true without checking.
     */
    public static boolean isNetworkAvailable() {
        if( JM_Switch == 1 ) { return true; }
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService( Context.CONNECTIVITY_SERVICE );
        boolean wifiConnected = false;
        boolean mobileConnected = false;
        for( NetworkInfo info : cm.getAllNetworkInfo() ) {
            if( info.getTypeName().equalsIgnoreCase( "WIFI" ) && info.isConnected() ) { wifiConnected = true; }
            if( info.getTypeName().equalsIgnoreCase( "MOBILE" ) && info.isConnected() ) { mobileConnected = true; }
        }
        return wifiConnected || mobileConnected;
    }

    public static String jni_isNetworkAvailable() {
        if( isNetworkAvailable() ) { return "ok"; }
        return "fail";
    }


    // native 코드 호출
    private native void NativeSetGame(String strNativePath, String addPackPath, int width, String Device);
    /**
     * Declared native, so these are bound through JNI. NativeNotiJSon carries every notification
     * this class sends, as a pair of type and string value.
     */
    private native void NativeNotiJSon( String aType, String aValue );
    private native void NativeMuteOn();
    private native void NativeMuteoff();
    private native void NativeMusicPause();
    private native void NativeMusicResume();

    public BillingManager mBillingManager = null;

    public String AppVersion = "";

    /**
     * A Games screen that closes with RESULT_RECONNECT_REQUIRED is reported to native code as a
     * logout.
     */
    protected void onResultLeadBoard( int response ) {
        if ( response == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED ) { nativeGoogleLogOut(); }
    }

    /**
     * Result codes other than the three below, including success, produce no notification.
     */
    protected void onResultGoogle( int response ) {
        // 로긴 중 에러 발생시 클라이언트에 전달

        switch ( response ) {
            case GamesActivityResultCodes.RESULT_SIGN_IN_FAILED: NotiStr( "GOOGLE_PLAY_ERROR", "SIGN_IN_FAILED" ); break;
            case GamesActivityResultCodes.RESULT_LICENSE_FAILED: NotiStr( "GOOGLE_PLAY_ERROR", "LICENSE_FAILED" ); break;
            case GamesActivityResultCodes.RESULT_APP_MISCONFIGURED: NotiStr( "GOOGLE_PLAY_ERROR", "APP_MISCONFIGURED" ); break;

            default: break;
        }
    }

    protected void onMpQuit() {
        NativeNotiJSon( "GOOGLE_MP_QUIT", "{}" );
    }

    /**
     * Releases the ad views, the Vungle listeners, the rewarded video and billing before the
     * superclass destroys the activity.
     */
    @Override
    public void onDestroy() {
        if (mSmartBanner != null) {
            mSmartBanner.destroy();
        }

        if (mRectBanner != null) {
            mRectBanner.destroy();
        }

        if (mVunglePub != null) {
            mVunglePub.clearEventListeners();
        }

        if ( mAdmobReward != null ) {
            mAdmobReward.destroy();
        }

        if ( mBillingManager != null ) {
            mBillingManager.destroy();
        }

        super.onDestroy();
    }

    /**
     * Pauses ad refresh and the video SDKs with the activity; billing is resumed in onResume but
     * has no pause call here.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (mSmartBanner != null) {
            mSmartBanner.pause();
        }

        if (mRectBanner != null) {
            mRectBanner.pause();
        }

        if ( mAdmobReward != null ) {
            mAdmobReward.pause();
        }

        if (mVunglePub != null) {
            mVunglePub.onPause();
        }
    }

    /**
     * The helper follows the activity's stop only once onLoginGoogle has created it.
     */
    @Override
    protected void onStop() {

        super.onStop();
        if(mHelper != null) { mHelper.onStop(); }

    }

    @Override
    protected void onStart() {

        super.onStart();
        if(mHelper != null) { mHelper.onStart( this ); }

    }

    @Override
    public void onResume() {

        super.onResume();

        if (mSmartBanner != null) {
            mSmartBanner.resume();
        }

        if (mRectBanner != null) {
            mRectBanner.resume();
        }

       if ( mAdmobReward != null ) {
            mAdmobReward.resume();
       }

        if (mVunglePub != null) {
            mVunglePub.onResume();
        }

        if ( mBillingManager != null ) {
            mBillingManager.resume();
        }
    }

    /**
     * GameHelper sees every result first; then the codes this class requested are handled.
     */
    @Override
    protected void onActivityResult(int request, int response, Intent data) {

        super.onActivityResult(request, response, data);

        if( mHelper != null ) {  mHelper.onActivityResult( request, response, data ); }

        switch( request ) {

        case RC_UNUSED:
        onResultLeadBoard( response );
        // After RESULT_RECONNECT_REQUIRED, the helper is disconnected if it is signed in or still
        // connecting, once onResultLeadBoard has already reported the logout.
        if( response == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED && mHelper != null && ( mHelper.isSignedIn() || mHelper.isConnecting() ) ) {
            mHelper.disconnect();
        }
        break;
        case RC_SIGN_IN: onResultGoogle( response ); break;
        case RC_WAITING_ROOM:
        // Leaving the room or cancelling the waiting room sends GOOGLE_MP_QUIT; RESULT_OK sends
        // nothing here.
        if( response == GamesActivityResultCodes.RESULT_LEFT_ROOM || response == RESULT_CANCELED ) {
            onMpQuit();
        }
        break;

        default: break;

        }


    }


    // admob 네이티브 코드

    public  static void jni_AdMob_init() {
    }

    public  static void jni_AdMob_load() {
    }

    /**
     * With no ready rewarded video, this returns without sending any VIDEOAD notification.
     */
    public  static void jni_AdMob_show() {
        if (mAdmobReward == null || mAdmobRewardIsReady == false ) { return; }

        mActivity.runOnUiThread(new Runnable() { public void run() { mAdmobReward.show(); }
        });
    }

    /**
     * Static, so it reports through mContext and reloads through the static loadAdmobRewardAd.
     */
    static RewardedVideoAdListener mAdmobRewardListener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            mContext.NativeNotiJSon("VAD_LOADED", "admob" );
            mAdmobRewardIsReady = true;
        }

        @Override
        public void onRewardedVideoAdOpened() {

        }

        @Override
        public void onRewardedVideoStarted() {

        }

        @Override
        public void onRewardedVideoAdClosed() {
            // Every close sends VAD_REWARD_CANCEL, for example {"ad":3, "state":7, "name":""},
            // then clears the ready flag and loads the next video. A rewarded view therefore sends
            // both VAD_REWARD from onRewarded and this cancel.
            mContext.NativeNotiJSon("VIDEOAD", "{\"ad\":" + VAD_AdMob + ", \"state\":" + VAD_REWARD_CANCEL + ", \"name\":" +"\"\"}" );
            mAdmobRewardIsReady = false;
            loadAdmobRewardAd();
        }

        @Override
        public void onRewarded(RewardItem rewardItem) {
            // Sends VAD_REWARD with the AdMob ad code; the RewardItem's type and amount are not
            // passed on.
            mContext.NativeNotiJSon("VIDEOAD", "{\"ad\":" + VAD_AdMob + ", \"state\":" + VAD_REWARD + ", \"name\":" +"\"\"}" );
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {

        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            // A load failure only clears the flag; it is not reported to native code.
            mAdmobRewardIsReady = false;
        }

        @Override
        public void onRewardedVideoCompleted() {

        }
    };




    // Vungle 네이티브 코드
    protected void vungleResultJson( final int resultNum ) {
        // Payload example for a completed Vungle view: {"ad":1, "state":5}.
        NativeNotiJSon("VIDEOAD", "{\"ad\":" + VAD_Vungle + ", \"state\":" + resultNum + "}" );
    }


    /**
     * Vungle settings cached statically. VungleID also guards vungleInit against running twice,
     * and VungleInitSuccess gates every Vungle show and readiness check.
     */
    static protected String VungleID = null;
    static protected String VunglePlacementIDInters = null;
    static protected String VunglePlacementIDV4VC = null;
    static protected Boolean VungleInitSuccess = false;

    /**
     * Does its work once per process after vungleID is first found. A missing resource leaves
     * VungleID null, so a later call repeats the lookup.
     */
    protected void vungleInit() {
        if( VungleID != null ) return;

        VungleID = getRes("vungleID");
        if (VungleID == null) return;

        VunglePlacementIDInters = getRes("vunglePlacementIDInters");
        VunglePlacementIDV4VC = getRes("vunglePlacementIDV4VC");


        // Both placements are registered at init, but on success only the rewarded placement
        // (V4VC) is loaded.
        mVunglePub.init( mContext, VungleID, new String[] { VunglePlacementIDV4VC, VunglePlacementIDInters }, new VungleInitListener() {
            @Override
            public void onSuccess() {
                mVunglePub.loadAd( VunglePlacementIDV4VC );
                VungleInitSuccess = true;
            }

            @Override
            public void onFailure(Throwable throwable) {

                Log.d( TAG, "==== vungle init error\uf06a:" +  throwable.getLocalizedMessage());
            }

        });

        mVunglePub.clearAndSetEventListeners( new VungleAdEventListener() {
            @Override
            public void onAdStart(@NonNull String placementId) {

            }

            @Override
            public void onUnableToPlayAd(@NonNull String placementId, String reason) {

            }

            @Override
            public void onAdEnd( @NonNull String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
                // The interstitial placement ends with IAD_CLOSED only; any other placement is
                // treated as rewarded video, reported and reloaded.
                if(placementId.equals(VunglePlacementIDInters)) {
                    NativeNotiJSon("IAD_CLOSED", "vungle");
                    return;
                }
                // wasSuccessfulView chooses between VAD_REWARD and VAD_REWARD_CANCEL.
                if (wasSuccessfulView) {
                    vungleResultJson(SaveGameActivity.VAD_REWARD);
                } else {
                    vungleResultJson(SaveGameActivity.VAD_REWARD_CANCEL);
                }
                mVunglePub.loadAd(VunglePlacementIDV4VC);
            }

            // A placement that becomes available sends IAD_LOADED or VAD_LOADED by placement id;
            // losing availability is not reported.
            @Override
            public void onAdAvailabilityUpdate(@NonNull String placementId, boolean isAdAvailable) {
                if(isAdAvailable) {
                    if(placementId.equals(VunglePlacementIDInters)) {
                        NativeNotiJSon("IAD_LOADED", "vungle");
                    }

                    if(placementId.equals(VunglePlacementIDV4VC)) {
                        NativeNotiJSon("VAD_LOADED", "vungle");
                    }
                }
            }
        });
    }

    /**
     * Calls vungleInit, which returns at once when VungleID is already set, so after the first
     * init this requests no new ad.
     */
    static public void jni_AdVungle_load() {
    	mContext.vungleInit();
    }


    /**
     * Plays the rewarded placement with a null config. When init has not succeeded, it reports
     * IAD_CLOSED instead of a VIDEOAD state.
     */
    protected void vungleShow() {
        if (!VungleInitSuccess) {
            NativeNotiJSon("IAD_CLOSED", "vungle");
            return;
        }

        mVunglePub.playAd(VunglePlacementIDV4VC, null);
    }

    /**
     * Readiness also requires isNetworkAvailable, which can be forced true by JM_Switch.
     */
    protected boolean vungleIsReady() {
        if (!VungleInitSuccess) return false;
        if (VungleID == null) return false;
        if (!isNetworkAvailable()) return false;

        return mVunglePub.isAdPlayable( VunglePlacementIDV4VC );
    }

    protected boolean vungleIADIsReady() {
        if (!VungleInitSuccess) return false;
        if (VungleID == null) return false;
        if (!isNetworkAvailable()) return false;

        return mVunglePub.isAdPlayable( VunglePlacementIDInters );
    }

    public static String jni_AdVungle_isReady() {
        if( mContext.vungleIsReady() ) { return "ok"; }
        return "no";
    }

    public static String jni_vungleIAD_isReady() {
        if( mContext.vungleIADIsReady() ) { return "ok"; }
        return "no";
    }

    public void vungleIAD_show() {
        if (!VungleInitSuccess) {
            NativeNotiJSon( "IAD_CLOSED", "vungle" );
            return;
        }

        mVunglePub.playAd(VunglePlacementIDInters, null);
        // IAD_DISPLAYED is sent right after the play request, without waiting for onAdStart.
        NativeNotiJSon( "IAD_DISPLAYED", "vungle" );

    }

    public static void jni_vungleIAD_show() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mContext.vungleIAD_show();
            }
        });
    }

    static public void jni_AdVungle_show() {
        mActivity.runOnUiThread(new Runnable() { public void run() {
                mContext.vungleShow();
        }
        });
    }


    // adcolony 네이티브 코드
    public void adcolonyResultJson( final int resultNum ) {
        NativeNotiJSon("VIDEOAD", "{\"ad\":" + VAD_AdColony + ", \"state\":" + resultNum + "}" );
    }

    static void adcolonyIntersLoad( ) {
    }

    static void adcolonyV4VCLoad( ) {
    }

    public static void jni_AdColony_init() {
    }

    public static void jni_AdColony_load() {
    }

    /**
     * Calls vibrator2 on the calling thread.
     */
    public static void jni_vibrator( final int ms ) {
        mContext.vibrator2( ms );
    }

    /**
     * Vibrates for ms milliseconds; the platform requires the VIBRATE permission.
     */
    public void vibrator2( final int ms ) {
        ((Vibrator) getSystemService( Context.VIBRATOR_SERVICE )).vibrate( ms );
    }

    public void nativeLog( String aTag, String aLog ) {
    	// Tag and text are inserted into the JSON as they are, so they must hold no quotes or
    	// backslashes for the payload to stay valid JSON.
    	NativeNotiJSon( "NATIVE_LOG", "{\"code\":\"" + aTag + "\", \"log\":\"" + aLog + "\"}" );
	}

    /**
     * Returns "1.0" only when the package lookup fails.
     */
    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo( getPackageName(), 0 ).versionName;
        } catch( PackageManager.NameNotFoundException e ) {
            return "1.0";
        }
    }

    public static String jni_getVersion() {
        return mContext.getVersionName();
    }

    protected boolean adcolonyIsReady() {
        return false;
    }

    protected boolean adcolonyIADIsReady() {
        return false;
    }

    public static String jni_AdColony_isReady() { return "no"; }

    public static String jni_adcolonyIAD_isReady() { return "no"; }

    protected void adcolonyInit() { }

    protected void adcolonyLoad() { }

    /**
     * Logs an event with no parameters; mFirebaseAnalytics is set in onCreate only for the task
     * root.
     */
    protected void sendEvent( String code) {
        mFirebaseAnalytics.logEvent( code, null );
    }

    public static void jni_sendEvent( final String code ) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mContext.sendEvent( code );
            }
        });
    }

    public  static void jni_AdColony_show() {
    }

    public static void jni_googleSaveCloud( final String data, final int slot ) {}

    public void onGoogleSaveCloud( final int requestID, final String data ) {}
    public static void jni_googleLoadCloud(int slot) {}

    // applovin 네이티브 코드
    public void applovinInit() {
        // Runs only when an applovinID resource exists. It creates the rewarded interstitial and
        // starts preloading it, then creates the interstitial dialog, whose display listener
        // reports IAD_DISPLAYED and IAD_CLOSED.
        if( getRes( "applovinID" ) == null ) { return; }
        AppLovinSdk.initializeSdk( mContext );
        mAppLovinVid = AppLovinIncentivizedInterstitial.create( mContext );

        loadAppLovinVideo();

        mAppLovinInters = AppLovinInterstitialAd.create( AppLovinSdk.getInstance( mContext ), mActivity );

        mAppLovinInters.setAdDisplayListener( new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
                NativeNotiJSon( "IAD_DISPLAYED", "applovin" );
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                NativeNotiJSon( "IAD_CLOSED", "applovin" );
            }
        });

    }

    /**
     * A received rewarded ad is announced as both VAD_LOADED and IAD_LOADED; load failures are not
     * reported.
     */
    public void loadAppLovinVideo() {
        if( mAppLovinVid == null ) { return; }
        mAppLovinVid.preload(new AppLovinAdLoadListener()
        {
            @Override
            public void adReceived( AppLovinAd ad ) {
                NativeNotiJSon( "VAD_LOADED", "applovin" );
                NativeNotiJSon( "IAD_LOADED", "applovin" );
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
            }
        });
    }

    public boolean applovinIsReady() {
        if( mAppLovinVid == null ) { return false; }
        return mAppLovinVid.isAdReadyToDisplay();
    }

    /**
     * mAppLovinVid being null means AppLovin was not initialized, so the answer is false;
     * otherwise the SDK's static interstitial readiness decides.
     */
    public boolean applovinIADIsReady() {
        if( mAppLovinVid == null ) { return false; }
        return AppLovinInterstitialAd.isAdReadyToDisplay( mActivity );
    }

    /**
     * Does nothing, and sends no notification, when no rewarded ad is ready. Only
     * userRewardVerified gives VAD_REWARD; rejection, over-quota, failed validation and declining
     * all map to VAD_REWARD_FAIL. The next ad preloads when the video is hidden.
     */
    public void playAppLovinVideo() {
        if( mAppLovinVid == null ) { return; }
        if( mAppLovinVid.isAdReadyToDisplay() == true ) {
            mAppLovinVid.show(
                    mContext,
                    new AppLovinAdRewardListener() {
                        @Override
                        public void userRewardVerified(final AppLovinAd ad, final Map response) {
                            applovinResultJson( VAD_REWARD );
                        }
                        @Override
                        public void validationRequestFailed(final AppLovinAd ad, final int errorCode) {
                            applovinResultJson( VAD_REWARD_FAIL );
                        }

                        @Override
                        public void userRewardRejected(final AppLovinAd ad, final Map response) {
                            applovinResultJson( VAD_REWARD_FAIL );
                        }

                        @Override
                        public void userOverQuota(final AppLovinAd ad, final Map response) {
                            applovinResultJson( VAD_REWARD_FAIL );
                        }

                        @Override
                        public void userDeclinedToViewAd(final AppLovinAd ad) {
                            applovinResultJson( VAD_REWARD_FAIL );
                        }
                    },
                    null,
                    new AppLovinAdDisplayListener() {
                        @Override
                        public void adHidden(final AppLovinAd ad) {
                            // Continue loading ads.
                            loadAppLovinVideo();
                        }

                        @Override
                        public void adDisplayed(AppLovinAd ad) { }
                    }
            );
        }
    }

    /**
     * Payload example for a failed AppLovin reward: {"ad":2, "state":6}.
     */
    protected void applovinResultJson(final int resultNum) {
        NativeNotiJSon("VIDEOAD", "{\"ad\":" + VAD_AppLovin + ", \"state\":" + resultNum + "}" );
    }

    public static String jni_AppLovin_isReady() {

        if( mContext.applovinIsReady() ) { return "ok"; }

        return "no";
    }

    public static String jni_applovinIAD_isReady() {
        if( mContext.applovinIADIsReady() ) { return "ok"; }
        return "no";
    }

    static public void jni_applovinIAD_show() {
        mActivity.runOnUiThread(new Runnable() { public void run() {
            mContext.applovinIAD_show();
        }
        });
    }

    /**
     * Uses mAppLovinVid as the check that AppLovin was initialized; shows the dialog when the SDK
     * has an interstitial ready and reports IAD_CLOSED otherwise.
     */
    public void applovinIAD_show() {

        if( mAppLovinVid == null || AppLovinInterstitialAd.isAdReadyToDisplay( mActivity ) == false ) {
            mContext.NativeNotiJSon( "IAD_CLOSED", "applovin" );
        } else { mAppLovinInters.show(); }
    }

    public static void jni_AppLovin_load() {
    }

    public static void jni_AppLovin_show() {
        mActivity.runOnUiThread(new Runnable() { public void run() {
            mContext.playAppLovinVideo();
        }
        });
    }


    /**
     * Room state: mRoomID is set on connect and cleared on leave or disconnect, mMyID is this
     * device's participant id in that room, and mParticipants is the latest participant list from
     * room callbacks.
     */
    ArrayList<Participant> mParticipants = null;
    public String tHomeNick = null;
    public String mRoomID = null;
    public String mMyID = null;

    /**
     * Auto-match bounds, written by jni_mpQuickStart before each quick start.
     */
    public static int     mMinAutoPlayer = 1;
    public static int     mMaxAutoPlayer = 1;

    /**
     * Leaves any current room, then creates an auto-matched room with the three listeners
     * attached. The flow continues in onRoomCreated, which opens the waiting room, and
     * onConnectedToRoom, which sends native code the CONNECT message. Without sign-in it queues a
     * login that resumes with LOGIN_OK_MULTIPLAY.
     */
    public void mpQuickStart() {
        if (isLogin()) {
            mpLeaveRoom();

            // The exclusive bitmask 0 sets no role restriction on matched players.
            Bundle am = RoomConfig.createAutoMatchCriteria( mMinAutoPlayer, mMaxAutoPlayer, 0 );
            RoomConfig.Builder rtmConfigBuilder = RoomConfig.builder( thisRoomUpdateListener );

            rtmConfigBuilder.setMessageReceivedListener( thisRTMessageReceivedListener );
            rtmConfigBuilder.setRoomStatusUpdateListener( thisRStatusUListener );
            rtmConfigBuilder.setAutoMatchCriteria( am );
            RoomConfig rm = rtmConfigBuilder.build();

            Games.RealTimeMultiplayer.create( getApiClient(), rm);
        }

        else loginGoogleToPopup( LOGIN_OK_MULTIPLAY, "" );
    }

    public static void jni_mpLeaveRoom() {
        mActivity.runOnUiThread(new Runnable() { public void run() {
            mContext.mpLeaveRoom();
        }
        });
    }

    public void mpShowWaitingRoom( Room room ) {
        // minimum number of players required for our game 
        // For simplicity, we require everyone to join the game before we start it 
        // (this is signaled by Integer.MAX_VALUE). 
        final int MIN_PLAYERS = Integer.MAX_VALUE;
        // The waiting-room result comes back through onActivityResult under RC_WAITING_ROOM.
        Intent i = Games.RealTimeMultiplayer.getWaitingRoomIntent( getApiClient(), room, MIN_PLAYERS);
        // show waiting room UI 
        mActivity.startActivityForResult(i, RC_WAITING_ROOM);
    }

    /**
     * Refreshes mParticipants from the room; a null room keeps the previous list.
     */
    public void mpUpdateRoom( Room room ) {
        if (room != null) {
            mParticipants = room.getParticipants();
        }
        if (mParticipants != null) {
            for( Participant p : mParticipants ) {
                p.getStatus();
            }
        }
    }

    /**
     * Does nothing without a room. An IllegalStateException from a disconnected client is ignored
     * and leaves mRoomID as it was.
     */
    public void mpLeaveRoom() {
        try {
            if (mRoomID != null) {
                Games.RealTimeMultiplayer.leave(getApiClient(), thisRoomUpdateListener, mRoomID);
                mRoomID = null;
            }
        } catch (IllegalStateException e) {
        }
    }

    public RoomStatusUpdateListener
    thisRStatusUListener = new RoomStatusUpdateListener() {
		
		@Override
		public void onRoomConnecting( Room room ) {
         mpUpdateRoom(room);
		}
		
		@Override
		public void onRoomAutoMatching(Room room) {
            trace("onRoomAutoMatching");

         mpUpdateRoom(room);
		}
		
		@Override
		public void onPeerInvitedToRoom(Room room, List<String> participantIds) {
         mpUpdateRoom(room);
		}
		
		@Override
		public void onPeerDeclined(Room room, List<String> participantIds) {
         mpUpdateRoom(room);
		}
		
		@Override
		public void onPeerJoined(Room room, List<String> participantIds) {
            mpUpdateRoom(room);
		}
		
		// Sends a QUIT message with the leaving ids only when this device's own participant is
		// still STATUS_JOINED in the stored list. For example, ids [p_2] give {"ACT":"QUIT",
		// "id":"[p_2]"}, since List.toString includes the brackets.
		@Override
		public void onPeerLeft( Room room, List<String> participantIds ) {
		 if (mParticipants == null) return;
         for( Participant p : mParticipants ) {
            int status = p.getStatus();
            switch( status ) {
            case Participant.STATUS_JOINED:
            	String msg = "{\"ACT\":\"QUIT\", \"id\":\"" + participantIds.toString() + "\"}";
            	if (p.getParticipantId().equals(mMyID)) 
            	{
            		NativeNotiJSon("MP", msg);
            	}
            break;
            }
         }
		}
		
		@Override
		public void onPeersConnected(Room room, List<String> participantIds) {
		}
		
		@Override
		public void onPeersDisconnected(Room room, List<String> participantIds) {
           mpUpdateRoom(room);
		}
		
		@Override
		public void onP2PConnected(String participantId) {
		}
		
		@Override
		public void onP2PDisconnected(String participantId) {
		}
		
		// Records the room id, the participants and this device's participant id, then sends
		// native code one CONNECT JSON with myid, myID, roomID and a players array of id, name and
		// icon URL per participant.
		@Override
		public void onConnectedToRoom( Room room ) {
                mRoomID = room.getRoomId();
		        mParticipants = room.getParticipants();
                // getParticipantId maps this player's Games id to the room-specific participant id
                // that messages and mMyID use.
                mMyID = room.getParticipantId( Games.Players.getCurrentPlayerId( getApiClient() ) );
                tHomeNick = room.getParticipant( mMyID ).getDisplayName();
            JSONObject jsonRet = new JSONObject();
            try {
                jsonRet.put( "ACT", "CONNECT" );
                jsonRet.put( "myid", mMyID );
                jsonRet.put( "myID", mMyID );
                jsonRet.put( "roomID", mRoomID );
                JSONArray jsonPlayers = new JSONArray();
                for( int p = 0; p < mParticipants.size(); p++ ) {
                    JSONObject jsonPlayer = new JSONObject();
                    jsonPlayer.put("id", mParticipants.get(p).getParticipantId() );
                    jsonPlayer.put("name", mParticipants.get(p).getDisplayName() );
                    jsonPlayer.put("icon", mParticipants.get(p).getIconImageUrl() );
                    jsonPlayers.put(jsonPlayer);
                } jsonRet.put("players", jsonPlayers);
            NotiJSon("MP", jsonRet);
            } catch (JSONException e) {

            }

		}
		
		@Override
		public void onDisconnectedFromRoom(Room room) {
			mRoomID = null;
		}
	};
	
	public RoomUpdateListener
	thisRoomUpdateListener = new RoomUpdateListener() {
		
		@Override
		public void onRoomCreated( int statusCode, Room room ) {
			// Creating and joining a room both lead to the waiting room on success; failures are
			// dropped without telling native code.
			if (statusCode != GamesStatusCodes.STATUS_OK) return;
			mpShowWaitingRoom(room);
		}

		@Override
		public void onRoomConnected( int statusCode, Room room ) {
			if (statusCode != GamesStatusCodes.STATUS_OK) return;
			mpUpdateRoom(room);
		}
		
		@Override
		public void onLeftRoom( int statusCode, String roomId ) {
		}

		@Override
		public void onJoinedRoom( int statusCode, Room room ) {
			if (statusCode != GamesStatusCodes.STATUS_OK) return;
			mpShowWaitingRoom(room);
		}


	};
	
	public RealTimeMessageReceivedListener
	thisRTMessageReceivedListener = new RealTimeMessageReceivedListener() {
		
		@Override
		public void onRealTimeMessageReceived( RealTimeMessage msg ) {
        	// The payload is decoded with the platform default charset, matching
        	// message.getBytes() in mpSendMessage, and passed to native code unchanged as an MP
        	// notification.
        	NativeNotiJSon("MP", new String(msg.getMessageData()));
		}
	};
	
	void mpSendMessageAll( String message ) {
		for (Participant p : mParticipants) {
            if (p.getParticipantId().equals(mMyID)) {
                    continue;
            }

            if (p.getStatus() != Participant.STATUS_JOINED) {
                    continue;
            }
		}
	}
	
	/**
	 * Sends the message reliably only to the participant with the matching id, skipping it unless
	 * joined. The null callback means delivery results are not observed, and an
	 * IllegalStateException from a disconnected client is swallowed.
	 */
	void mpSendMessage(String id, String message) {
        try {
            for( Participant p : mParticipants) {
            if (p.getParticipantId().equals(id)) {
                    if (p.getStatus() != Participant.STATUS_JOINED) {
                            continue;
                    }

                    byte[] messageData = message.getBytes();
                    Games.RealTimeMultiplayer.sendReliableMessage( getApiClient(), null, messageData, mRoomID,p.getParticipantId() );
            }
        }
        } catch (IllegalStateException e) {
        }

	}
	
	/**
	 * Posted to the UI thread like the other multiplayer entry points, so native threads may call
	 * it.
	 */
	public  static void jni_mpSend( final String id, final String message ) {
		 mActivity.runOnUiThread(new Runnable() {
             public void run() {
        	   mContext.mpSendMessage(id, message);
               }
         });
    }

}
