/*
 * Displays a KsAdSDK content page full screen. onCreate sets the layout that holds the container,
 * then initKs starts the SDK and places the loaded page's fragment into that container.
 */
package shared.turboeditor

import androidx.appcompat.app.AppCompatActivity
import android.os.Bundle
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.SdkConfig

class KsVideoActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_ks_video)

        initKs()
    }

    private fun initKs() {

        val mSdkConfig = SdkConfig.Builder()
            .appId("YOUR_KS_APP_ID")
            .appName("WIFI全能宝账号")
            .showNotification(true)
            .debug(false) // 是否为debug版本
            .build()
        // The SDK is initialised here, before getLoadManager is asked for a content page.
        KsAdSDK.init(this, mSdkConfig)
        val content: KsContentPage? = KsAdSDK.getLoadManager().loadContentPage(KsScene.Builder(5310000704L).build())
        // If no page is returned, the !! throws; commitAllowingStateLoss still commits after state
        // has been saved.
        supportFragmentManager.beginTransaction().replace(R.id.ks_container_layout, content!!.fragment).commitAllowingStateLoss();
    }
}
