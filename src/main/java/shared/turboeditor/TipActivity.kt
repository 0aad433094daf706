/*
 * Lets the user pick one of five tips, either by tapping a tip card or by checking its box. Each
 * pick first calls check(). When both calendar permissions are held, it saves the tip index (0 to
 * 4) through MySharedPreferences.setTipTitle, leaves only the matching box checked, starts
 * TipDetailActivity and finishes this screen. When either permission is missing, nothing is saved
 * and the system dialog asks for WRITE_CALENDAR and READ_CALENDAR under request code 0x0400. All
 * views are fields resolved lazily, so they exist only once onCreate has set the layout.
 */
package shared.turboeditor

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.CheckBox
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat

class TipActivity : AppCompatActivity() {

    /**
     * Each view below is looked up lazily on first access, which happens in onCreate after
     * setContentView; reading one before the layout is set would find no view and fail its
     * non-null type.
     */
    private val mCloseView: ImageView by lazy {
        findViewById<ImageView>(R.id.close_view)
    }
    private val mTp1Layout: CardView by lazy {
        findViewById<CardView>(R.id.tip1_layout)
    }
    private val mTp1CB: CheckBox by lazy {
        findViewById<CheckBox>(R.id.tip1_cb)
    }
    private val mTp2Layout: CardView by lazy {
        findViewById<CardView>(R.id.tip2_layout)
    }
    private val mTp2CB: CheckBox by lazy {
        findViewById<CheckBox>(R.id.tip2_cb)
    }
    private val mTp3Layout: CardView by lazy {
        findViewById<CardView>(R.id.tip3_layout)
    }
    private val mTp3CB: CheckBox by lazy {
        findViewById<CheckBox>(R.id.tip3_cb)
    }
    private val mTp4Layout: CardView by lazy {
        findViewById<CardView>(R.id.tip4_layout)
    }
    private val mTp4CB: CheckBox by lazy {
        findViewById<CheckBox>(R.id.tip4_cb)
    }
    private val mTp5Layout: CardView by lazy {
        findViewById<CardView>(R.id.tip5_layout)
    }
    private val mTp5CB: CheckBox by lazy {
        findViewById<CheckBox>(R.id.tip5_cb)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tip)

        // Closing calls no setter, so the stored tip index keeps whatever value it had before.
        mCloseView.setOnClickListener {
            finish()
        }

