package com.telrelio.shemen.start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ProviderInfo
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import appserver.AppServer
import com.blankj.utilcode.util.UtilsFileProvider
import com.telrelio.core.global.DomainState
import com.telrelio.modules.businessbase.network.DomainConfig
import com.telrelio.modules.businessbase.network.DomainUtils
import com.telrelio.modules.main.service.manager.AppBaseInfoManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.nio.file.Files
import java.security.Security
import java.time.Duration
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

/**
 * Starts the program the way a user does, under Robolectric as its host: the manifest's application has already
 * run; this takes the launcher intent to its activity (SplashActivity), agrees to the privacy dialog when it shows,
 * and follows the activity that the splash starts (MainTabActivity). The app-server stand-in serves [data], and
 * DomainState's hosts point at it; every other host the app names is routed to the stand-in too, so nothing leaves
 * the machine.
 */
class AppStart(data: File) {

    val server: AppServer = withJdkSecurityFirst { AppServer(data).start().also { it.sslContext().createSSLEngine() } }
    private val oldProxySelector: ProxySelector? = ProxySelector.getDefault()
    private val oldSocketFactory: SSLSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory()
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** The activity on screen. */
    lateinit var activity: Activity
        private set

    init {
        // A device starts the content providers that the libraries' manifests add to the app before the app runs;
        // Robolectric reads only the app's own manifest, so the host starts them here.
        val pkg = RuntimeEnvironment.getApplication().packageName
        Robolectric.buildContentProvider(UtilsFileProvider::class.java).create(ProviderInfo().apply {
            authority = "$pkg.utilcode.fileprovider"
            grantUriPermissions = true
        })
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java, "$pkg.lifecycle-process")
        DomainState.API_DOMAIN_DEBUG = server.host()
        DomainState.API_DOMAIN_RELEASE = server.host()
        DomainState.QAPI_DOMAIN_DEBUG = server.host()
        DomainState.QAPI_DOMAIN_RELEASE = server.host()
        DomainState.instance.setDomain()
        // The app keeps its domain config and its privacy consent in singletons that outlive one test in the
        // Robolectric sandbox: the kept config (which each splash applies again) points at this stand-in too,
        // and each start is a first launch, with the privacy dialog.
        DomainUtils.instance.saveConfig(DomainConfig(server.host(), server.host(), server.host(), server.host(), DomainState.DOMAIN_ARRAY))
        AppBaseInfoManager.getInstance().resetProtocolEnsured()
        HttpsURLConnection.setDefaultSSLSocketFactory(server.sslContext().socketFactory)
        val proxy = Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", server.httpPort()))
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> =
                listOf(if (uri.host == "127.0.0.1" || uri.host == "localhost") Proxy.NO_PROXY else proxy)

