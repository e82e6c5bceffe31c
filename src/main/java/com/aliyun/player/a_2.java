/*
 * Base player that wraps a native player built by the subclass and adds analytics reporting around
 * it. The constructor records the trace id, asks the subclass for the native player, creates the
 * analytics collector, and then registers a fixed set of internal listeners on the native player.
 * Info and state-change events come back through nested listeners that hold a weak reference to
 * this player. They reach l and m, which call the user's listener if one is set. Playback commands
 * delegate to the native player, while start, stop and release also adjust or release the
 * collector.
 */
package com.aliyun.player;

import android.content.Context;
import android.view.Surface;

import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.NativePlayerBase;

import java.lang.ref.WeakReference;

import analytics.AnalyticsCollector;
import event.InfoEvent;

abstract class a_2 implements IPlayer {

    /**
     * Trace id given at construction; when it is null, l takes the trace id from the demuxer's
     * info event instead.
     */
    protected String a = null;
    /**
     * Native player returned by the subclass factory i; it is set once in the constructor, and
     * every playback call delegates to it.
     */
    private NativePlayerBase b = null;

    /**
     * Created by j in the constructor before g runs, so g can pass its report id to the native
     * player.
     */
    private AnalyticsCollector c = null;
    //监听器开始
    private IPlayer.OnPreparedListener d;
    private IPlayer.OnInfoListener f = null;
    private IPlayer.OnErrorListener h;
    private IPlayer.OnCompletionListener j;

    private IPlayer.OnTrackReadyListener n;
    private IPlayer.OnLoadingStatusListener p;
    private IPlayer.OnStateChangedListener w = null;
    // 监听器结束


    private IPlayer.OnPreparedListener e = new e_2(this);
    /**
     * Internal listeners are built once per player and registered on the native player by g. User
     * listeners set later are stored in the separate fields above, so the native registration does
     * not change when the user swaps a listener.
     */
    private IPlayer.OnInfoListener g = new c_2(this);
    private IPlayer.OnErrorListener i = new b_2(this);
    private IPlayer.OnCompletionListener k = new a_3(this);
    private IPlayer.OnRenderingStartListener l = new f_2(this);
    private IPlayer.OnVideoSizeChangedListener m = new n_2(this);
    private IPlayer.OnTrackReadyListener o = new m_2(this);
    private IPlayer.OnLoadingStatusListener q = new d_2(this);
    private IPlayer.OnSeekCompleteListener r = new g_2(this);

    private IPlayer.OnSubtitleDisplayListener s = new k_2(this);
    private IPlayer.OnSeiDataListener t = new h_2(this);
    private IPlayer.OnTrackChangedListener u = new l_2(this);
    private IPlayer.OnSnapShotListener v = new i_2(this);
    private IPlayer.OnStateChangedListener x = new j_2(this);




    /**
     * Order matters: i must return the native player before g registers listeners on it, and j
     * must create the collector before g reads its report id. Because i runs during the base
     * constructor, an implementation cannot rely on subclass fields being initialized yet.
     */
    public a_2(Context context, String traceId) {
        this.a = traceId;
        b = i(context, traceId);
        j(context, traceId);
        g();
    }

    /**
     * Factory for the native player, called exactly once from the constructor with the same
     * context and trace id.
     */
    protected abstract NativePlayerBase i(Context context, String traceId);

    /**
     * After wiring the listeners, it hands the collector's report id to the native player as a
     * decimal string under the key Analytics.ReportID.
     */
    private void g() {
        b.setOnErrorListener(i);
        b.setOnPreparedListener(e);
        b.setOnInfoListener(g);
        b.setOnCompletionListener(k);
        b.setOnRenderingStartListener(l);
        b.setOnLoadingStatusListener(q);
        b.setOnSeekCompleteListener(r);
        b.setOnStateChangedListener(x);
        b.setOnSubtitleDisplayListener(s);
        b.setOnVideoSizeChangedListener(m);
        b.setOnTrackInfoGetListener(o);
        b.setOnTrackSelectRetListener(u);
        b.setOnSeiDataListener(t);
        b.setOnSnapShotListener(v);
        if (c != null) {
            String id = Long.toString(c.getReportId());
            b.o("Analytics.ReportID", id);
        }

    }

