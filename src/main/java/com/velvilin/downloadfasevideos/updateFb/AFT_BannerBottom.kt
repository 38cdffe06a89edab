/*
 * Shows a native ad in a bottom banner slot, or hides the slot, using the ad unit id from the
 * application's app details. callBannerBottom inflates bottom_ad_layout into the FrameLayout. It
 * then configures the builder made by cu2 with a loaded listener, ad options and a failure
 * listener, and sends one request. When an ad arrives, populateBannerNativeAdView binds its text,
 * icon and video controller to the inflated view. One field shared by every caller holds the last
 * shown ad, so each new ad replaces the previous one.
 */
package com.velvilin.downloadfasevideos.updateFb

import android.app.Activity
import android.os.RemoteException
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdView
import com.velvilin.downloadfasevideos.AFT_Application
import com.velvilin.downloadfasevideos.R
import com.velvilin.downloadfasevideos.model.DetailAppModel

import g.e.b.a.a.c0.b
import g.e.b.a.a.e_2
import g.e.b.a.a.n
import g.e.b.a.a.o
import g.e.b.a.a.s
import g.e.b.a.a.t
import g.e.b.a.c.a
import g.e.b.a.g.a.ct2
import g.e.b.a.g.a.cu2
import g.e.b.a.g.a.fu2
import g.e.b.a.g.a.hd
import g.e.b.a.g.a.hu2
import g.e.b.a.g.a.i5
import g.e.b.a.g.a.j1
import g.e.b.a.g.a.jt2
import g.e.b.a.g.a.k1
import g.e.b.a.g.a.kg
import g.e.b.a.g.a.l2
import g.e.b.a.g.a.lg
import g.e.b.a.g.a.q
import g.e.b.a.g.a.v1
import g.e.b.a.g.a.y1
import g.e.b.a.g.a.z1

object AFT_BannerBottom {
    /**
     * Holds the latest ad that reached a live activity, across all calls and activities; a() is
     * called on it before a newer ad replaces it.
     */
    private var nativeBannerAd: b? = null