            override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}
        })
    }

    /** Opens the launcher activity from the launcher intent and lets it run until it has settled. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        open(intent)
        settle()
        return activity
    }

    /** Agrees to the privacy dialog if it shows; returns whether it did. */
    fun agreeToPrivacy(): Boolean {
        val dialog = shownDialogs().lastOrNull() ?: return false
        val agree = dialog.findViewById<View>(com.telrelio.modules.R.id.privactAcceptEnsure) ?: return false
        tap(agree)
        return true
    }

    /** Follows the activities that the one on screen starts, until one stays; returns it. */
    fun followStartedActivities(): Activity {
        while (true) {
            val next = shadowOf(activity).nextStartedActivity ?: return activity
            // Only the app's own activities are followed; an intent for another app is dropped.
            if (next.component?.packageName != activity.packageName) continue
            if (activity.isFinishing) {
                controllers.removeAt(controllers.size - 1).pause().stop().destroy()
            }
            open(next)
            settle()
        }
    }

    /**
     * Presses back on the activity on screen and lets the app settle; when that finishes it, the system closes it
     * (it is destroyed) and the activity under it is on screen again. Returns the activity on screen.
     */
    fun back(): Activity {
        activity.onBackPressed()
        settle()
        if (activity.isFinishing) {
            val top = activity
            controllers.removeAt(controllers.indexOfLast { it.get() === top }).pause().stop().destroy()
            activity = controllers.last().get()
            settle()
        }
        return activity
    }

    /** Re-creates the activity on screen as the system does when the device rotates, and lets the app settle. */
    fun recreate(): Activity {
        activity = controllers.last { it.get() === activity }.recreate().get()
        settle()
        return activity
    }

    /** Taps the view [id] of the activity on screen as a finger does (see [touch]) and lets the app settle. */
    fun tap(id: Int) = tap(activity.findViewById<View>(id) ?: error("no view ${name(id)} on ${activity.javaClass.simpleName}"))

    /** Taps [view] as a finger does (see [touch]) and lets the app settle. */
    fun tap(view: View) {
        touch(view)
        settle()
    }

    /** What the screen shows: texts and content descriptions of the visible views, the dialogs on top last. */
    fun screen(): List<String> {
        val lines = mutableListOf<String>()
        collect(activity.window.decorView, lines)
        shownDialogs().forEach { d -> d.window?.decorView?.let { collect(it, lines) } }
        return lines
    }

    fun stop() {
        controllers.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        ProxySelector.setDefault(oldProxySelector)
        HttpsURLConnection.setDefaultSSLSocketFactory(oldSocketFactory)
        server.stop()
    }

    /**
     * Robolectric puts Conscrypt (Android's TLS provider, which the app's own clients use) first among the security
     * providers; the JDK's TLS classes, which the stand-in and the app's HttpURLConnection speak, break if they first
     * load with it in front. They are loaded here with Conscrypt set aside for a moment.
     */
    private fun <T> withJdkSecurityFirst(block: () -> T): T {
        val conscrypt = Security.getProvider("Conscrypt") ?: return block()
        val position = Security.getProviders().indexOf(conscrypt) + 1
        Security.removeProvider(conscrypt.name)
        try {
            return block()
        } finally {
            Security.insertProviderAt(conscrypt, position)
        }
    }

    /**
     * Starts the activity of [intent], or, as Android does for the manifest's launch mode, hands the intent to the
     * onNewIntent of the one that runs: a singleTask one anywhere (closing the activities above it), a singleTop one
     * on top.
     */
    private fun open(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        val mode = runCatching { RuntimeEnvironment.getApplication().packageManager.getActivityInfo(intent.component!!, 0).launchMode }
            .getOrDefault(ActivityInfo.LAUNCH_MULTIPLE)
        val running = controllers.lastOrNull { it.get().javaClass == cls && !it.get().isFinishing }
        if (running != null && (mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_TOP && running === controllers.last())) {
            while (controllers.last() !== running) controllers.removeAt(controllers.size - 1).pause().stop().destroy()
            activity = running.newIntent(intent).get()
            return
        }
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers += controller
        activity = controller.get()
    }

    private fun shownDialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /**
     * Runs the main looper, with its clock kept in step with real time, until the server has had no new request
     * for a while (the app's requests and their answers run on other threads), or [maxMs] has passed.
     */
    fun settle(quietMs: Long = 1500, maxMs: Long = 30_000) {
        val looper = shadowOf(Looper.getMainLooper())
        val start = System.currentTimeMillis()
        var count = -1
        var quietSince = start
        while (System.currentTimeMillis() - start < maxMs) {
            looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
            val now = System.currentTimeMillis()
            val n = server.requests().size
            if (n != count) {
                count = n
                quietSince = now
            } else if (now - quietSince >= quietMs && looper.isIdle) {
                return
            }
        }
    }

    private fun collect(view: View, out: MutableList<String>) {
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        if (view is TextView && !view.text.isNullOrBlank()) out += oneLine(view.text)
        if (!view.contentDescription.isNullOrBlank()) out += oneLine(view.contentDescription)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
        }
    }

    private fun oneLine(text: CharSequence): String = text.toString().trim().replace(Regex("\\s*\n\\s*"), " ")

    companion object {
        /**
         * Touches [view] as a finger does: scrolls it on the screen as a user would, then sends a down and an up
         * touch at its centre to its window. Fails when the view has no size, lies off the screen, shows nothing
         * (no text, image or background in it or its children), or another view takes the touch.
         */
        fun touch(view: View) {
            val looper = shadowOf(Looper.getMainLooper())
            looper.idle()
            check(view.isShown) { "${describe(view)} is not shown" }
            view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
            looper.idle()
            check(view.width > 0 && view.height > 0) { "${describe(view)} has no size (${view.width}x${view.height})" }
            check(shows(view)) { "${describe(view)} shows nothing (no text, image or background)" }
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            val x = at[0] + view.width / 2
            val y = at[1] + view.height / 2
            val root = view.rootView
            val visible = Rect()
            check(view.getGlobalVisibleRect(visible) && visible.contains(x, y) && x < root.width && y < root.height) {
                "${describe(view)} lies off the screen (centre $x,$y; visible part $visible of a ${root.width}x${root.height} window)"
            }
            windowOver(view, x, y)?.let { error("${describe(view)} lies under a shown window ($it): close it first") }
            val time = android.os.SystemClock.uptimeMillis()
            fun event(action: Int) = android.view.MotionEvent.obtain(time, time, action, x.toFloat(), y.toFloat(), 0).apply {
                source = android.view.InputDevice.SOURCE_TOUCHSCREEN
            }
            val taken = root.dispatchTouchEvent(event(android.view.MotionEvent.ACTION_DOWN))
            val target = if (taken) touchTarget(root) else null
            val reaches = target === view || target != null && !view.isClickable && isAncestor(target, view)
            if (!reaches) {
                root.dispatchTouchEvent(event(android.view.MotionEvent.ACTION_CANCEL))
                error("the touch at the centre of ${describe(view)} goes to ${target?.let { describe(it) } ?: "no view"}")
            }
            root.dispatchTouchEvent(event(android.view.MotionEvent.ACTION_UP))
            looper.idle()
        }

        /**
         * The first shown dialog, popup or sheet window opened after the window of [view] that takes a touch at [x],[y]
         * of that window: a touch-modal one takes every touch, another one those inside its frame.
         */
        private fun windowOver(view: View, x: Int, y: Int): String? {
            val global = android.view.WindowManagerGlobal.getInstance()
            fun <T> field(name: String): List<T> = android.view.WindowManagerGlobal::class.java.getDeclaredField(name)
                .apply { isAccessible = true }.get(global).let { @Suppress("UNCHECKED_CAST") (it as List<T>).toList() }
            val roots = field<View>("mViews")
            val params = field<android.view.WindowManager.LayoutParams>("mParams")
            val own = IntArray(2).also { view.rootView.getLocationOnScreen(it) }
            for (i in roots.indexOf(view.rootView) + 1 until roots.size) {
                val root = roots[i]
                val flags = params[i].flags
                if (params[i].type == android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION || !root.isShown) continue
                if (flags and android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE != 0) continue
                if (activityOf(root.context)?.let { it.isFinishing || it.isDestroyed } == true) continue
                val modal = flags and (android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0
                val at = IntArray(2).also { root.getLocationOnScreen(it) }
                val frame = Rect(at[0], at[1], at[0] + root.width, at[1] + root.height)
                if (modal || frame.contains(own[0] + x, own[1] + y)) return "${params[i].title} ${root.javaClass.simpleName}"
            }
            return null
        }

        private fun activityOf(context: android.content.Context?): Activity? = when (context) {
            is Activity -> context
            is android.content.ContextWrapper -> activityOf(context.baseContext)
            else -> null
        }

        /** The view that took the touch under way in [root]: the chain of the view groups' touch targets. */
        private fun touchTarget(root: View): View {
            val first = ViewGroup::class.java.getDeclaredField("mFirstTouchTarget").apply { isAccessible = true }
            var view = root
            while (view is ViewGroup) {
                val target = first.get(view) ?: break
                view = target.javaClass.getDeclaredField("child").apply { isAccessible = true }.get(target) as View
            }
            return view
        }

        private fun isAncestor(ancestor: View, view: View): Boolean {
            var v: View? = view
            while (v != null) {
                if (v === ancestor) return true
                v = v.parent as? View
            }
            return false
        }

        /** Whether [view] or a shown child of it shows a text, an image, a background or a drawing of its own. */
        private fun shows(view: View): Boolean {
            if (!view.isShown || view.width == 0 || view.height == 0) return false
            val background = view.background
            if (background != null && !(background is android.graphics.drawable.ColorDrawable && background.alpha == 0)) return true
            if (view is TextView && (!view.text.isNullOrBlank() || !view.hint.isNullOrBlank() || view.compoundDrawables.any { it != null })) return true
            if (view is android.widget.ImageView && view.drawable != null) return true
            if (view is android.widget.CompoundButton && view.buttonDrawable != null) return true
            if (drawsItself(view)) return true
            return view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it)) }
        }

        /** Whether a class of the app or a library (not the platform's) draws [view] in its own onDraw. */
        private fun drawsItself(view: View): Boolean {
            var cls: Class<*>? = view.javaClass
            while (cls != null && !cls.name.startsWith("android.")) {
                if (cls.declaredMethods.any { it.name == "onDraw" && it.parameterTypes.contentEquals(arrayOf(android.graphics.Canvas::class.java)) }) return true
                cls = cls.superclass
            }
            return false
        }

        private fun describe(view: View): String {
            val id = if (view.id != View.NO_ID) name(view.id) else "no id"
            val text = (view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: ""
            return "${view.javaClass.simpleName}($id)$text"
        }

        private fun name(id: Int): String =
            runCatching { RuntimeEnvironment.getApplication().resources.getResourceEntryName(id) }.getOrDefault(id.toString())

        /** The test class path's resource folders [names] laid over each other in one new folder, later ones winning. */
        fun data(vararg names: String): File = lay(names.map { File(AppStart::class.java.getResource("/$it")!!.toURI()) })

        /** The [folders] laid over each other in one new folder, later ones winning. */
        fun lay(folders: List<File>): File {
            val dir = Files.createTempDirectory("app-data").toFile()
            for (folder in folders) folder.copyRecursively(dir, overwrite = true)
            return dir
        }
    }
}
