/*
 * Loads a native ad into a top slot and switches between the ad, a hidden slot and an optional
 * fallback banner. callNativeTop follows the same builder steps as the bottom banner loader but
 * inflates medium_layout_. It hides rlOffBanner when a load starts, shows it again on failure, and
 * lets the caller choose GONE or INVISIBLE for a hidden rlNative. populateUnifiedNativeAdView
 * binds the media, headline, body, button, icon and advertiser views. The latest ad sits in one
 * object-wide field, so an ad from a later call gets the earlier one passed to a() and replaces
 * it.
 */
package com.velvilin.downloadfasevideos.updateFb

import android.app.Activity
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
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

object AFT_NativeTop {
    /**
     * This field is shared by every call from any activity and is separate from the bottom
     * banner's field.
     */
    private var nativeAd: b? = null

    @JvmStatic
    @JvmOverloads
    fun callNativeTop(activity: Activity, frameLayout: FrameLayout, rlNative : RelativeLayout, isGONE: Boolean = false, rlOffBanner : RelativeLayout? = null) {

        var mAdModel: DetailAppModel? = null

        // When ads are disabled, rlNative is hidden according to isGONE and rlOffBanner is left as
        // it is.
        if (AFT_Application.AppInstanceHolder.getInstance()
                ?.isAdmobDisabled == true) {
            if (isGONE) {
                rlNative.visibility = View.GONE
            } else {
                rlNative.visibility = View.INVISIBLE
            }
        } else {
            val appModel = AFT_Application.AppInstanceHolder.getInstance()
            if (appModel != null) {
                mAdModel = appModel.appDetails
            }
            if (mAdModel != null && mAdModel.admobnative != null && !TextUtils.isEmpty(
                    mAdModel.admobnative
                )
            ) {
                // The frame and rlNative become visible before any ad fills the inflated layout,
                // so the unfilled layout shows while loading.
                frameLayout.visibility = View.VISIBLE
                try {
                    // With the default null rlOffBanner, the !! throws and the empty catch
                    // swallows it, so this step is skipped.
                    rlOffBanner!!.visibility = View.GONE
                } catch (e: Exception) {
                }
                rlNative.visibility = View.VISIBLE
                val adView: NativeAdView =  activity.layoutInflater
                    .inflate(
                        R.layout.medium_layout_,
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
                // The activity is checked because the callback can fire after the screen is gone.
                // In that case the ad gets a() and is dropped without touching the stored field or
                // the view.
                val loadedListener = b.c { unifiedNativeAd -> //not show ad when activity is finished
                    if (activity.isDestroyed || activity.isFinishing || activity.isChangingConfigurations) {
                        unifiedNativeAd.a()
                        return@c
                    }
                    if (nativeAd != null) {
                        nativeAd!!.a()
                    }
                    nativeAd = unifiedNativeAd
                    populateUnifiedNativeAdView(unifiedNativeAd, adView)
                }
                // Each builder call is wrapped separately, so one RemoteException is logged and
                // the remaining setup still runs.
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
                // On failure the earlier state swaps back: rlOffBanner is shown again, which is
                // skipped when it is null, and rlNative is hidden according to isGONE. Nothing
                // here retries the load.
                val adListener = object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        Log.d("TAG","onAdFaileddToLoad : "+loadAdError)
                        try {
                            rlOffBanner!!.visibility = View.VISIBLE
                        } catch (e: Exception) {
                        }
                        if (isGONE) {
                            rlNative.visibility = View.GONE
                        } else {
                            rlNative.visibility = View.INVISIBLE
                        }
                    }
                }
                try {
                    builder.o0(ct2(adListener))
                } catch (e: RemoteException) {
                    a.u2("Failed to set AdListener.", e)
                }
                // If build throws, a loader made from y1(z1()) is used, so the request below still
                // runs against a non-null loader.
                val adLoader = try {
                    e_2(activity, builder.b(), jt2.a)
                } catch (e: RemoteException) {
                    a.l2("Failed to build AdLoader.", e)
                    e_2(activity, y1(z1()), jt2.a)
                }
                // The request is built from j1 with one fixed string added to its d list, then
                // wrapped in k1 and sent. A RemoteException is only logged.
                val requestBuilder = j1()
                requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB")
                val data = k1(requestBuilder)
                try {
                    adLoader.c.U(adLoader.a_4.a(adLoader.b, data))
                } catch (e: RemoteException) {
                    a.l2("Failed to load ad.", e)
                }
            } else {
                // With no usable unit id, only rlNative is hidden; rlOffBanner keeps whatever
                // visibility it had.
                if (isGONE) {
                    rlNative.visibility = View.GONE
                } else {
                    rlNative.visibility = View.INVISIBLE
                }
            }
        }
    }




  /**
   * Registers every slot view on adView, fills it, then calls setNativeAd last. The !! calls throw
   * if medium_layout_ lacks any of these ids.
   */
  private fun populateUnifiedNativeAdView(
        nativeAd: b,
        adView: NativeAdView
    ) {
        adView.mediaView =
            adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        (adView.headlineView as TextView).text = try {
            (nativeAd as kg).a_4.b()
        } catch (e: RemoteException) {
            a.l2("", e)
            null
        }
        // nativeAd.d() goes to the media view here and is read again below, where it is cast to v1
        // for the controller.
        adView.mediaView.setMediaContent(nativeAd.d())
        // A missing body or button text makes that view INVISIBLE, so the layout keeps its shape.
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
        // The icon is read through a cast to kg; its c.b_3 drawable is shown, and a missing icon
        // collapses with GONE.
        if ((nativeAd as kg).c == null) {
            adView.iconView!!.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                (nativeAd as kg).c.b_3
            )
            adView.iconView!!.visibility = View.VISIBLE
        }
        // The advertiser is read once to decide visibility and again for the text. Each read logs
        // a RemoteException and yields null.
        val advertiser = try {
            (nativeAd as kg).a_4.g()
        } catch (e: RemoteException) {
            a.l2("", e)
            null
        }
        // A missing advertiser uses GONE, unlike body and button, which stay INVISIBLE.
        if (advertiser == null) {
            adView.advertiserView!!.visibility = View.GONE
        } else {
            (adView.advertiserView as TextView).text = try {
                (nativeAd as kg).a_4.g()
            } catch (e: RemoteException) {
                a.l2("", e)
                null
            }
            adView.advertiserView!!.visibility = View.VISIBLE
        }
        adView.setNativeAd(nativeAd)
        // The controller comes from casting the media content to v1. The callback is added only
        // when controller.a() is true, and its onVideoEnd just calls the superclass.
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