    /**
     * rlBanner is set to GONE in three cases: ads are disabled, there is no usable admobnative id,
     * or the load fails. Nothing here makes it visible again, so its shown state comes from the
     * caller's layout.
     */
    @JvmStatic
    fun callBannerBottom(activity: Activity, frameLayout: FrameLayout, rlBanner : RelativeLayout){
        var mAdModel: DetailAppModel? = null
        // A null app instance does not count as disabled, because null == true is false. The else
        // branch then finds no app details and hides the slot.
        if (AFT_Application.AppInstanceHolder.getInstance()
                ?.isAdmobDisabled == true) {
            rlBanner.visibility = View.GONE
        } else {
            val appModel = AFT_Application.AppInstanceHolder.getInstance()
            if (appModel != null) {
                mAdModel = appModel.appDetails
            }
            if (mAdModel != null && mAdModel.admobnative != null && !TextUtils.isEmpty(
                    mAdModel.admobnative
                )
            ) {
               frameLayout.visibility = View.VISIBLE
                // removeAllViews before addView keeps repeated calls from stacking several ad
                // views in the same frame.
                val adView: NativeAdView =  activity.layoutInflater
                    .inflate(
                        R.layout.bottom_ad_layout,
                        null
                    ) as NativeAdView
                frameLayout.removeAllViews()
                frameLayout.addView(adView)
                // Native ad loader builder for the configured ad unit
                val adUnitId = mAdModel.admobnative
                o.k(activity, "context cannot be null")
                val clientFactory: fu2 = hu2.g.b
                val builder =
                    cu2(
                        clientFactory,
                        activity,
                        adUnitId,
                        hd()
                    ).d(activity, false) as q
                // The load finishes later, possibly after the screen is gone. In that case the ad
                // gets a() and is dropped, and neither the stored field nor the view is touched.
                val loadedListener = b.c { unifiedNativeAd -> //not show ad when activity is finished
                    if (activity.isDestroyed || activity.isFinishing || activity.isChangingConfigurations) {
                        unifiedNativeAd.a()
                        return@c
                    }
                    if (nativeBannerAd != null) {
                        nativeBannerAd!!.a()
                    }
                    nativeBannerAd = unifiedNativeAd
                    populateBannerNativeAdView(unifiedNativeAd, adView)
                }
                // Each builder step has its own try. A RemoteException is logged and the remaining
                // steps still run, so that setting is simply left out.
                try {
                    builder.d2(lg(loadedListener))
                } catch (e: RemoteException) {
                    a.u2("Failed to add google native ad listener", e)
                }
                // Video starts muted
                val videoOptionsBuilder = t.a()
                videoOptionsBuilder.a = true
                val videoOptions = t(videoOptionsBuilder)
                try {
                    builder.Q2(i5(4, false, -1, false, 1, l2(videoOptions), false, 0))
                } catch (e: RemoteException) {
                    a.u2("Failed to specify native ad options", e)
                }
                // Only failure is handled here; on success the loaded listener above does all the
                // work.
                val adListener = object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        rlBanner.visibility = View.GONE
                    }
                }
                try {
                    builder.o0(ct2(adListener))
                } catch (e: RemoteException) {
                    a.u2("Failed to set AdListener.", e)
                }
                // If building throws, a loader is still made from y1(z1()), so the request below
                // never needs a null check.
                val adLoader = try {
                    e_2(activity, builder.b(), jt2.a)
                } catch (e: RemoteException) {
                    a.l2("Failed to build AdLoader.", e)
                    e_2(activity, y1(z1()), jt2.a)
                }
                val requestBuilder = j1()
                requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB")
                val data = k1(requestBuilder)
                try {
                    adLoader.c.U(adLoader.a_4.a(adLoader.b, data))
                } catch (e: RemoteException) {
                    a.l2("Failed to load ad.", e)
                }
            } else {
               rlBanner.visibility = View.GONE
            }
        }
    }



 /**
  * Registers each view slot on adView, fills it, and calls setNativeAd only after all slots are
  * set. Missing body or button text makes that view INVISIBLE, keeping its space, while a missing
  * icon is GONE. The !! calls throw if bottom_ad_layout lacks any of these ids.
  */
 private  fun populateBannerNativeAdView(
     nativeAd: b,
     adView: NativeAdView
 ) {

     adView.iconView = adView.findViewById(R.id.ad_app_icon)
     adView.headlineView = adView.findViewById(R.id.ad_headline)
     adView.bodyView = adView.findViewById(R.id.ad_body)
     adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
     (adView.headlineView as TextView).text = try {
         (nativeAd as kg).a_4.b()
     } catch (e: RemoteException) {
         // A RemoteException while reading the headline is logged and leaves the headline text
         // null.
         a.l2("", e)
         null
     }
     if (nativeAd.b() == null) {
         adView.bodyView!!.visibility = View.INVISIBLE
     } else {
         adView.bodyView!!.visibility = View.VISIBLE
         (adView.bodyView as TextView).text = nativeAd.b()
     }
     if (nativeAd.c() == null) {
         adView.callToActionView!!.visibility = View.INVISIBLE
     } else {
         adView.callToActionView!!.visibility = View.VISIBLE
         (adView.callToActionView as Button).text = nativeAd.c()
     }
     if ((nativeAd as kg).c == null) {
         adView.iconView!!.visibility = View.GONE
     } else {
         (adView.iconView as ImageView).setImageDrawable(
             (nativeAd as kg).c.b_3
         )
         adView.iconView!!.visibility = View.VISIBLE
     }
     adView.setNativeAd(nativeAd)
     // The media content is cast to v1 to get a controller. The callback is registered only when
     // controller.a() is true, and its onVideoEnd does nothing beyond the superclass.
     val mediaContent: n = nativeAd.d()
     val controller = (mediaContent as v1).a()
     if (controller.a()) {
         controller.b(object : s.a() {
             override fun onVideoEnd() {
                 super.onVideoEnd()
             }
         })
     }
 }


}
