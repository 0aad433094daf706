package shared.turboeditor.home

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the page named by the "loadUrl" extra, e.g. the user agreement from the assets.
 */
class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        intent.getStringExtra("loadUrl")?.let { webView.loadUrl(it) }
    }
}