    /**
     * Run by release, so that any later info or state event reaching l or m finds no user listener
     * and is only handled internally.
     */
    private void h() {
        f = null;
        w = null;

    }

    /**
     * The collector gets the application context rather than the given one, takes its config from
     * AliPlayerFactory.e(), and is initialized before use.
     */
    private void j(Context context, String traceId) {
        c = new AnalyticsCollector(context.getApplicationContext(), traceId);
        c.setConfig(AliPlayerFactory.e());
        c.init();
    }
    private void m( int newState) {
        if (w != null) {
            w.onStateChanged(newState);
        }
    }
    /**
     * The user's listener sees the event first, then the trace id check runs. Example: built with
     * a null traceId, an event with code DemuxerTraceID and message X sets the collector's trace
     * id to X. With a non-null traceId the collector keeps the id it was created with.
     */
    private void l(InfoEvent info) {
        if (f != null) {
            f.onInfo(info);
        }
        // Without a trace id of its own, the player reports the demuxer's one
        if (InfoCode.DemuxerTraceID == info.getCode()) {
            if (c != null && a == null) {
                c.setTraceId(info.getMessage());
            }
        }
    }

    @Override
    public void setOnCompletionListener(IPlayer.OnCompletionListener l) {
        this.j = l;
    }

    @Override
    public void setOnErrorListener(IPlayer.OnErrorListener l) {
        this.h = l;
    }

    @Override
    public void setOnInfoListener(IPlayer.OnInfoListener l) {
        this.f = l;
    }

    @Override
    public void start() {
        // Playback starts on the native player first; then the collector's report interval is set
        // to 30000, and stop sets it back to 0.
        o();
        if (c != null) {
            c.setReportInterval(30000);
        }
    }

    @Override
    public void stop() {
        // Reporting is turned off before the native player is stopped; after that the native
        // player's h is called with the fixed arguments 5 and 3.
        if (c != null) {
            c.setReportInterval(0);
        }
        p();
        b.h(5,3);
    }

    @Override
    public void reset() {
    }

    @Override
    public void prepare() {
        b.j();
    }

    @Override
    public void a(Surface surface) {
        b.p(surface);
    }

    @Override
    public void d() {
        b.k();
    }

    @Override
    public void release() {
        // The native player is released first, then the collector, and finally the user listeners
        // are cleared.
        b.l();
        if (c != null) {
            c.release();
        }
        h();
    }

    @Override
    public void c(long position, SeekMode mode) {
        // The seek mode is passed to the native player as its integer value.
        b.m(position, mode.getValue());
    }

    @Override
    public void setOnLoadingStatusListener(IPlayer.OnLoadingStatusListener loadingStatusListener) {
        this.p = loadingStatusListener;
    }

    @Override
    public void setOnPreparedListener(IPlayer.OnPreparedListener preparedListener) {
        this.d = preparedListener;
    }

    @Override
    public void setOnRenderingStartListener(IPlayer.OnRenderingStartListener listener) {
    }