        // Card taps and checkbox taps for the same tip store the same index: first card 0, second
        // 1, and so on up to the fifth card with 4.
        mTp1Layout.setOnClickListener {
            if (check()) {
                MySharedPreferences.setTipTitle(this, 0)
                // Only the chosen box is set and the other four are cleared, so at most one tip
                // shows as marked.
                mTp1CB.isChecked = true
                mTp2CB.isChecked = false
                mTp3CB.isChecked = false
                mTp4CB.isChecked = false
                mTp5CB.isChecked = false
                val intent = Intent(this, TipDetailActivity::class.java)
                startActivity(intent)
                // Calling finish() after startActivity takes this screen off the back stack, so
                // Back from the detail screen does not return here.
                finish()
            } else {
                // The array puts WRITE_CALENDAR first, so in the result callback grantResults[0]
                // belongs to it and grantResults[1] to READ_CALENDAR; the code 0x0400 must match
                // the one tested there.
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR), 0x0400)
            }
        }

        mTp2Layout.setOnClickListener {
            if (check()) {
                MySharedPreferences.setTipTitle(this, 1)
                mTp1CB.isChecked = false
                mTp2CB.isChecked = true
                mTp3CB.isChecked = false
                mTp4CB.isChecked = false
                mTp5CB.isChecked = false
                val intent = Intent(this, TipDetailActivity::class.java)
                startActivity(intent)
                finish()
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR), 0x0400)
            }
        }

        mTp3Layout.setOnClickListener {
            if (check()) {
                MySharedPreferences.setTipTitle(this, 2)
                mTp1CB.isChecked = false
                mTp2CB.isChecked = false
                mTp3CB.isChecked = true
                mTp4CB.isChecked = false
                mTp5CB.isChecked = false
                val intent = Intent(this, TipDetailActivity::class.java)
                startActivity(intent)
                finish()
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR), 0x0400)
            }
        }

        mTp4Layout.setOnClickListener {
            if (check()) {
                MySharedPreferences.setTipTitle(this, 3)
                mTp1CB.isChecked = false
                mTp2CB.isChecked = false
                mTp3CB.isChecked = false
                mTp4CB.isChecked = true
                mTp5CB.isChecked = false
                val intent = Intent(this, TipDetailActivity::class.java)
                startActivity(intent)
                finish()
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR), 0x0400)
            }
        }

        mTp5Layout.setOnClickListener {
            if (check()) {
                MySharedPreferences.setTipTitle(this, 4)
                mTp1CB.isChecked = false
                mTp2CB.isChecked = false
                mTp3CB.isChecked = false
                mTp4CB.isChecked = false
                mTp5CB.isChecked = true
                val intent = Intent(this, TipDetailActivity::class.java)
                startActivity(intent)
                finish()
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR), 0x0400)
            }
        }

        // A CheckBox toggles itself before its click listener runs, so isChecked already holds the
        // new state. Checking a box saves and navigates like a card tap. Unchecking it while
        // permissions are held does nothing, and the box stays cleared.
        mTp1CB.setOnClickListener {
            if (check()) {
                if (mTp1CB.isChecked) {
                    MySharedPreferences.setTipTitle(this, 0)
                    mTp1CB.isChecked = true
                    mTp2CB.isChecked = false
                    mTp3CB.isChecked = false
                    mTp4CB.isChecked = false
                    mTp5CB.isChecked = false
                    val intent = Intent(this, TipDetailActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            } else {
                // The request runs whatever the box state, so a box toggled by this tap stays in
                // its new state while the dialog is shown.
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR), 0x0400)
            }
        }

        mTp2CB.setOnClickListener {
            if (check()) {
                if (mTp2CB.isChecked) {
                    MySharedPreferences.setTipTitle(this, 1)
                    mTp1CB.isChecked = false
                    mTp2CB.isChecked = true
                    mTp3CB.isChecked = false
                    mTp4CB.isChecked = false
                    mTp5CB.isChecked = false
                    val intent = Intent(this, TipDetailActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR), 0x0400)
            }
        }

        mTp3CB.setOnClickListener {
            if (check()) {
                if (mTp3CB.isChecked) {
                    MySharedPreferences.setTipTitle(this, 2)
                    mTp1CB.isChecked = false
                    mTp2CB.isChecked = false
                    mTp3CB.isChecked = true
                    mTp4CB.isChecked = false
                    mTp5CB.isChecked = false
                    val intent = Intent(this, TipDetailActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR), 0x0400)
            }
        }

        mTp4CB.setOnClickListener {
            if (check()) {
                if (mTp4CB.isChecked) {
                    MySharedPreferences.setTipTitle(this, 3)
                    mTp1CB.isChecked = false
                    mTp2CB.isChecked = false
                    mTp3CB.isChecked = false
                    mTp4CB.isChecked = true
                    mTp5CB.isChecked = false
                    val intent = Intent(this, TipDetailActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR), 0x0400)
            }
        }

        mTp5CB.setOnClickListener {
            if (check()) {
                if (mTp5CB.isChecked) {
                    MySharedPreferences.setTipTitle(this, 4)
                    mTp1CB.isChecked = false
                    mTp2CB.isChecked = false
                    mTp3CB.isChecked = false
                    mTp4CB.isChecked = false
                    mTp5CB.isChecked = true
                    val intent = Intent(this, TipDetailActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR), 0x0400)
            }
        }
    }

    /**
     * Returns true only when neither calendar permission is denied. From Android 6.0 (API 23) on,
     * each denied one is added to the list; for example, READ granted and WRITE denied gives a
     * list of size 1 and so false. Below API 23 it returns true at once, since those versions
     * grant manifest permissions at install time.
     */
    private fun check(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permission = ArrayList<String>()

            if (PackageManager.PERMISSION_DENIED == ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR)) {
                permission.add(Manifest.permission.READ_CALENDAR)
            }
            if (PackageManager.PERMISSION_DENIED == ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR)) {
                permission.add(Manifest.permission.WRITE_CALENDAR)
            }

            return permission.size == 0
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The size > 1 test keeps the read of index 1 in range, because an interrupted request can
        // deliver an empty results array.
        if (requestCode == 0x0400 && grantResults.size > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {

            }
        }
    }

}
