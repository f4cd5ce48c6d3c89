/*
 * Shows a one-time setup screen on the first launch, then hands off to NewTranslator on that
 * launch and every later one. onCreate reads the "isFirst" and "premium" flags from TinyDB. A
 * first-run, non-premium user waits for a native ad to load or fail, while a premium user waits a
 * fixed delay. Each path cancels the Lottie animation, shows the start button and stores isFirst
 * as false. onDestroy releases any ad and loader that loadNativeAd created.
 */
package com.norvelin.spanishenglishtranslator.Activities.launcher

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils

import androidx.appcompat.app.AppCompatActivity

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.bumptech.glide.Glide
import com.norlania.hindienglishtranslator.NewTranslator
import com.norlania.hindienglishtranslator.R
import com.norlania.hindienglishtranslator.databinding.ActivityLauncherBinding
import com.norlania.hindienglishtranslator.utils.TinyDB

class Launcher : AppCompatActivity() {
    private lateinit var binding: ActivityLauncherBinding
    private lateinit var tinyDB: TinyDB
    /**
     * The ad currently shown, kept so that a newer load or onDestroy can destroy it; it is null
     * until the first successful load.
     */
    private var nativeAd: MaxAd? = null
    private lateinit var nativeAdLoader: MaxNativeAdLoader


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tinyDB= TinyDB(this)
        Log.e("isFirst",tinyDB.getBoolean("isFirst",true).toString())
        Log.e("premium",tinyDB.getBoolean("premium",false).toString())
        // With no stored value the default of true selects the setup path. Once isFirst is false,
        // binding is never inflated and the activity forwards straight away.
        if (tinyDB.getBoolean("isFirst",true))
        {

            binding= ActivityLauncherBinding.inflate(layoutInflater)
            setContentView(binding.root)
            init()
            if (!tinyDB.getBoolean("premium",false)){
                loadNativeAd()

            }else{
                // Premium users skip the ad and reach the same finished state after 2000 ms.
                Handler(Looper.getMainLooper()).postDelayed({
                    animateLayout()
                    tinyDB.putBoolean("isFirst",false)
                    binding.tvSetting.text = "All Done! Let's Start"
                    binding.lottieAnimation.cancelAnimation()
                    binding.lottieAnimation.visibility= View.GONE
                    binding.startBtn.visibility= View.VISIBLE
                },2000)

            }
        }else{
            startActivity(Intent(this, NewTranslator::class.java))
            finish()
        }



    }

    private fun init() {
        Glide.with(this).load(R.drawable.logo_hindi_circular).into(binding.logo)
        binding.startBtn.setOnClickListener {
            // The flag is cleared before leaving so the next launch skips this screen.
            tinyDB.putBoolean("isFirst",false)
            startActivity(Intent(this, NewTranslator::class.java))
            finish()
        }
    }




    /*
    * load Native ad
    * */
    private fun loadNativeAd() {
        nativeAdLoader = MaxNativeAdLoader("YOUR_AD_UNIT_ID", this)
        nativeAdLoader.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                binding.tvSetting.text = "All Done! Let's Start"
                binding.lottieAnimation.cancelAnimation()
                binding.lottieAnimation.visibility= View.GONE
                binding.startBtn.visibility= View.VISIBLE
                // Any earlier ad is destroyed before it is replaced, so the activity holds at most
                // one loaded ad.
                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd)
                }
                nativeAd = ad
                animateLayout()
                tinyDB.putBoolean("isFirst",false)
                binding.nativeAdLayout.removeAllViews()
                binding.nativeAdLayout.addView(nativeAdView)

            }

            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                Log.e("ad_error",error.toString())
                // A failed load still reveals the start button after 1500 ms, so an ad error does
                // not leave the user stuck on the setup screen.
                val handler=Handler(Looper.getMainLooper())
                handler.postDelayed({
                    animateLayout()
                    tinyDB.putBoolean("isFirst",false)
                    binding.tvSetting.text = "All Done! Let's Start"
                    binding.lottieAnimation.cancelAnimation()
                    binding.lottieAnimation.visibility= View.GONE
                    binding.startBtn.visibility= View.VISIBLE
                },1500)

            }

            override fun onNativeAdClicked(ad: MaxAd) {
            }
        })
        nativeAdLoader.loadAd()
    }

    override fun onDestroy() {
        // nativeAdLoader is assigned only when loadNativeAd ran, so this check avoids an
        // UninitializedPropertyAccessException on the premium and returning-user paths. The held
        // ad is destroyed before its loader.
        if (::nativeAdLoader.isInitialized) {
            if (nativeAd != null) {
                nativeAdLoader.destroy(nativeAd)
            }
            nativeAdLoader.destroy()
        }
        super.onDestroy()
    }

    private fun animateLayout(){
        // If loading the animation throws, the error is logged and nothing is rethrown; every
        // caller sets startBtn visible on its own.
        try {
            val loadAnim = AnimationUtils.loadAnimation(applicationContext, R.anim.shake_slow)
            binding.startBtn.visibility= View.VISIBLE
            binding.startBtn.startAnimation(loadAnim)
        }catch (e:Exception){
            Log.e("exception-anim",e.localizedMessage.toString())
        }

    }
}
