/*
 * Single activity that hosts the Compose navigation graph, taking its start route from a deep link
 * on launch and on each new intent with data. It also wires app-wide reactions to the shared
 * MainViewModel. A "tokenOvertime" string on RxBus makes the view model run tokenOvertime, and the
 * infoDialogData it exposes is shown here as one confirmation dialog that leads to the login page.
 * The theme LiveData can turn the whole window gray, and Back never finishes the activity but
 * sends the task to the background.
 */
package com.mimenex.app.iat

import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import com.blankj.utilcode.util.ToastUtils
import com.mimenex.app.iat.navigation.NavGraph
import com.mimenex.base.CoreApp
import com.mimenex.base.bus.RxBus
import com.mimenex.base.ex.bindLifecycle
import com.mimenex.base.ex.collectLatestLifecycleFlow
import com.mimenex.base.service.WebViewCacheHandlerService
import com.mimenex.base.view.ProvideApplication
import com.mimenex.base.widget.dialog.DialogDataFragment
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    /**
     * Activity-scoped, so the same instance survives rotation and is the one passed into every
     * NavGraph built by setContentView.
     */
    private val unifyViewModel by viewModels<MainViewModel>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.Theme_MyApplication)
        enableEdgeToEdge()

        setContentView(parseScheme(intent.data))

        unifyViewModel.themeLiveData.observe(this) {
            if (it == 1) {
                val paint = Paint()
                val colorMatrix = ColorMatrix()
                // Saturation 0 turns every color drawn through the decor view's hardware layer
                // gray. Other theme values leave the layer as it is, so the gray is never undone
                // here.
                colorMatrix.setSaturation(0F)
                paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
                window.decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
            }
        }

        WebViewCacheHandlerService.startService(unifyViewModel.webUrl)
    }



    /**
     * Time of the last Back press that showed the toast. Starting at 0 makes the first press
     * always show it.
     */
    private var exitTime = 0L
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Example: a press at t=10000 shows the toast, and a second press at t=11500 is
                // 1500 ms later, not over 2000, so the task moves to the background.
                if (System.currentTimeMillis() - exitTime > 2000) {
                    exitTime = System.currentTimeMillis()
                    val string = getString(R.string.one_more_press_2_back)
                    ToastUtils.showShort(string)
                } else {
                    moveTaskToBack(true)
                }
            }
        })
        collectLatestLifecycleFlow(this, unifyViewModel.infoDialogData.asFlow()) {
            // This flag keeps only one expiry dialog open while more dialog data arrives. It is
            // reset only by confirming, which also navigates to the login page. Confirming marks the
            // latest data not visible, so the value that the LiveData hands again on each start (a
            // return from the background, a rotation) shows no dialog.
            if (!showTokenOvertimeDialog && it.visibility) {
                showTokenOvertimeDialog = true
                DialogDataFragment.show(this, it, listener = object :
                    DialogDataFragment.Listener {
                    override fun onConfirm(fragment: DialogFragment) {
                        showTokenOvertimeDialog = false
                        unifyViewModel.infoDialogData.value?.visibility = false
                        unifyViewModel.navigateToAndSingleTop("login_page")
                    }
                })
            }
        }

        // The subscription ends at ON_DESTROY through bindLifecycle. Every String event is logged,
        // and only the exact value "tokenOvertime" triggers anything.
        RxBus.INSTANCE.toObservable(String::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindLifecycle<String>(this, Lifecycle.Event.ON_DESTROY))
            .subscribe {
                Log.e("MainActivity", it)
                if (it == "tokenOvertime") {
                    unifyViewModel.tokenOvertime()
                }
            }
    }


    /**
     * Read and set on the main thread only, by the dialog collector and its confirm callback.
     */
    var showTokenOvertimeDialog = false


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val data = intent.data
        if (data != null) {
            // Replaces the whole Compose tree with a new graph that starts at the link's route. An
            // intent without data keeps the current screen.
            setContentView(parseScheme(data))
        }

    }

    private fun parseScheme(uri: Uri?): String? {
        return if (uri?.scheme == "iat" && uri.host == "com.mimenex.app.iat") {
            // the route's query (its arguments, still encoded) goes with it
            return uri.path.toString().substring(1) + (uri.encodedQuery?.let { "?$it" } ?: "")
        } else null
    }

    private fun setContentView(route: String?) {
        // A null route is passed to NavGraph unchanged.
        val compose = ComposeView(this)
        compose.setContent {
            ProvideApplication(CoreApp.instance) {
                NavGraph(route = route, viewModel = unifyViewModel)
            }
        }
        setContentView(compose)
    }

}