    @Override
    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener listener) {
    }

    @Override
    public void setOnStateChangedListener(IPlayer.OnStateChangedListener listener) {
        this.w = listener;
    }

    @Override
    public void setOnSubtitleDisplayListener(IPlayer.OnSubtitleDisplayListener listener) {

    }

    @Override
    public void setOnTrackReadyListener(IPlayer.OnTrackReadyListener listener) {
        this.n = listener;
    }

    @Override
    public void setOnTrackChangedListener(IPlayer.OnTrackChangedListener listener) {

    }


    @Override
    public void setOnVideoSizeChangedListener(IPlayer.OnVideoSizeChangedListener listener) {
    }

    @Override
    public void setOnSeiDataListener(IPlayer.OnSeiDataListener sei) {

    }

    @Override
    public void setOnSnapShotListener(IPlayer.OnSnapShotListener listener) {

    }

    @Override
    public void pause() {
        n();
    }


    protected void p() {
        b.r();
    }

    /**
     * Gives subclasses access to the native player, for example so b_2 can cast it to its concrete
     * type.
     */
    protected NativePlayerBase k() {
        return b;
    }

    private void n() {
        b.i();
    }

    private void o() {
        b.q();
    }

    //监听器开始
    private static class e_2 implements IPlayer.OnPreparedListener {
        e_2(com.aliyun.player.a_2 player) {
            new WeakReference<com.aliyun.player.a_2>(player);

        }

    }

    /**
     * Holds the player only weakly, so the native player's listener does not keep it alive. If the
     * player has been garbage-collected, get returns null and the event is dropped.
     */
    private static class c_2 implements IPlayer.OnInfoListener {
        private WeakReference<com.aliyun.player.a_2> a;
        c_2(com.aliyun.player.a_2 p) {
             a = new WeakReference<com.aliyun.player.a_2>(p);
        }



        @Override
        public void onInfo(InfoEvent infoBean) {
            com.aliyun.player.a_2 p = a.get();
            if (p != null) {
                p.l(infoBean);
            }
        }
    }
    private static class b_2 implements IPlayer.OnErrorListener {
        b_2(com.aliyun.player.a_2 player) {
            new WeakReference<com.aliyun.player.a_2>(player);

        }


    }
    private static class a_3 implements IPlayer.OnCompletionListener {
        a_3(com.aliyun.player.a_2 player) {
            new WeakReference<com.aliyun.player.a_2>(player);

        }


    }

    private static class f_2 implements IPlayer.OnRenderingStartListener {
        f_2(com.aliyun.player.a_2 player) {
            new WeakReference<com.aliyun.player.a_2>(player);

        }


    }

    private static class n_2 implements IPlayer.OnVideoSizeChangedListener {
        n_2(com.aliyun.player.a_2 player) {
            new WeakReference<com.aliyun.player.a_2>(player);

        }


    }

    private static class m_2 implements IPlayer.OnTrackReadyListener {
        m_2(com.aliyun.player.a_2 player) {
            new WeakReference<com.aliyun.player.a_2>(player);
        }



    }

    private static class d_2 implements IPlayer.OnLoadingStatusListener {
        d_2(com.aliyun.player.a_2 player) {
            new WeakReference<com.aliyun.player.a_2>(player);
        }

    }

    private static class g_2 implements IPlayer.OnSeekCompleteListener {
        g_2(com.aliyun.player.a_2 player) {
            new WeakReference<com.aliyun.player.a_2>(player);
        }


    }
    private static class k_2 implements IPlayer.OnSubtitleDisplayListener {
        k_2(com.aliyun.player.a_2 player) {
            new WeakReference<com.aliyun.player.a_2>(player);
        }

    }
    private static class h_2 implements IPlayer.OnSeiDataListener {
        h_2(com.aliyun.player.a_2 player) {
            new WeakReference<com.aliyun.player.a_2>(player);
        }

    }
    private static class l_2 implements IPlayer.OnTrackChangedListener {
        l_2(com.aliyun.player.a_2 player) {
            new WeakReference<com.aliyun.player.a_2>(player);
        }



    }
    private static  class i_2 implements IPlayer.OnSnapShotListener {
        i_2(com.aliyun.player.a_2 player) {
            new WeakReference<com.aliyun.player.a_2>(player);
        }


    }

    /**
     * Same weak-reference forwarding as c_2, but for state changes, which go through m to the
     * user's state listener.
     */
    private static  class j_2 implements IPlayer.OnStateChangedListener {

         private WeakReference<com.aliyun.player.a_2> a;
        j_2(com.aliyun.player.a_2 p) {
            a = new WeakReference<com.aliyun.player.a_2>(p);
        }



        @Override
        public void onStateChanged(int newState) {
            com.aliyun.player.a_2 p = a.get();
            if (p != null) {
                p.m(newState);
            }
        }
    }
    // 监听器结束

}
